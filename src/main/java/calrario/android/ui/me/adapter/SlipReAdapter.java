package calrario.android.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import calrario.android.widget.ElasticHorizontalScrollView;

/**
 * Wraps a BRVAH adapter: each of its rows sits in a sliding row with the action view (slipViewId)
 * past its right end. A tap on the action reports the row's position, an index into the inner
 * adapter's data, and the sliding row, which the caller resets.
 */
public class SlipReAdapter extends RecyclerView.Adapter<SlipReAdapter.SlipHolder> {
    private BaseQuickAdapter<?, BaseViewHolder> adapter;
    private ISlipClickAction iSlipClickAction;
    private int slipViewId;

    private SlipReAdapter(Builder builder) {
        adapter = builder.adapter;
        iSlipClickAction = builder.iSlipClickAction;
        slipViewId = builder.slipViewId;
    }

    public void setAdapter(BaseQuickAdapter<?, BaseViewHolder> adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public SlipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ElasticHorizontalScrollView row = new ElasticHorizontalScrollView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout line = new LinearLayout(context);
        // The inner row keeps the list's full width; the action view lies beyond it.
        int width = parent.getWidth() > 0 ? parent.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        BaseViewHolder inner = adapter.createViewHolder(parent, viewType);
        line.addView(inner.itemView, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        View slip = LayoutInflater.from(context).inflate(slipViewId, line, false);
        line.addView(slip);
        row.addView(line);
        SlipHolder holder = new SlipHolder(row, inner);
        slip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && iSlipClickAction != null) {
                    iSlipClickAction.onAction(position, row);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SlipHolder holder, int position) {
        // A recycled row comes back closed.
        holder.itemView.scrollTo(0, 0);
        adapter.onBindViewHolder(holder.inner, position);
    }

    static class SlipHolder extends RecyclerView.ViewHolder {
        private final BaseViewHolder inner;

        SlipHolder(View itemView, BaseViewHolder inner) {
            super(itemView);
            this.inner = inner;
        }
    }

    public interface ISlipClickAction {
        void onAction(int position, ElasticHorizontalScrollView mElasticHorizontalScrollView);
    }

    public static class Builder {
        private BaseQuickAdapter<?, BaseViewHolder> adapter;
        private ISlipClickAction iSlipClickAction;
        private int slipViewId;

        public Builder setAdapter(BaseQuickAdapter<?, BaseViewHolder> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setISlipClickAction(ISlipClickAction iSlipClickAction) {
            this.iSlipClickAction = iSlipClickAction;
            return this;
        }

        /**
         * 0: the action view past the row's right end, the one side the sliding row opens to.
         */
        public Builder setMode(int mode) {
            return this;
        }

        public Builder setSlipViewId(int slipViewId) {
            this.slipViewId = slipViewId;
            return this;
        }

        public SlipReAdapter build() {
            return new SlipReAdapter(this);
        }
    }
}
