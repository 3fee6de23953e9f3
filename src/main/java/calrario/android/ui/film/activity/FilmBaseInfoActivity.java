/*
 * Shows one film's details. It reads filmId from the intent extras, requests the film info, and on
 * success fills the name, credits, type, area and duration labels, the grade and like counters, an
 * image banner and a horizontal actor list. A null success payload leaves the views unfilled. A
 * failure shows the error and closes the screen.
 */
package calrario.android.ui.film.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.netease.nim.uikit.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.film.adapter.FilmInfoItemAdapter;
import calrario.android.ui.film.bean.FilmDetailBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.ToastUitl;
import calrario.android.widget.banner.BannerModel;
import calrario.android.widget.banner.BannerView;

public class FilmBaseInfoActivity extends BaseActivity {
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_grade_num)
    TextView tvGradeNum;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_director)
    TextView tvDirector;
    @BindView(R.id.tv_cast)
    TextView tvCast;
    @BindView(R.id.tv_filmtype)
    TextView tvFilmtype;
    @BindView(R.id.tv_moviearea)
    TextView tvMoviearea;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_info)
    ExpandableTextView tvInfo;
    @BindView(R.id.banner)
    BannerView banner;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.rv_film_item)
     RecyclerView rvFilmItem;


    /**
     * Stays empty when the intent has no extras or no filmId, and the request is then sent with
     * that empty id.
     */
    private String filmId = "";
    private FilmInfoItemAdapter adapter;
    /**
     * Shared with FilmInfoItemAdapter. initData refills it with the film's actors.
     */
    private List<FilmDetailBean.ActorsBean> listFilm = new ArrayList<>();

    private List<BannerModel> listBannner = new ArrayList<>();
    private FilmDetailBean filmBean;

    @Override
    protected int setLayoutResId() {
        // The status bar color is set here, so it is applied whenever the base class asks for the
        // layout id.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_ba), 0);
        return R.layout.activity_filmbase_info;
    }

    @Override
    public void initView() {
        title.setText("心动几何");
        setTitleLeftImg(R.mipmap.icon_back_white);
        if (getIntent().getExtras() != null) {
            filmId = getIntent().getExtras().getString("filmId", "");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Actors scroll horizontally in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFilmItem.setLayoutManager(layoutManager);
        adapter = new FilmInfoItemAdapter(listFilm);
        rvFilmItem.setAdapter(adapter);
        getFilmInfo();
    }

    /**
     * Requires filmBean to be set. It is called only from onSuccess, right after the assignment.
     */
    private void initData() {
        ImageLoader.setPicture(this, filmBean.getPic(), ivImg, 10);
        tvName.setText(filmBean.getName());
        tvDirector.setText("导演:" + filmBean.getDirector());
        tvCast.setText("主演:" + filmBean.getCast());
        tvFilmtype.setText(filmBean.getFilmTypes() + " " + filmBean.getVersionTypes());
        tvMoviearea.setText(filmBean.getPublishDate() + " " + filmBean.getMoviearea() + "上映");
        // Combines the area and the duration. Area "X" with duration "120" shows "X/120分钟".
        tvDuration.setText(filmBean.getMoviearea() + "/" + filmBean.getDuration() + "分钟");
        tvInfo.setText(filmBean.getIntro());
        // The grade is compared as a string. Null or exactly "0.0" hides both grade views, while
        // "8.5" shows " 8.5   ".
        if (filmBean.getGrade() == null || filmBean.getGrade().equals("0.0")) {
            tvGrade.setVisibility(View.GONE);
            tvGradeNum.setVisibility(View.GONE);
        } else {
            tvGrade.setVisibility(View.VISIBLE);
            tvGradeNum.setVisibility(View.VISIBLE);
            tvGradeNum.setText(" " + filmBean.getGrade() + "   ");

        }
        // The like count is hidden when it is null or exactly the string "0".
        if (filmBean.getLike() == null || filmBean.getLike().equals("0")) {
            tvLike.setVisibility(View.GONE);
            tvLikeNum.setVisibility(View.GONE);
        } else {
            tvLike.setVisibility(View.VISIBLE);
            tvLikeNum.setVisibility(View.VISIBLE);
            tvLikeNum.setText(filmBean.getLike() + " ");
        }
        // Rebuilt from scratch with one BannerModel per image URL. A null image list leaves the
        // banner empty.
        listBannner.clear();
        if (filmBean.getImgs() != null) {
            for (int i = 0; i < filmBean.getImgs().size(); i++) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setBannerShowUrl(filmBean.getImgs().get(i));
                listBannner.add(bannerModel);
            }
        }
        //初始化banner
        innitBanner();
        listFilm.clear();
        listFilm.addAll(filmBean.getActors());
        adapter.setList(listFilm);
    }

    private void innitBanner() {
        BannerView.BannerViewListener listener = new BannerView.BannerViewListener() {
            @Override
            public void onItemClick(int i) {

            }
        };
        banner.setIsHasWheel(true);
        banner.setIndica(false);
        // The click listener passed here does nothing, so tapping a banner image has no effect.
        banner.setData(listBannner, FilmBaseInfoActivity.this,listener,false);
    }

    private void getFilmInfo() {
        RestClient.getInstance().getStatisticsService().getFilmInfo(filmId)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<FilmDetailBean>() {
                    @Override
                    public void onSuccess(FilmDetailBean object) {
                        // Only a non-null payload is stored and shown.
                        if (object != null) {
                            filmBean = object;
                            initData();
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        ToastUitl.showShort(errorMsg);
                        // The screen closes after the error toast, so it never stays open without
                        // data.
                        finish();
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.title_left_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the back image is routed here, and it closes the screen.
            case R.id.title_left_img:
                finish();
                break;
        }
    }
}
