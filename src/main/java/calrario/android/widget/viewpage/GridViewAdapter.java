/*
 * Adapts one page of a gift list shared by all pages: grid position p stands for list index
 * pageIndex * PAGE_SIZE + p, and getItem, getItemId and the tap all use that same mapping. Each
 * cell shows the gift's icon, name and popcorn count.
 */
package calrario.android.widget.viewpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.message.bean.MsgGiftBean;
import calrario.android.util.ImageLoader;

/**
 * One page of the gift grid: the gifts pageIndex * 8 to pageIndex * 8 + 7 of the whole list. A tap
 * reports the gift and its index in the whole list.
 */
public class GridViewAdapter extends BaseAdapter {
    private static final int PAGE_SIZE = 8;
    private Context mContext;
    private List<MsgGiftBean.DataBean> mDatas;
    private int pageIndex;
    private ISlipClickAction mAction;

    public GridViewAdapter(Context context, List<MsgGiftBean.DataBean> datas, int pageIndex, ISlipClickAction action) {
        this.mContext = context;
        this.mDatas = datas;
        this.pageIndex = pageIndex;
        this.mAction = action;
    }

    @Override
    public int getCount() {
        // Example with 19 gifts: pageIndex 2 gives 19 - 16 = 3 cells; pageIndex 3 gives 19 - 24 =
        // -5, clamped to 0, so a page past the end is empty.
        return Math.max(0, Math.min(PAGE_SIZE, mDatas.size() - pageIndex * PAGE_SIZE));
    }

    @Override
    public MsgGiftBean.DataBean getItem(int position) {
        return mDatas.get(pageIndex * PAGE_SIZE + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index in the whole list, so ids are unique across pages.
        return pageIndex * PAGE_SIZE + position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A reused cell still holds the previous gift's views; the icon, both texts and the click
        // listener below are all set again, so nothing from that gift remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gift_grid, parent, false);
        }
        final MsgGiftBean.DataBean item = getItem(position);
        ImageLoader.loadImage(mContext, item.getIcon(), (ImageView) convertView.findViewById(R.id.iv_icon));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_popcorns)).setText(item.getPopcorns() + "爆米花");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAction != null) {
                    // Sends the index in the whole list and the gift bound to this cell; for
                    // example position 3 on page 1 reports 11.
                    mAction.onAction(pageIndex * PAGE_SIZE + position, item);
                }
            }
        });
        return convertView;
    }

    public interface ISlipClickAction {
        void onAction(int position, MsgGiftBean.DataBean item);
    }
}
