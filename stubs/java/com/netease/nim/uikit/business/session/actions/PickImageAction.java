// Stands in for the NetEase NIM UIKit's PickImageAction: an input-panel action that picks images with
// the served PictureSelector and hands each picked file on.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

public abstract class PickImageAction extends BaseAction {

    private static final int PICK_IMAGE_REQUEST = 0x4e1;
    private final boolean multiSelect;

    protected PickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
        this.multiSelect = multiSelect;
    }

    @Override
    public void onClick() {
        // Opens PictureSelector's gallery, whereas the UIKit's action opens the UIKit's own image
        // picker.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(multiSelect ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .forResult(PICK_IMAGE_REQUEST, 0, 0); // no window animations
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_REQUEST || resultCode != Activity.RESULT_OK) {
            return;
        }
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            onPicked(new File(media.getRealPath() != null ? media.getRealPath() : media.getPath()));
        }
    }

    protected abstract void onPicked(File file);
}
