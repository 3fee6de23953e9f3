/*
 * Runs the main screen: a gallery-style horizontal film carousel, plus a like-user avatar and a
 * like count. initView starts two independent network requests, one for films and one for like
 * users, and their results arrive on the main thread in either order. The film result builds the
 * carousel and centers it; each later selection cycles the avatar through listLikeUser and shows
 * the selected film's like value. Tapping the avatar opens LikeSelectActivity with the uid of the
 * last avatar shown, and tapping a film opens CinemaInfoActivity.
 */
package calrario.android.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseFragment;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.film.activity.CinemaInfoActivity;
import calrario.android.ui.main.activity.LikeSelectActivity;
import calrario.android.ui.main.bean.FilmBean;
import calrario.android.ui.main.bean.LikeUserBean;
import calrario.android.util.FormatUtil;
import calrario.android.util.ImageLoader;
import calrario.android.util.JumpUtil;
import calrario.android.util.ToastUitl;
import calrario.android.widget.hualangBanner.GalleryLayoutManager;
import calrario.android.widget.hualangBanner.RecyclerViewAdapter;
import calrario.android.widget.hualangBanner.Transformer;
import calrario.android.widget.hualangBanner.TransformerRight;

/**
 * A simple {@link Fragment} subclass.
 */
public class MainFragment extends BaseFragment implements GalleryLayoutManager.OnItemSelectedListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initBanner and attached only after films load, so it stays null until the film
     * request succeeds.
     */
    private GalleryLayoutManager manager;
    private List<FilmBean> list = new ArrayList<>();
    private List<LikeUserBean> listLikeUser = new ArrayList<>();
    private RecyclerViewAdapter adapter;
    /**
     * Count of avatars shown so far, taken modulo listLikeUser's size as the next index. It grows
     * only once listLikeUser holds data, so a nonzero value means the list is not empty. With 3
     * users and selectuer 4, the next avatar is index 1.
     */
    private int selectuer=0;
    @BindView(R.id.iv_like) ImageView ivLike;
    @BindView(R.id.tv_likeumb) TextView tvLikeumb;
    /**
     * Static reference set by getInstance and cleared in onDestroy.
     */
    private static MainFragment instance;

    public MainFragment() {
        // Required empty public constructor
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView(View rootView) {
        // Neither request waits for the other, so each success handler checks whether the other
        // list has filled yet.
        getLikeUser();
        getFilm();
    }

    private void initBanner() {
        manager = new GalleryLayoutManager(RecyclerView.HORIZONTAL);
        manager.setItemTransformer(new Transformer(), new TransformerRight());
        adapter = new RecyclerViewAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        manager.setOnItemSelectedListener(this);
        adapter.setmOnItemClickListener(new RecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                // The clicked item's data string is parsed as an index into list, which supplies
                // the film id and name passed on.
                int i= FormatUtil.toInt(data);
                Bundle bundle = new Bundle();
                bundle.putString("filmid",list.get(i).getFilmId());
                bundle.putString("filmname",list.get(i).getName());
                JumpUtil.GotoActivity(MainFragment.this, bundle, CinemaInfoActivity.class);
            }
        });
    }

    private void getFilm() {
        RestClient.getInstance().getStatisticsService().getFilm()
                .compose(RxHelper.observableIO2Main(MainFragment.this))
                .subscribe(new BaseResponse<List<FilmBean>>() {
                    @Override
                    public void onSuccess(List<FilmBean> data) {
                        // Films are appended, the carousel is built, and it is attached at the
                        // middle item, so 7 films start at index 3.
                        list.addAll(data);
                        initBanner();
                        manager.attach(recyclerView, list.size() / 2);
                    }

                    @Override
                    public void onFailure(Throwable t, String msg, int responseCode) {
                        ToastUitl.showShort(msg);
                    }
                });
    }

    @Override
    public void onItemSelected(RecyclerView recyclerView, View item, int position) {
        // Selections change nothing until the like-user request has shown its first avatar, since
        // selectuer stays 0 until then.
        if (listLikeUser.size()>0&&selectuer!=0){
            ImageLoader.setPicture(getContext(),listLikeUser.get(selectuer%listLikeUser.size()).getAvatar(),ivLike,10);
            selectuer++;
            if (list.size()>0){
                tvLikeumb.setText(list.get(position).getLike());
            }
        }
    }

    private void getLikeUser() {
        RestClient.getInstance().getStatisticsService().getLikeUser()
                .compose(RxHelper.observableIO2Main(MainFragment.this))
                .subscribe(new BaseResponse<List<LikeUserBean>>() {
                    @Override
                    public void onSuccess(List<LikeUserBean> data) {
                        // A null or empty result leaves the avatar, the counter and the like text
                        // untouched.
                        if (data != null && data.size() > 0) {
                            listLikeUser.addAll(data);
                            ImageLoader.setPicture(getContext(),listLikeUser.get(selectuer%listLikeUser.size()).getAvatar(),ivLike,10);
                            selectuer++;
                            if (list.size()>0){
                                // If films arrived first, the like text comes from the middle
                                // film, the same position the carousel is attached at.
                                tvLikeumb.setText(list.get(list.size() /2).getLike());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String msg, int responseCode) {
                        ToastUitl.showShort(msg);
                    }
                });
    }

    public static MainFragment getInstance() {
        // The static field is cleared before the null check, so every call creates and returns a
        // new MainFragment.
        instance=null;
        if (instance == null) {
            instance = new MainFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        if (instance != null) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_like)
    public void onViewClicked() {
        // Shows the avatar at the current counter without advancing it.
        if (listLikeUser.size()>0){
            ImageLoader.setPicture(getContext(),listLikeUser.get(selectuer%listLikeUser.size()).getAvatar(),ivLike,10);
        }
        Bundle bundle = new Bundle();
        // The fid is the uid of the avatar last shown, so with 3 users and selectuer 2 it comes
        // from index 1. With selectuer 0 no fid is added, and a nonzero counter implies
        // listLikeUser is not empty.
        if (selectuer>0){
            bundle.putString("fid",listLikeUser.get((selectuer-1)%listLikeUser.size()).getUid()+"");
        }
        JumpUtil.GotoActivity(MainFragment.this,bundle,LikeSelectActivity.class);
    }
}
