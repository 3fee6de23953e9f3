/*
 * Shows a RecyclerView list of UserSearchBean profiles, each row with avatar, name, age with sex
 * symbol, VIP tag, verification, vocation, constellation, activity and distance.
 * onCreateViewHolder inflates item_like_select and MyViewHolder looks up its views once, then
 * onBindViewHolder fills them from datas at the given position. A once-only verification hint is
 * tracked through a boolean stored by SPHelperScan under likeShowRenzheng, which every bind reads.
 * Clicks on the row, the iv_shaixuan icon and the verification icon are forwarded to the
 * ItemChildClickAction given to setItemClickAction, which must be set before any click arrives.
 */
package calrario.android.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.main.bean.UserSearchBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.SPHelperScan;

public class LikeSelectAdapter extends RecyclerView.Adapter {
    private List<UserSearchBean> datas;
    /**
     * Stored-flag helper, fetched once in the constructor and then read and written during
     * binding.
     */
    private SPHelperScan instance;
    private Context mContext;
    /**
     * Click receiver; it stays null until setItemClickAction is called, and the click listeners
     * call it without a check.
     */
    private ItemChildClickAction mItemChildClickAction;

    public LikeSelectAdapter(Context context, List<UserSearchBean> data) {
        this.mContext = context;
        this.datas = data;
        // Taking the helper here means binding does not look it up again for each row.
        instance = SPHelperScan.getInstance(mContext);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //把写好的item布局在这里显示出来
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_select, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The same avatar URL feeds both the large center-cropped image and the round head image.
        ImageLoader.loadCenterCrop(mContext, datas.get(position).getAvatar(), ((MyViewHolder) holder).avatarImageView);
        ImageLoader.setCirclePicture1(mContext, ((MyViewHolder) holder).iv_head, datas.get(position).getAvatar());
        ((MyViewHolder) holder).tv_name.setText(datas.get(position).getNickname());
        // Any roleid above zero shows the VIP tag; zero or a negative value hides it.
        if (datas.get(position).getRoleid() > 0) {
            ((MyViewHolder) holder).tv_vip.setVisibility(View.VISIBLE);
        } else {
            ((MyViewHolder) holder).tv_vip.setVisibility(View.GONE);
        }

        // Sex 1 puts ♂ before the age and every other value, including 0, puts ♀, so sex 1 with
        // age 25 shows ♂25.
        if (datas.get(position).getSex() == 1) {
            ((MyViewHolder) holder).tv_age.setText("♂" + datas.get(position).getAge());
        } else {
            ((MyViewHolder) holder).tv_age.setText("♀" + datas.get(position).getAge());
        }

        if (datas.get(position).getStatus() == 10) {
            ((MyViewHolder) holder).iv_renzheng.setVisibility(View.VISIBLE);
            // The hint under the verification icon shows at most once: when position 0 is bound
            // while the stored flag is true, the flag is written false, so any later bind, even of
            // the same row, hides it.
            if (position == 0 && instance.getBooleanValue("likeShowRenzheng")) {
                ((MyViewHolder) holder).tv_renzheng.setVisibility(View.VISIBLE);
                instance.putBooleanValue("likeShowRenzheng", false);
            } else {
                ((MyViewHolder) holder).tv_renzheng.setVisibility(View.GONE);
            }
        } else {
            ((MyViewHolder) holder).iv_renzheng.setVisibility(View.GONE);
            ((MyViewHolder) holder).tv_renzheng.setVisibility(View.GONE);
        }


        // isEmpty treats a null and an empty vocation alike, and either one hides tv_hot.
        if (TextUtils.isEmpty(datas.get(position).getVocation())) {
            ((MyViewHolder) holder).tv_hot.setVisibility(View.GONE);
        } else {
            ((MyViewHolder) holder).tv_hot.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).tv_hot.setText(datas.get(position).getVocation());
        }
        ((MyViewHolder) holder).tv_constellation.setText(datas.get(position).getConstellation());
        ((MyViewHolder) holder).tv_huoyue.setText(datas.get(position).getActive_time_string());
        ((MyViewHolder) holder).tv_juli.setText(datas.get(position).getDistance_string());

        ((MyViewHolder) holder).rv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener reports the position captured at bind time together with the bean
                // now at that index in datas.
                mItemChildClickAction.onItemClickAction(position, datas.get(position));
            }
        });

        ((MyViewHolder) holder).iv_shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemChildClickAction.onItemChildClick(position, datas.get(position));
            }
        });

        ((MyViewHolder) holder).iv_renzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemChildClickAction.onItemChildRenzhengClick(position, datas.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which the adapter keeps by reference rather
        // than copying.
        return datas.size();
    }

    /**
     * Holds a row's views, resolved once when the holder is created so that each bind only sets
     * their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImageView,iv_head, likeImageView, dislikeImageView;
        private ImageView iv_shaixuan,iv_renzheng;
        private RelativeLayout rv_item;
        private TextView tv_constellation,tv_huoyue,tv_juli,tv_name,tv_age,tv_hot,tv_renzheng,tv_vip;

        MyViewHolder(View view) {
            super(view);
            avatarImageView = view.findViewById(R.id.iv_avatar);
            iv_head = view.findViewById(R.id.iv_head);
            likeImageView = view.findViewById(R.id.iv_like);
            dislikeImageView = view.findViewById(R.id.iv_dislike);
            iv_shaixuan = view.findViewById(R.id.iv_shaixuan);
            iv_renzheng = view.findViewById(R.id.iv_renzheng);
            tv_renzheng = view.findViewById(R.id.tv_renzheng);
            tv_name = view.findViewById(R.id.tv_name);
            tv_vip = view.findViewById(R.id.tv_vip);
            tv_age = view.findViewById(R.id.tv_age);
            tv_constellation = view.findViewById(R.id.tv_constellation);
            tv_hot = view.findViewById(R.id.tv_hot);
            tv_huoyue = view.findViewById(R.id.tv_huoyue);
            tv_juli = view.findViewById(R.id.tv_juli);
            rv_item = view.findViewById(R.id.rv_item);
        }
    }


    /**
     * Sets the receiver for all three kinds of click; a later call replaces the earlier receiver.
     */
    public void setItemClickAction(ItemChildClickAction itemClickAction) {
        mItemChildClickAction = itemClickAction;
    }

    /**
     * Callbacks for a tap on the whole row, on iv_shaixuan and on the verification icon, each
     * given the row position and its bean.
     */
    public interface ItemChildClickAction {
        public void onItemClickAction(int positon, UserSearchBean data);

        public void onItemChildClick(int positon, UserSearchBean data);

        public void onItemChildRenzhengClick(int positon, UserSearchBean data);
    }

}
