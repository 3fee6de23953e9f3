/*
 * Registers a file entry in the chat input panel, labelled with the launcher icon and the file
 * string; each tap on it is handed to chooseFile.
 */
package calrario.android.yunxinIm.session.action;

import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import calrario.android.R;

public class FileAction extends BaseAction {

    public FileAction() {
        super(R.mipmap.ic_launcher, R.string.input_panel_file);
    }

    @Override
    public void onClick() {
        chooseFile();
    }

    private void chooseFile() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
