/*
 * Runs an identity check screen. On start it asks the server for a check record for the stored
 * user id, then shows the returned avatar and a number spaced out digit by digit. The change-head
 * text lets the user pick or shoot one photo, previews it in the avatar view and uploads it, then
 * saves the returned URL as the user's avatar. Once the check record has arrived, the confirm
 * button opens the camera for a video of at most five seconds. That video is uploaded together
 * with three fields from the record, and each upload keeps a progress dialog open until it
 * finishes or fails.
 */
package calrario.android.ui.me.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import calrario.android.ui.me.bean.RandomBean;
import calrario.android.ui.yuane.bean.UploadImgBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.util.glide.GlideEngine;

public class RenZhengActivity extends BaseActivity {
    @BindView(R.id.tv_umb)
    TextView tvUmb;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_chage_head)
    TextView tvChageHead;
    @BindView(R.id.bt_sure)
    Button btSure;
    /**
     * Local path of the picked photo, chosen in onActivityResult from the cut, compressed or
     * original path; getUploadImg reads it.
     */
    private String path;
    /**
     * Local path of the recorded video, chosen the same way; getUploadVideo reads it.
     */
    private String pathvideo;
    /**
     * Check record from getRandom. It stays null until that request succeeds, and both the record
     * button and the video upload are skipped while it is null.
     */
    private RandomBean randomBean;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_renzheng;
    }


    @Override
    public void initView() {
        setTitle("身份认证");
        setTitleLeftImg(R.mipmap.icon_back_white);

        getRandom();

    }

    @OnClick({R.id.tv_chage_head, R.id.bt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chage_head:
                selectImg();
                break;
            case R.id.bt_sure:
                // Without the check record there is nothing to send with the video, so the tap
                // does nothing.
                if (randomBean != null) {
                    recordVideo();
                }
                break;
        }
    }

    /**
     * Picks a single image, with the camera allowed, compressed at quality 60. The result comes
     * back to onActivityResult with request code CHOOSE_REQUEST.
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

    /**
     * Opens the camera straight into video capture, limited to five seconds both while recording
     * and as the accepted length. The clip comes back to onActivityResult with request code 10000.
     */
    private void recordVideo() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .recordVideoSecond(5)
                .videoMaxSecond(5)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isPreviewImage(true)
                .isCompress(true)
                .minimumCompressSize(50)
                .synOrAsy(true)
                .forResult(10000);
    }


    private void getUploadImg(LocalMedia localMedia) {
        startProgressDialog();

        // This reads the path field (the picked file's real path when that is a content URI), so
        // onActivityResult must set path before calling here. The part is always labelled image/jpeg.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(PictureMimeType.isContent(path) ? localMedia.getRealPath() : path));
        // The form field is named file, and its file name is the path string.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", path, requestBody);


        RestClient.getInstance().getStatisticsService().getUploadImg(SPHelperScan.getInstance(RenZhengActivity.this).getUseId(), filePart)
                .compose(RxHelper.observableIO2Main(RenZhengActivity.this))
                .subscribe(new BaseResponse<UploadImgBean>() {
                    @Override
                    public void onSuccess(UploadImgBean uploadImgBean) {
                        // The dialog stays open here because getUserAvatar closes it when the
                        // second request ends.
                        getUserAvatar(uploadImgBean.getUrl());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        ToastUitl.showShort("上传失败");
                        stopProgressDialog();
                    }
                });
    }

    /**
     * Second step of the photo flow: saves the uploaded image URL as the user's avatar, then
     * closes the dialog on success or failure.
     */
    private void getUserAvatar(String pathimg) {

        RestClient.getInstance().getStatisticsService().getUserAvatar(SPHelperScan.getInstance(RenZhengActivity.this).getUseId(), pathimg)
                .compose(RxHelper.observableIO2Main(RenZhengActivity.this))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        stopProgressDialog();
                        ToastUitl.showShort("上传成功");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        ToastUitl.showShort("上传失败");
                        stopProgressDialog();
                    }
                });
    }

    private void getRandom() {
        RestClient.getInstance().getStatisticsService().getRandom(SPHelperScan.getInstance(RenZhengActivity.this).getUseId())
                .compose(RxHelper.observableIO2Main(RenZhengActivity.this))
                .subscribe(new BaseResponse<RandomBean>() {
                    @Override
                    public void onSuccess(RandomBean bean) {
                        // Stored before the views update, so the record button works as soon as
                        // this answer lands.
                        randomBean = bean;
                        ImageLoader.setCirclePicture(RenZhengActivity.this, ivAvatar, bean.getAvatar());
                        String digits = bean.getRandom_number() + "";
                        // show the digits separated by spaces
                        String spaced = "";
                        // Joins the digits with three spaces between each pair. For example, 4821
                        // becomes "4   8   2   1", and a single digit stays as it is.
                        for (int i = 0; i < digits.length(); i++) {
                            if (i == 0) {
                                spaced = digits.charAt(i) + "";
                            } else {
                                spaced = spaced + "   " + digits.charAt(i);
                            }
                        }
                        tvUmb.setText(spaced);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        // Only code 100005 shows a message and closes the screen. Any other
                        // failure is silent and leaves randomBean null, so the record button does
                        // nothing.
                        if (code == 100005) {
                            ToastUitl.showShort(errorMsg);
                            finish();
                        }
                    }
                });
    }

    /**
     * Sends the video as the video part, plus token_random_number, biz_no and id from randomBean,
     * all under the stored user id. pathvideo must be set and randomBean must be non-null before
     * this is called.
     */
    private void getUploadVideo(LocalMedia localMedia) {
        startProgressDialog();
        // As for the photo, a content URI path is swapped for the media's real path so a File can
        // be opened.
        RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), new File(PictureMimeType.isContent(pathvideo) ? localMedia.getRealPath() : pathvideo));
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("video", pathvideo, requestBody);

        MultipartBody.Part token_random_number = MultipartBody.Part.createFormData("token_random_number", randomBean.getToken_random_number() + "");
        MultipartBody.Part biz_no = MultipartBody.Part.createFormData("biz_no", randomBean.getBiz_no() + "");
        MultipartBody.Part id = MultipartBody.Part.createFormData("id", randomBean.getId() + "");

        RestClient.getInstance().getStatisticsService().getUploadVideo(SPHelperScan.getInstance(RenZhengActivity.this).getUseId(), filePart, token_random_number, biz_no, id)
                .compose(RxHelper.observableIO2Main(RenZhengActivity.this))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        stopProgressDialog();
                        ToastUitl.showShort("认证成功");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        ToastUitl.showShort("认证失败");
                        stopProgressDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, leaving path, pathvideo and the avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        if (media != null && !TextUtils.isEmpty(media.getPath())) {
                            // A cut path is used only when no compression happened. Any compressed
                            // result takes priority, and otherwise the original path is used.
                            if (media.isCut() && !media.isCompressed()) {
                                // 裁剪过
                                path = media.getCutPath();
                            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                path = media.getCompressPath();
                            } else {
                                // 原图
                                path = media.getPath();
                            }
                            // An untouched content URI is previewed as a Uri; a cut or compressed
                            // result is a plain file path and is passed as a string.
                            ImageLoader.setCirclePicture(this, ivAvatar, PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()
                                    ? Uri.parse(path) : path);

                            // The upload starts right after the preview, so the avatar shows the
                            // local photo even if the upload later fails.
                            getUploadImg(media);

                        }
                    }
                    break;

                // Same request code that recordVideo passes to forResult.
                case 10000:
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    if (selectList1.size() > 0) {
                        LocalMedia localMedia = selectList1.get(0);
                        if (localMedia != null && !TextUtils.isEmpty(localMedia.getPath())) {
                            // Same cut, compressed, original priority as for the photo.
                            if (localMedia.isCut() && !localMedia.isCompressed()) {
                                // 裁剪过
                                pathvideo = localMedia.getCutPath();
                            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过的文件为准
                                pathvideo = localMedia.getCompressPath();
                            } else {
                                // 原文件
                                pathvideo = localMedia.getPath();
                            }
                            // The camera opens only after the randomBean check in onViewClicked,
                            // but a screen recreated meanwhile may not have its new randomBean yet.
                            if (randomBean != null) getUploadVideo(localMedia);
                        }
                    }

                    break;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only passes the result on to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
