/*
 * Collects a report on an item given by the "fid" intent extra: one required report type, up to
 * four optional gallery images and a text description. The user picks a type from a list and
 * images from a four-column grid whose trailing null entry is the add tile. On submit, each chosen
 * image becomes a multipart part and is uploaded one request at a time. The returned URLs are
 * joined with commas and sent with the type id and text in one report call. Any failed image
 * upload stops the chain, and the report is not sent. On success the activity finishes.
 */
package calrario.android.ui.message.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.me.adapter.FeedbackImgAdapter;
import calrario.android.ui.message.adapter.ReportAdapter;
import calrario.android.ui.message.bean.ReportBean;
import calrario.android.ui.yuane.bean.UploadImgBean;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.util.glide.GlideEngine;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.et_question)
    EditText etQuestion;
    @BindView(R.id.tv_numb)
    TextView tvNumb;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.bt_sure)
    Button btSure;
    @BindView(R.id.rv_type)
    RecyclerView rvType;

    /**
     * Shows listtype; its click handler keeps exactly one entry marked selected.
     */
    private ReportAdapter adapterType;

    /**
     * Draws listImg; a null entry is drawn as the add tile, so an image tap can be told from an
     * add tap.
     */
    private FeedbackImgAdapter adapterImg;
    /**
     * Grid data: the chosen images plus one trailing null add tile while fewer than four are
     * chosen.
     */
    private List<LocalMedia> listImg = new ArrayList<>();
    /**
     * Chosen images only, without the null tile; this is what gets uploaded and what is passed
     * back to the picker.
     */
    private List<LocalMedia> listImgSelect = new ArrayList<>();
    private List<ReportBean> listtype = new ArrayList<>();
    /**
     * Index into listtype of the chosen report type, or -1 while none is chosen; submit refuses to
     * proceed while it is -1.
     */
    private int popselect = -1;
    /**
     * URLs returned by the image uploads, in the same order as multipare.
     */
    private List<String> fileUrl = new ArrayList<>();
    /**
     * One multipart part per usable chosen image, built fresh on each submit.
     */
    private List<MultipartBody.Part> multipare = new ArrayList<>();


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_report;
    }

    @Override
    public void initView() {
        setTitle("举报");
        setTitleLeftImg(R.mipmap.icon_back_white);
        btSure.setBackgroundResource(R.drawable.shape_e5_10);
        String[] names = {"政治敏感", "低俗色情", "攻击辱骂", "血腥暴力", "广告引流",
                "违法信息", "涉嫌诈骗", "其他"};
        // Ids pair with names by index. The loop runs over names.length, so id needs at least as
        // many entries as names.
        String[] id = {"1", "2", "3", "4", "5", "6", "7", "99"};
        for (int i = 0; i < names.length; i++) {
            ReportBean reportBean = new ReportBean();
            reportBean.setName(names[i]);
            reportBean.setId(id[i]);
            reportBean.setSelect(false);
            listtype.add(reportBean);
        }
        rvType.setLayoutManager(new LinearLayoutManager(this));
        adapterType = new ReportAdapter(listtype);
        rvType.setAdapter(adapterType);

        adapterType.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the first pick changes the button to the enabled background; later picks
                // just move the selection.
                if (popselect == -1) {
                    btSure.setBackgroundResource(R.drawable.blue_button_background);
                }
                // Clears the old mark so at most one type shows as selected after the refresh
                // below.
                if (popselect != -1) {
                    listtype.get(popselect).setSelect(false);
                }
                popselect = position;
                listtype.get(popselect).setSelect(true);
                adapterType.notifyDataSetChanged();
            }
        });


        // Starts the grid with only the add tile.
        listImg.add(null);

        rvImg.setLayoutManager(new GridLayoutManager(this, 4));
        adapterImg = new FeedbackImgAdapter(listImg);
        rvImg.setAdapter(adapterImg);

        adapterImg.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                //删除
                if (listImgSelect.size() == 4) {
                    listImg.add(null);
                }
                adapterImg.removeAt(position);
                listImgSelect.remove(position);
            }
        });
        adapterImg.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //添加
                if (listImg.get(position) == null) {
                    selectImg();
                }
            }
        });

        etQuestion.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//改变后的文本

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {//编辑框的文本改变前

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {//编辑框的文本改变的开始位置//以及长度
                temp = s;
            }

            public void afterTextChanged(Editable s) {//编辑框的文本改变后
                // Counter shows the current length over 200; for example, 35 characters gives
                // "35/200". The 200 is only display text in this method.
                tvNumb.setText(temp.length() + "/200");
            }
        });
    }

    /**
     * Passing the current picks makes the picker return the full new set, which onActivityResult
     * uses to replace the old one. The request code must match onActivityResult.
     */
    private void selectImg() {
        // A maximum of four matches the grid's four columns and the four-image cap kept by the
        // delete handler and onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式设置
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .selectionMode(PictureConfig.MULTIPLE)//多选
                .isSingleDirectReturn(true)//单选模式下是否直接返回
                .isCamera(true)//是否显示拍照按钮
                .maxSelectNum(4)//最大图片选择数量
                .imageSpanCount(3)//每行显示个数
                .isPreviewImage(true)//是否可预览图片
                .selectionData(listImgSelect)//是否传入已选图片
                .hideBottomControls(true)//隐藏 原图、编辑  选项框
                .compress(true)//是否压缩
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @OnClick(R.id.bt_sure)
    public void onViewClicked() {
        // Cleared on every tap so that a retry after a failed upload starts with no parts or URLs
        // from the earlier attempt.
        fileUrl.clear();
        multipare.clear();
        if (popselect == -1) {
            ToastUitl.showShort("请选择");
            return;
        }
        if (listImgSelect.size() <= 0) {
            getUploadQustion();
        } else {
            for (int i = 0; i < listImgSelect.size(); i++) {
                LocalMedia localMedia = listImgSelect.get(i);
                // Entries that are null or have an empty path are skipped. If all are skipped,
                // multipare stays empty and the report goes out without images.
                if (localMedia != null && !TextUtils.isEmpty(localMedia.getPath())) {
                    String cutPath;
                    // Cropped but not compressed uses the crop file. Any compressed image uses the
                    // compressed file. Otherwise the original file is sent (its real path for a content URI).
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        cutPath = localMedia.getCutPath();
                    } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                        cutPath = localMedia.getCompressPath();
                    } else {
                        cutPath = PictureMimeType.isContent(localMedia.getPath()) ? localMedia.getRealPath() : localMedia.getPath();
                    }
                    // Every part uses the form field name "file", is declared as image/jpeg, and
                    // reads its bytes from the chosen local path.
                    MultipartBody.Part file = MultipartBody.Part.createFormData("file", cutPath, RequestBody.create(MediaType.parse("image/jpeg"), new File(cutPath)));
                    multipare.add(file);
                }
            }
            startProgressDialog();
            if (multipare.size() > 0) {
                getUploadImg(0);
            } else {
                getUploadQustion();
            }
        }
    }

    /**
     * Uploads part i. The next upload starts only from onSuccess, so requests run one after
     * another and fileUrl keeps selection order. Callers must pass an index within multipare, and
     * it must not be empty.
     */
    private void getUploadImg(int i) {
        RestClient.getInstance()
                .getStatisticsService()
                .getUploadImg(SPHelperScan.getInstance(this).getUseId(), multipare.get(i))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<UploadImgBean>() {
                    @Override
                    public void onSuccess(UploadImgBean result) {
                        // The URL is appended before the index check, so when the last upload
                        // returns, fileUrl holds one URL per part.
                        fileUrl.add(result.getUrl());

                        if (i + 1 < multipare.size()) {
                            getUploadImg(i + 1);
                        } else {
                            getUploadQustion();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        // Ends the whole submit; fileUrl and multipare are rebuilt on the next
                        // tap.
                        ToastUitl.showShort("上传失败");
                        stopProgressDialog();
                    }
                });
    }

    /**
     * Relies on popselect already being checked in onViewClicked, since listtype.get(popselect) is
     * read here.
     */
    private void getUploadQustion() {
        String imgs;
        if (fileUrl.size() <= 0) {
            imgs = "";
        } else {
            imgs = "";
            // Joins the URLs with commas and no trailing separator. For example, ["u1","u2","u3"]
            // gives "u1,u2,u3", and an empty list gives "".
            for (int i = 0; i < fileUrl.size(); i++) {
                if (i == 0) {
                    imgs = fileUrl.get(i);
                } else {
                    imgs = imgs + "," + fileUrl.get(i);
                }
            }
        }
        RestClient.getInstance()
                .getStatisticsService()
                .getReport(SPHelperScan.getInstance(ReportActivity.this).getUseId(),
                        getIntent().getStringExtra("fid"),
                        listtype.get(popselect).getId(), imgs, getBean(etQuestion))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUitl.showShort("上传成功");
                        stopProgressDialog();
                        // Closes the screen only after the server accepts the report; on failure
                        // the user stays and can submit again.
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        ToastUitl.showShort(errorMsg);
                        stopProgressDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave both lists unchanged, as does an empty result below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        // Replaces rather than merges, because the picker was given listImgSelect
                        // and returns the full new set. Example: picking 2 images gives listImg
                        // [a,b,null] and listImgSelect [a,b].
                        listImg.clear();
                        listImgSelect.clear();
                        listImg.addAll(selectList);
                        listImgSelect.addAll(listImg);
                        if (listImg.size() < 4) {
                            listImg.add(null);
                        }
                        adapterImg.setList(listImg);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
