/*
 * Lets the user pick one image, uploads it, then submits a join request carrying the returned
 * image URL. Tapping the image opens the picker, and onActivityResult stores the chosen LocalMedia
 * with a resolved file path and shows a preview. The confirm button proceeds only when both are
 * set, then chains two requests: getUploadImg sends the file, and on success getheanImg posts the
 * URL with the user id. One progress dialog spans both requests, and the screen closes only after
 * the second request succeeds.
 */
package calrario.android.ui.yuane.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.yuane.bean.UploadImgBean;
import calrario.android.util.FormatUtil;
import calrario.android.util.ImageLoader;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.util.glide.GlideEngine;

public class UploadActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Set in onActivityResult to the cropped, compressed or original path of the chosen image;
     * null until an image is picked.
     */
    private String path;
    /**
     * The picked item, needed alongside path for its real path and file name during upload.
     */
    private LocalMedia media;

    @Override
    public void initView() {
        setTitle("登记");
        setTitleLeftImg(R.mipmap.icon_back_white);
        // Shows the stored phone number formatted by FormatUtil; this text view is later passed to
        // getBean when the join request is built.
        tvPhone.setText(FormatUtil.settingphone(
                SPHelperScan.getInstance(this).getUsePhone()));
    }


    @OnClick({R.id.iv_img, R.id.bt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                selectImg();
                break;
            case R.id.bt_sure:
                // Both fields are filled only by onActivityResult, so this blocks submitting
                // before an image is picked and shows a short toast instead.
                if (path != null && media != null) {
                    startProgressDialog();
                    getUploadImg();
                } else {
                    ToastUitl.showShort("请选择头像图片");
                }
                break;
        }
    }


    /**
     * Picks one image from the gallery or camera and compresses it. The result comes back under
     * request code PictureConfig.CHOOSE_REQUEST, which must match the case in onActivityResult.
     */
    private void selectImg() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .compressQuality(60)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isPreviewImage(true)
                .isCompress(true)
                .minimumCompressSize(50)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void getUploadImg() {
        // For a content URI path the file is opened from the media's real path, because a content
        // string is not a file system path.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(PictureMimeType.isContent(path) ? media.getRealPath() : path));
        // Sends the file under the form field name "file" with the picked media's own file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", media.getFileName(), requestFile);
        RestClient.getInstance().getStatisticsService()
                .getUploadImg(SPHelperScan.getInstance(this).getUseId(),body)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<UploadImgBean>() {

                    @Override
                    public void onSuccess(UploadImgBean bean) {
                        // The dialog stays open here; getheanImg closes it once the second request
                        // finishes.
                        getheanImg(bean.getUrl());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int errorCode) {
                        ToastUitl.showShort("上传失败");
                        stopProgressDialog();
                    }
                });
    }

    private void getheanImg(String img) {
        RestClient.getInstance().getStatisticsService()
                .getJoin(SPHelperScan.getInstance(this).getUseId(),1,img,getBean(tvPhone))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<Object>() {

                    @Override
                    public void onSuccess(Object bean) {
                        stopProgressDialog();
                        ToastUitl.showShort("上传成功");
                        // Closing returns to YuanEActivity, whose onResume fetches the detail
                        // again and so shows the new state.
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int errorCode) {
                        ToastUitl.showShort(msg);
                        stopProgressDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves path and media unchanged, so an earlier selection stays usable.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        media = selectList.get(0);
                        if (null != media && !TextUtils.isEmpty(media.getPath())) {
                            // The branches choose a path by flags: cropped but uncompressed uses
                            // the crop path, neither cropped nor compressed uses the original
                            // path, and any compressed item uses the compressed path.
                            if (media.isCut() && !media.isCompressed()) {
                                // 裁剪过
                                path = media.getCutPath();
                            } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                                // 原图
                                path = media.getPath();

                            } else {
                                // 压缩过
                                path = media.getCompressPath();
                            }
                            // A content path for an untouched original is loaded as a Uri, while
                            // file paths are passed as plain strings.
                            ImageLoader.setPicture(UploadActivity.this, PictureMimeType.isContent(path)
                                    && !media.isCut() && !media.isCompressed()
                                    ? Uri.parse(path) : path, ivImg, 10);
                        }
                    }

                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_upload;
    }

}
