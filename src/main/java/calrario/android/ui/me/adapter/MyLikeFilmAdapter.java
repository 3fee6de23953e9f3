/*
 * Lists liked films, each row showing the nested film's name, grade, director, cast and poster.
 * Tapping a row opens the film's detail screen. The context passed in is kept both for loading
 * images and for starting that activity.
 */
package calrario.android.ui.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.film.activity.FilmBaseInfoActivity;
import calrario.android.ui.me.bean.LikeFilmBean;
import calrario.android.util.ImageLoader;

public class MyLikeFilmAdapter extends BaseQuickAdapter<LikeFilmBean, BaseViewHolder> {
    private Context mContext;
    public MyLikeFilmAdapter(List<LikeFilmBean> list, Context context) {
        super(R.layout.item_like_film, list);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final LikeFilmBean item) {
        holder.setText(R.id.tv_name, item.getFilm().getName());
        // Every line here dereferences getFilm(), so an item without a film throws during binding.
        holder.setText(R.id.tv_grade, item.getFilm().getGrade() + "分");
        holder.setText(R.id.tv_director, "导演:" + item.getFilm().getDirector());
        holder.setText(R.id.tv_cast, "主演:" + item.getFilm().getCast() + "");
        ImageView iv_img = holder.getView(R.id.iv_img);
        ImageLoader.setPicture(mContext,item.getFilm().getPic(),iv_img,10);
        // The listener is set again on each bind, so a recycled row always opens the film it
        // currently shows; item is final so the listener can capture it.
        holder.getView(R.id.rv_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // The detail activity receives the film id in its extras under the key filmId.
                bundle.putString("filmId",item.getFilm().getFilmId());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(mContext, FilmBaseInfoActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}
