/*
 * Binds a list of FilmBean to gallery items: each holder keeps one ImageView, filled with the
 * film's picture through ImageLoader, and a tap passes the listener the tapped view together with
 * the holder's current adapter position, turned into a string.
 */
package calrario.android.widget.hualangBanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.main.bean.FilmBean;
import calrario.android.util.ImageLoader;

/**
 * The film posters of the gallery. A tap reports the item's position, as text.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    private Context mContext;
    private List<FilmBean> mDatas;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public RecyclerViewAdapter(Context context, List<FilmBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /** Shows datas (the hosts pass their own list again after changing it). */
    public void setDatas(List<FilmBean> datas) {
        // notifyDataSetChanged is needed even when the same list object comes back, because the
        // adapter cannot tell what changed inside it and every item has to be bound again.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_film, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ImageLoader.setPicture(mContext, mDatas.get(position).getPic(), holder.iv_img, 10);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not taken from the bound position, so the
                // reported index follows later changes; NO_POSITION, which a holder has while its
                // item is being removed or the data is reloading, is ignored.
                if (mOnItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, String.valueOf(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no item is bound and mDatas.get is never reached.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;

        ViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data);
    }
}
