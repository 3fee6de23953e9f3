/*
 * Binds each FilmBean to a film list row: the poster, name, director and cast are always filled,
 * and the score line and the tv_sure button change with the type given to the constructor. Type 0
 * shows the grade with the button visible. Type 2 shows the want-to-see count and styles the
 * button from is_like. Any other type shows the count and hides the button. Taps on the button
 * reach the owner's child-click listener, because its id is registered at construction.
 */
package calrario.android.ui.film.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.main.bean.FilmBean;
import calrario.android.util.FormatUtil;
import calrario.android.util.ImageLoader;

public class Fragment_FilmListAdapter extends BaseQuickAdapter<FilmBean, BaseViewHolder> {


    private int type = 0;

    public Fragment_FilmListAdapter(@Nullable List<FilmBean> data, int type) {
        super(R.layout.item_fragment_film_list, data);
        this.type = type;
        // Registering tv_sure here is what lets the owner's OnItemChildClickListener receive taps
        // on the button.
        addChildClickViewIds(R.id.tv_sure);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FilmBean item) {
        ImageLoader.setPicture(getContext(), item.getPic(), helper.getView(R.id.iv_img), 10);

        helper.setText(R.id.tv_name, FormatUtil.getText(item.getName()));
        helper.setText(R.id.tv_director, "导演：" + FormatUtil.getText(item.getDirector()));
        helper.setText(R.id.tv_cast, "主演：" + FormatUtil.getText(item.getCast()));
        // Each branch sets tv_sure visibility explicitly, because recycled rows could otherwise
        // keep the state of a previous item.
        if (type == 0) {
            helper.setText(R.id.tv_score, item.getGrade() + "分");
            helper.setGone(R.id.tv_sure, false);
        } else if (type == 2) {
            helper.setText(R.id.tv_score, item.getLike() + "人想看");
            helper.setGone(R.id.tv_sure, false);
            // An is_like of 1 gives the filled "already want" style; any other value, such as 0,
            // gives the bordered "want" style.
            if (item.getIs_like() == 1) {
                helper.setText(R.id.tv_sure, "已想看");
                helper.setTextColorRes(R.id.tv_sure, R.color.base_color);
                helper.getView(R.id.tv_sure).setBackgroundResource(R.drawable.bt_basecolor_44);
            } else {
                helper.setText(R.id.tv_sure, "想看");
                helper.setTextColorRes(R.id.tv_sure, R.color.white);
                helper.getView(R.id.tv_sure).setBackgroundResource(R.drawable.border_basecolor_44);
            }
        } else {
            helper.setText(R.id.tv_score, item.getLike() + "人想看");
            helper.setGone(R.id.tv_sure, true);
        }


    }
}
