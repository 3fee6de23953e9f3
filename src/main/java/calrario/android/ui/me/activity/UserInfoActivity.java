/*
 * Lets the signed-in user view and edit their profile: nickname, birthday, hometown, occupation,
 * favourite film, sex, signature, avatar and an album of up to five slots. On start it fetches the
 * stored details into userDetailBean, and every later edit writes into that same bean. Text fields
 * come back from child editor screens through onActivityResult. Images come back from the gallery
 * picker and are uploaded one file at a time before their URLs are placed in the avatar or album.
 * The submit button then sends the whole bean in one update request.
 */
package calrario.android.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.me.bean.UserDetailBean;
import calrario.android.ui.yuane.bean.UploadImgBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.util.glide.GlideEngine;
import calrario.android.widget.select.AddressPickTask;
import calrario.android.widget.select.SelectSingleWindow;

/**
 * The five album views ivHead1 to ivHead5 are filled from userAlbum by position, and each has its
 * own picker request code, 1002 to 1006.
 */
public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_sign)
    EditText tvSign;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_brith)
    TextView tvBrith;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_occupation)
    TextView tvOccupation;
    @BindView(R.id.tv_fime)
    TextView tvFime;
    @BindView(R.id.iv_head1)
    ImageView ivHead1;
    @BindView(R.id.iv_head2)
    ImageView ivHead2;
    @BindView(R.id.iv_head3)
    ImageView ivHead3;
    @BindView(R.id.iv_head4)
    ImageView ivHead4;
    @BindView(R.id.iv_head5)
    ImageView ivHead5;
    @BindView(R.id.bt_sure)
    Button btSure;
    @BindView(R.id.ll_occupation)
    LinearLayout llOccupation;
    @BindView(R.id.ll_adress)
    LinearLayout llAdress;
    @BindView(R.id.ll_fime)
    LinearLayout llFime;
    /**
     * Gives the user id and last known latitude and longitude that go into every server request
     * here.
     */
    private SPHelperScan spHelperScan;
    /**
     * Multipart parts for the image batch being uploaded; UploadImg refills it and getUploadImg
     * reads it by index.
     */
    private List<MultipartBody.Part> multipare = new ArrayList<>();
    /**
     * URLs returned so far for the current batch, in upload order; it is emptied after the batch
     * is applied or when an upload fails.
     */
    private List<String> listUrl = new ArrayList<>();
    private UserDetailBean userDetailBean;
    private SelectSingleWindow picker;
    /**
     * The order matters: onSinglePicker adds one to the picked index, so the first entry becomes
     * sex code 1 and the second code 2, the same codes setsex reads from the server.
     */
    private List<String> listSex = new ArrayList<>(Arrays.asList("男", "女"));
    /**
     * Sex code sent on submit: 0 until setsex runs, then whatever value setsex last received.
     */
    private int sexinfo = 0;
    /**
     * Request code shared by all four text editor screens; which field came back is told apart by
     * the result code.
     */
    private static final int REQUEST_CODE = 100;
    private static final int RESULT_CODE = 101;
    private static final int RESULT_CODEBith = 102;
    private static final int RESULT_CODEZhi = 103;
    private static final int RESULT_CODEfilm = 104;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_userinfo;
    }

    /**
     * Creates an empty bean first so click handlers have a non-null bean before the detail request
     * returns.
     */
    @Override
    public void initView() {
        setTitle("编辑个人资料");
        setTitleLeftImg(R.mipmap.icon_back_white);
        spHelperScan = SPHelperScan.getInstance(this);// 创建操作SharedPreferences的帮助类
        userDetailBean = new UserDetailBean();
        getUserDetail();// 获取用户详情



    }

    /**
     * Opens the gallery for up to num images, and the camera is offered too. type is passed back
     * as the request code, and onActivityResult uses it to tell which slot asked.
     */
    private void selectImg(int num,int type) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .maxSelectNum(num)
                .imageSpanCount(3)  //每行显示个数
                .isPreviewImage(true)  //是否可预览图片
                .hideBottomControls(true)
                .compress(true)
                .minimumCompressSize(50)//小于50kb的图片不压缩
                .compressQuality(50) // 图片压缩后输出质量
                .synOrAsy(true)
                .forResult(type);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without an Intent is dropped here, including a cancelled pick and an editor
        // that finishes without data.
        if (data==null){return;}
        switch (requestCode){
            // Editor screens answer with their own result code rather than RESULT_OK. Each case
            // only overwrites the field when its extra is present, so an editor that returns
            // without a value leaves the current value as it was.
            case REQUEST_CODE:
                switch (resultCode) {
                    case RESULT_CODE:
                         String nickname = data.getStringExtra("nickname");
                        if (nickname!=null) {
                            userDetailBean.setNickname(nickname);
                            tvNickname.setText(nickname);
                        }
                        break;
                    case RESULT_CODEBith:
                        String birth =  data.getStringExtra("birth");
                        if (birth!=null) {
                            userDetailBean.setBirthday(birth);
                            tvBrith.setText(birth);
                        }
                        break;
                    case RESULT_CODEZhi:
                        String occupation =  data.getStringExtra("occupation");
                        if (occupation!=null) {
                            userDetailBean.setVocation(occupation);
                            tvOccupation.setText(occupation);
                        }

                        break;
                    case RESULT_CODEfilm:
                        String film =  data.getStringExtra("film");
                        if (film!=null) {
                            userDetailBean.setFilm_name(film);
                            tvFime.setText(film);
                        }
                        break;

                }
                break;

            // Every other request code is treated as an image pick and only counts when the picker
            // returns RESULT_OK. Codes 1001 to 1006 match the values passed to selectImg.
            default:
                if (resultCode == RESULT_OK) {
                    switch (requestCode) {
                        case 1001:
                        case 1002:
                        case 1003:
                        case 1004:
                        case 1005:
                        case 1006:
                            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                            // An empty selection starts no upload.
                            if (selectList.size()>0){
                                UploadImg(selectList,requestCode);
                            }
                            break;
                    }

                }
                break;

        }
    }





    /**
     * 上传图片到服务器
     */
    private void UploadImg(List<LocalMedia> result,int code) {
        // The previous batch is discarded so getUploadImg indexes only the images from this pick.
        multipare.clear();
        for (int i = 0; i < result.size(); i++) {
            // 原图地址 压缩图片地址
            LocalMedia localMedia = result.get(i);
            // Entries with no path are skipped, so the number of parts can be smaller than the
            // number of images picked.
            if (localMedia == null || TextUtils.isEmpty(localMedia.getPath())) {
                continue;
            }
            String picture ;
            // Chooses which file to send: the cropped file when cropping was not followed by
            // compression, the compressed file whenever compression ran, and otherwise the
            // original path.
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                // 裁剪过
                picture = localMedia.getCutPath();

            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准

                picture = localMedia.getCompressPath();
            } else {
                // 原图
                picture = localMedia.getPath();
            }
            // A content URI cannot be opened as a File, so for one the picker's real filesystem
            // path is used instead.
            File file = new File(PictureMimeType.isContent(picture) ? localMedia.getRealPath() : picture);
            // Each image goes in a form field named file, with the chosen path as the filename and
            // the image/jpeg type.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", picture, RequestBody.create(MediaType.parse("image/jpeg"), file));
            multipare.add(body);
        }

        // The progress dialog stays open across the whole chain of uploads; only the last success
        // or a failure closes it.
        if (multipare.size()>0){
            startProgressDialog();
            getUploadImg(0,code,multipare.size());

        }

    }

    /**
     * Uploads part multiposion and then calls itself for the next index from its success callback.
     * Because of this the files go up one at a time and listUrl ends in the same order as
     * multipare. size is the batch length, so index size-1 marks the last part.
     */
    private void getUploadImg(int multiposion, int code,int size) {
        RestClient.getInstance().getStatisticsService().getUploadImg(spHelperScan.getUseId(), multipare.get(multiposion))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<UploadImgBean>() {
                    @Override
                    public void onSuccess(UploadImgBean data) {
                        // Example: three parts give three successes, and when index 2 finishes
                        // listUrl holds three URLs in pick order.
                        listUrl.add(data.getUrl());
                        if (multiposion==size-1){
                            stopProgressDialog();
                            // Gives the album a list to insert into when the server sent none.
                            if (userDetailBean.getUserAlbum()==null){
                                userDetailBean.setUserAlbum(new ArrayList<String >());
                             }
                            List<String> list = userDetailBean.getUserAlbum();
                            // The avatar uses only the first URL; its picker allows one image.
                            if (code==1001){
                                userDetailBean.setAvatar(listUrl.get(0));
                                listUrl.clear();
                                ImageLoader.loadCenterCrop(UserInfoActivity.this, getText(userDetailBean.getAvatar()), ivHead);

                            }else {
                                // Copied so listUrl can be cleared while the new URLs are still
                                // used below.
                                List<String> newUrls = new ArrayList<>();
                                newUrls.addAll(listUrl);
                                 // Tapping the first slot of an empty album fills it with the
                                 // newly uploaded images; on a filled one the image goes in first.
                                 if (code==1002){
                                     if (list.size()>0&&newUrls.size()==1){
                                         list.add(0,newUrls.get(0));
                                         userDetailBean.setUserAlbum(list);
                                     }else {
                                         userDetailBean.setUserAlbum(newUrls);
                                     }
                                }else if(code==1003){
                                     // Slot 2 filled and one new image: that image goes in at
                                     // index 1 and pushes the rest back. Otherwise the existing
                                     // entries are put in front of the new URLs, so the new images
                                     // follow them. Example: album [a] and picks [x, y] become [a,
                                     // x, y].
                                     if (list.size()>1&&newUrls.size()==1){
                                         list.add(1,newUrls.get(0));
                                         userDetailBean.setUserAlbum(list);

                                     }else {
                                         // Inserting each old entry at its own index keeps the old
                                         // entries in their order ahead of the new ones.
                                         for (int i = 0; i < list.size(); i++) {
                                             newUrls.add(i,list.get(i));
                                         }
                                         userDetailBean.setUserAlbum(newUrls);
                                     }

                                }else if(code==1004){
                                    // Same rule as slot 2, inserting at index 2.
                                    if (list.size()>2&&newUrls.size()==1){
                                        list.add(2,newUrls.get(0));
                                        userDetailBean.setUserAlbum(list);
                                    }else {
                                        for (int i = 0; i < list.size(); i++) {
                                            newUrls.add(i,list.get(i));
                                        }
                                        userDetailBean.setUserAlbum(newUrls);
                                    }

                                }else if(code==1005){

                                    // Same rule, inserting at index 3.
                                    if (list.size()>3&&newUrls.size()==1){
                                        list.add(3,newUrls.get(0));
                                        userDetailBean.setUserAlbum(list);
                                    }else {
                                        for (int i = 0; i < list.size(); i++) {
                                            newUrls.add(i,list.get(i));
                                        }
                                        userDetailBean.setUserAlbum(newUrls);
                                    }
                                }else if(code==1006){
                                    // Same rule, inserting at index 4.
                                    if (list.size()>4&&newUrls.size()==1){
                                        list.add(4,newUrls.get(0));
                                        userDetailBean.setUserAlbum(list);
                                    }else {
                                        for (int i = 0; i < list.size(); i++) {
                                            newUrls.add(i,list.get(i));
                                        }
                                        userDetailBean.setUserAlbum(newUrls);
                                     }
                                }
                                // Cleared so the next batch starts from an empty list.
                                listUrl.clear();
                                // Only the first five entries are shown. Example: a full album [a,
                                // b, c, d, e] with one new image in slot 2 becomes [a, x, b, c, d,
                                // e], and e is no longer shown. Views past the end of the album
                                // are left with whatever image they had.
                                for (int i = 0; i < userDetailBean.getUserAlbum().size(); i++) {
                                    if (i==0){
                                        ImageLoader.loadCenterCrop(UserInfoActivity.this,
                                                getText(userDetailBean.getUserAlbum().get(i)),
                                                ivHead1);
                                    }else if (i==1){
                                        ImageLoader.loadCenterCrop(UserInfoActivity.this,
                                                getText(userDetailBean.getUserAlbum().get(i)),
                                               ivHead2);
                                    }else if (i==2){
                                        ImageLoader.loadCenterCrop(UserInfoActivity.this,
                                                getText(userDetailBean.getUserAlbum().get(i)),
                                                ivHead3);
                                    }else if (i==3){
                                        ImageLoader.loadCenterCrop(UserInfoActivity.this,
                                                getText(userDetailBean.getUserAlbum().get(i)),
                                                ivHead4);
                                    }else if (i==4){
                                        ImageLoader.loadCenterCrop(UserInfoActivity.this,
                                                getText(userDetailBean.getUserAlbum().get(i)),
                                                ivHead5);
                                    }
                                }

                           }
                        }else {
                            // Not the last part yet, so the next one is uploaded; the URL of this
                            // part is already stored in listUrl.
                            getUploadImg(multiposion+1,code,size);
                         }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        // One failure ends the chain: the later parts are not sent, and URLs from
                        // earlier successes in this batch are discarded.
                        ToastUitl.showShort("上传失败");
                        listUrl.clear();
                        stopProgressDialog();
                    }

                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Only the tv_ text views take clicks; the ll_ rows bound above are not in this list.
     */
    @OnClick({R.id.iv_head, R.id.tv_sex, R.id.tv_nickname, R.id.tv_brith, R.id.tv_adress, R.id.tv_occupation, R.id.tv_fime, R.id.iv_head1, R.id.iv_head2, R.id.iv_head3, R.id.iv_head4, R.id.iv_head5,R.id.bt_sure})
    public void onViewClicked(View view) {
        // Each album slot asks for one image when the album already reaches that slot, and
        // otherwise asks for enough images to fill up to five. Example: an album of 2 and a tap on
        // slot 4 asks for 5 - 2 = 3 images, which are then added after the existing two.
        switch (view.getId()) {
            case R.id.iv_head:
                selectImg(1,1001);
                break;
            case R.id.tv_sex:
                onSinglePicker();
                break;
            case R.id.tv_nickname:
                Bundle bundle = new Bundle();
                // The current nickname is sent so the editor can start from it; the new value
                // returns through onActivityResult.
                bundle.putString("nickname",getText(userDetailBean.getNickname()));
                JumpUtil.GotoActivityForResult(this,UserNikeNameActivity.class,bundle,REQUEST_CODE);
                break;
            case R.id.tv_brith:
                Bundle bundles = new Bundle();
                bundles.putString("birth",getText(userDetailBean.getBirthday()));
                JumpUtil.GotoActivityForResult(this,UserBithActivity.class,bundles,REQUEST_CODE);
                break;
            case R.id.tv_adress:
                setAdress();
                break;
            case R.id.tv_occupation:
                JumpUtil.GotoActivityForResult(this,SelectPositionActivity.class,REQUEST_CODE);
                break;
            case R.id.tv_fime:
                JumpUtil.GotoActivityForResult(this,UserLikeFilmActivity.class,REQUEST_CODE);
             break;
            case R.id.iv_head1:
                // A null or empty album lets the first slot take up to five images, which then
                // replace the album.
                if (userDetailBean.getUserAlbum()!=null&&userDetailBean.getUserAlbum().size()>0){
                    selectImg(1,1002);
                 }else {
                    selectImg(5,1002);
               }
              break;
            case R.id.iv_head2:
                  if (userDetailBean.getUserAlbum()!=null){
                    if (userDetailBean.getUserAlbum().size()>1){
                        selectImg(1,1003);
                    }else {
                        selectImg(5-userDetailBean.getUserAlbum().size(),1003);
                    }
               }else {
                    selectImg(5,1003);
                }
               break;
            case R.id.iv_head3:
                if (userDetailBean.getUserAlbum()!=null){
                    if (userDetailBean.getUserAlbum().size()>2){
                        selectImg(1,1004);
                    }else {
                        selectImg(5-userDetailBean.getUserAlbum().size(),1004);
                    }
                }else {
                    selectImg(5,1004);
                }
               break;
            case R.id.iv_head4:
                if (userDetailBean.getUserAlbum()!=null){
                    if (userDetailBean.getUserAlbum().size()>3){
                        selectImg(1,1005);
                    }else {
                        selectImg(5-userDetailBean.getUserAlbum().size(),1005);
                    }
                }else {
                    selectImg(5,1005);
                }
             break;
            case R.id.iv_head5:
                if (userDetailBean.getUserAlbum()!=null){
                    if (userDetailBean.getUserAlbum().size()>4){
                        selectImg(1,1006);
                    }else {
                        selectImg(5-userDetailBean.getUserAlbum().size(),1006);
                    }
                }else {
                    selectImg(5,1006);
                }
                break;

            // Fields that were not edited are sent with the values loaded from the server.
            case R.id.bt_sure: //提交更改
                    getUploadQustion();
                break;
        }
    }

    /**
     * 上传
     */
    private void getUploadQustion() {
        // The signature is the one field read from its view at submit time; the others are already
        // in the bean.
        userDetailBean.setSign(getBean(tvSign));
        // The album is sent as one JSON array string; with Gson a null album becomes the text
        // null.
        String userAlbum = new Gson().toJson(userDetailBean.getUserAlbum());
        RestClient.getInstance().getStatisticsService()
                .getUpdataUser(  spHelperScan.getUseId(),userDetailBean.getNickname(),userDetailBean.getHometown(),
                        userDetailBean.getVocation(),userDetailBean.getBirthday(),userDetailBean.getLat(),
                        userDetailBean.getLng(), userDetailBean.getAvatar(),userAlbum,userDetailBean.getSign(),sexinfo)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUitl.showShort("修改成功");
                        // The screen closes only after the server accepts the update; on failure
                        // it stays open and shows the server's message.
                        finish();

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        ToastUitl.showShort(errorMsg);
                    }

                });
    }

    private AddressPickTask task;

    /**
     * The picker task is built once and kept, so the default Beijing selection and the callback
     * are set up only on the first tap. Later taps only show it again.
     */
    private void setAdress() {
        if (task==null) {
            task = new AddressPickTask(this);
            task.setHideCounty(false);
            task.setCallback(new AddressPickTask.Callback() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // Hometown is stored as one string, province-city-county, the same text shown
                    // in the view.
                    tvAdress.setText(province.getAreaName() + "-" + city.getAreaName() + "-" + county.getAreaName());
                    userDetailBean.setHometown(province.getAreaName() + "-" + city.getAreaName() + "-" + county.getAreaName());
                }

                @Override
                public void onAddressInitFailed() {
                }
            });
            task.execute("北京市", "北京市", "海淀区");
        }
        task.setShow();
    }

    /**
     * A new picker window is made on each tap.
     */
    private void onSinglePicker() {
        picker = new SelectSingleWindow<>(this, listSex);
         picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                setsex(index+1) ;
             }
        });
        picker.show();
    }

    /**
     * Code 1 shows 男, code 2 shows 女, and any other code, such as a 0 from the server, blanks the
     * label. sexinfo keeps the code whatever it is.
     */
    private void setsex(int index) {
        sexinfo=index;
        if (index==1){
            tvSex.setText("男");
          }else if (index==2){
            tvSex.setText("女");
         }else {
            tvSex.setText("");
         }

    }

    /**
     * 获取用户详情
     */
    private void getUserDetail() {
        // Asks for the current user's details, sending the stored user id, an empty second
        // argument, and the saved latitude and longitude.
        RestClient.getInstance().getStatisticsService().getUserDetail(spHelperScan.getUseId() ,"",spHelperScan.getUserLat(),spHelperScan.getUserLng())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<UserDetailBean>() {
                    @Override
                    public void onSuccess(UserDetailBean data) {
                        if (data!=null){
                            // The server's bean replaces the blank one as a whole, so edits made
                            // before it arrived are lost. A null reply keeps the blank bean.
                            userDetailBean = data;
                            setData();
                        }

                     }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        ToastUitl.showShort("上传失败");
                        stopProgressDialog();
                    }

                });

    }



    /**
     * Copies the loaded bean into the views; nothing is written back to the bean here.
     */
    private void setData() {
        ImageLoader.loadCenterCrop(this,getText(userDetailBean.getAvatar()),ivHead);
        tvSign.setText(getText(userDetailBean.getSign()));
        tvNickname.setText(getText(userDetailBean.getNickname()));
        tvBrith.setText(getText(userDetailBean.getBirthday()));
        tvAdress.setText(getText(userDetailBean.getHometown()));
        tvOccupation.setText(getText(userDetailBean.getVocation()));
        tvFime.setText(getText(userDetailBean.getFilm_name()));
        setsex(userDetailBean.getSex());
        //图集
        if (userDetailBean.getUserAlbum()!=null&&userDetailBean.getUserAlbum().size()>0){
            // Album entries are placed in slot order, and entries after the fifth have no view.
            for (int i = 0; i < userDetailBean.getUserAlbum().size(); i++) {
                if (i==0){
                    ImageLoader.loadCenterCrop(this,getText(userDetailBean.getUserAlbum().get(i)),ivHead1);
                }else if (i==1){
                    ImageLoader.loadCenterCrop(this,getText(userDetailBean.getUserAlbum().get(i)),ivHead2);
                }else if (i==2){
                    ImageLoader.loadCenterCrop(this,getText(userDetailBean.getUserAlbum().get(i)),ivHead3);
                }else if (i==3){
                    ImageLoader.loadCenterCrop(this,getText(userDetailBean.getUserAlbum().get(i)),ivHead4);
                }else if (i==4){
                    ImageLoader.loadCenterCrop(this,getText(userDetailBean.getUserAlbum().get(i)),ivHead5);
                }

            }


        }


    }



}
