/*
 * Shows a list of picture URLs, loading each into the ivlist image of an item_userlist row through
 * ImageLoader; LikeSelectViewAdapter uses it for a user's album strip.
 */
package calrario.android.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.util.ImageLoader;

public class UserListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UserListAdapter(List<String> listSimilarFilm) {
        super(R.layout.item_userlist, listSimilarFilm);
    }

    @Override
    protected void convert(BaseViewHolder holder, String userAlbum) {
        ImageLoader.setPicture(getContext(),userAlbum, (ImageView) holder.getView(R.id.ivlist), 8);
    }
}
