/*
 * Binds UserSearchBean profiles into item_like_select rows through BaseQuickAdapter, with the same
 * fields as LikeSelectAdapter plus a sex icon and a horizontal strip of album pictures. Clicks on
 * the row, iv_shaixuan and iv_renzheng are registered as child clicks, so they reach whatever
 * child click listener is set on the base adapter. The once-only verification hint reads and
 * clears the likeShowRenzheng flag from SPHelperScan, as the other adapter does.
 */
package calrario.android.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.main.bean.UserSearchBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.SPHelperScan;

public class LikeSelectViewAdapter extends BaseQuickAdapter<UserSearchBean, BaseViewHolder> {
    private Context mContext;
    private SPHelperScan instance;

    public LikeSelectViewAdapter(Context context, List<UserSearchBean> data) {
        super(R.layout.item_like_select, data);
        this.mContext = context;
        instance = SPHelperScan.getInstance(mContext);
        addChildClickViewIds(R.id.rv_item, R.id.iv_shaixuan, R.id.iv_renzheng);
    }


    @Override
    protected void convert(BaseViewHolder holder, final UserSearchBean bean) {
        // When the holder's previous position was 1 the like and dislike icons are removed;
        // otherwise they stay in the layout at alpha 0, so they take up space but stay invisible
        // until their alpha is raised.
        if(holder.getOldPosition()==1){
            holder.setGone(R.id.iv_like, true);
            holder.setGone(R.id.iv_dislike, true);
        }else{
            holder.setGone(R.id.iv_like, false);
            holder.setGone(R.id.iv_dislike, false);
            holder.getView(R.id.iv_dislike).setAlpha(0);
            holder.getView(R.id.iv_like).setAlpha(0);
        }

        ImageLoader.setPicture(mContext,bean.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar), 20);
        // The round head uses the thumbnail URL, while the large image uses the full avatar.
        ImageLoader.setCirclePicture1(mContext, (ImageView) holder.getView(R.id.iv_head), bean.getAvatar_thumb());
        holder.setText(R.id.tv_name, bean.getNickname());
        if (bean.getRoleid() > 0) {
            holder.setGone(R.id.tv_vip, false);
        } else {
            holder.setGone(R.id.tv_vip, true);
        }

        // Appending an empty string turns the int age into text, so the text overload of setText
        // is used.
        holder.setText(R.id.tv_age,bean.getAge()+"");

        if (bean.getSex() == 1) {
            holder.setImageResource(R.id.iv_sex,R.mipmap.icon_boy);
        } else {
            holder.setImageResource(R.id.iv_sex,R.mipmap.icon_gril);
        }

        if (bean.getStatus() == 10) {
            holder.setGone(R.id.iv_renzheng,false);
            // Shown only when position 0 binds while the stored flag is still true; clearing the
            // flag hides the hint on every later bind.
            if (holder.getPosition() == 0 && instance.getBooleanValue("likeShowRenzheng")) {
                holder.setGone(R.id.tv_renzheng,false);
                instance.putBooleanValue("likeShowRenzheng", false);
            } else {
                holder.setGone(R.id.tv_renzheng,true);
            }
        } else {
            holder.setGone(R.id.iv_renzheng,true);
            holder.setGone(R.id.tv_renzheng,true);
        }

        if (!TextUtils.isEmpty(bean.getVocation())) {
            holder.setGone(R.id.tv_hot,false);
            holder.setText(R.id.tv_hot,bean.getVocation());
        } else {
            holder.setGone(R.id.tv_hot,true);
        }
        if (!TextUtils.isEmpty(bean.getConstellation())) {
            holder.setGone(R.id.tv_constellation,false);
            holder.setText(R.id.tv_constellation,bean.getConstellation());
        } else {
            holder.setGone(R.id.tv_constellation,true);
        }
        holder.setText(R.id.tv_huoyue,bean.getActive_time_string());
        holder.setText(R.id.tv_juli,bean.getDistance_string());

        // Each bind builds a new horizontal layout manager and a new UserListAdapter over the
        // bean's album list, so a recycled row never keeps the previous user's pictures.
        RecyclerView rv_avtorlist = holder.getView(R.id.rv_avtorlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_avtorlist.setLayoutManager(layoutManager);
        UserListAdapter userListAdapter = new UserListAdapter(bean.getAlbum_list());
        rv_avtorlist.setAdapter(userListAdapter);
    }

}
