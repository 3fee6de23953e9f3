/*
 * Collects a feedback question and up to four images and submits them. The image grid shows the
 * picks plus a trailing null "add" cell whenever fewer than four are picked. listImg and
 * listImgSelect have to keep matching positions, because a delete removes the same index from
 * both. On submit, each picked image becomes a multipart part, and the parts are uploaded one
 * after another. Each upload's returned URL is collected. After the last upload, or right away
 * when there are no images, the question text and the comma-joined URLs go to getHelp.
 */
package calrario.android.ui.me.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import calrario.android.ui.yuane.bean.UploadImgBean;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.util.glide.GlideEngine;

public class FeedActivity extends BaseActivity {
    @BindView(R.id.et_question)
    EditText etQuestion;
    @BindView(R.id.tv_numb)
    TextView tvNumb;
    @BindView(R.id.bt_sure)
    Button btSure;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    private FeedbackImgAdapter adapterImg;
    /**
     * Grid data: the picked media, then a null add cell while there are fewer than four.
     */
    private List<LocalMedia> listImg = new ArrayList<>();
    /**
     * The real picks only; since the null cell is last, index i here matches index i in listImg.
     */
    private List<LocalMedia> listImgSelect = new ArrayList<>();
    /**
     * URLs returned by the uploads, in upload order, joined later into one string.
     */
    private List<String> fileUrl = new ArrayList<>();
    /**
     * Rebuilt on every submit; getUploadImg walks it by index.
     */
    private List<MultipartBody.Part> multipare = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_feed;
    }

    @Override
    public void initView() {
        setTitle("心动几何");
        setTitleLeftImg(R.mipmap.icon_back_white);
        // The question starts empty, so the button starts with the grey background.
        btSure.setBackgroundResource(R.drawable.shape_e5_10);
        // Seeds the grid with only the add cell.
        listImg.add(null);
        rvImg.setLayoutManager(new GridLayoutManager(this, 4));
        adapterImg = new FeedbackImgAdapter(listImg);
        rvImg.setAdapter(adapterImg);
        adapterImg.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // With four picks there is no add cell, so one is appended before removal.
                // Removing index 1 from [a,b,c,d] then leaves [a,c,d,null].
                if (listImgSelect.size() == 4) {
                    adapterImg.addData((LocalMedia) null);
                }
                adapterImg.removeAt(position);
                // The same index in the plain list as in the grid, which works because the null
                // cell never comes before a real pick.
                listImgSelect.remove(position);
            }
        });
        adapterImg.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the add cell opens the picker; tapping an existing image does nothing.
                if (listImg.get(position) == null) {
                    selectImg();
                }
            }
        });
        etQuestion.addTextChangedListener(new TextWatcher() {
            // Holds the latest text from onTextChanged for afterTextChanged to read.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text greys the button and any text turns it blue; the counter reads like
                // "37/200".
                if (temp.length() == 0) {
                    btSure.setBackgroundResource(R.drawable.shape_e5_10);
                } else {
                    btSure.setBackgroundResource(R.drawable.blue_button_background);
                }
                tvNumb.setText(temp.length() + "/200");
            }
        });
    }

    /**
     * Seeds the picker with the current selection, so its result replaces that selection. The
     * request code CHOOSE_REQUEST must match onActivityResult.
     */
    private void selectImg() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .maxSelectNum(4)
                .imageSpanCount(3)
                .isPreviewImage(true)
                .selectionData(listImgSelect)
                .hideBottomControls(true)
                .compress(true)
                .minimumCompressSize(50)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @OnClick(R.id.bt_sure)
    public void onViewClicked() {
        // Cleared first so a retry after a failed upload starts from scratch instead of adding to
        // stale parts and URLs.
        fileUrl.clear();
        multipare.clear();
        if (getBean(etQuestion).length() <= 0) {
            ToastUitl.showShort("请输入您的问题");
            return;
        }
        // With no images the question is sent right away and no progress dialog is opened.
        if (listImgSelect.size() <= 0) {
            getUploadQustion();
        } else {
            for (int i = 0; i < listImgSelect.size(); i++) {
                LocalMedia media = listImgSelect.get(i);
                if (media != null && !TextUtils.isEmpty(media.getPath())) {
                    String path;
                    // Picks the file to send: a crop that was not compressed uses the crop path,
                    // any compressed image uses the compressed path, and otherwise the original
                    // path is used.
                    if (media.isCut() && !media.isCompressed()) {
                        path = media.getCutPath();
                    } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                        path = media.getCompressPath();
                    } else {
                        path = media.getPath();
                    }
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", path, RequestBody.create(MediaType.parse("image/jpeg"), new File(PictureMimeType.isContent(path) ? media.getRealPath() : path)));
                    multipare.add(part);
                }
            }
            startProgressDialog();
            // If no selected item had a path, no parts exist and the question is sent without
            // images.
            if (multipare.size() > 0) {
                getUploadImg(0);
            } else {
                getUploadQustion();
            }
        }


    }

    /**
     * Uploads the parts as a chain: each success starts part i+1, and the last success sends the
     * question. With three parts the order is 0, 1, 2, then getUploadQustion. Any failure stops
     * the chain and closes the dialog.
     */
    private void getUploadImg(int i) {
        RestClient.getInstance().getStatisticsService().getUploadImg(SPHelperScan.getInstance(this).getUseId(), multipare.get(i))
                .compose(RxHelper.<UploadImgBean>observableIO2Main(this)).subscribe(new BaseResponse<UploadImgBean>() {
            @Override
            public void onSuccess(UploadImgBean uploadImgBean) {
                fileUrl.add(uploadImgBean.getUrl());
                if (i + 1 < multipare.size()) {
                    getUploadImg(i + 1);
                } else {
                    getUploadQustion();
                }
            }

            @Override
            public void onFailure(Throwable e, String message, int code) {
                ToastUitl.showShort("上传失败");
                stopProgressDialog();
            }
        });
    }

    private void getUploadQustion() {
        // Joins the URLs with commas, e.g. ["u1","u2"] gives "u1,u2"; with no uploads the string
        // stays "".
        String urls = "";
        if (fileUrl.size() > 0) {
            for (int i = 0; i < fileUrl.size(); i++) {
                if (i == 0) {
                    urls = fileUrl.get(i);
                } else {
                    urls = urls + "," + fileUrl.get(i);
                }
            }
        }
        RestClient.getInstance().getStatisticsService().getHelp(urls, getBean(etQuestion))
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUitl.showShort("上传成功");
                stopProgressDialog();
                // The screen closes only after the question is accepted; on failure it stays open
                // for another try.
                finish();
            }

            @Override
            public void onFailure(Throwable e, String message, int code) {
                ToastUitl.showShort(message);
                stopProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker request started in selectImg is handled.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> listNew = PictureSelector.obtainMultipleResult(data);
            // An empty result keeps the current picks. Otherwise the result replaces both lists,
            // because the picker was seeded with the current picks. An add cell is added when
            // fewer than four are picked, e.g. two picks give [p1,p2,null].
            if (listNew.size() > 0) {
                listImg.clear();
                listImgSelect.clear();
                listImg.addAll(listNew);
                listImgSelect.addAll(listImg);
                if (listImg.size() < 4) {
                    listImg.add(null);
                }
                adapterImg.setList(listImg);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only delegates to the base class; no permission result is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
