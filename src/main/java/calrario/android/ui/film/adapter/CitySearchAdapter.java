/*
 * Filters cities by name with Android's Filter. notifyDataSetChange snapshots the adapter's
 * current rows as the full set. Each filter run matches names against that snapshot and replaces
 * the shown rows with the matches. The last published text is stored, so a new snapshot is
 * filtered again with the same text.
 */
package calrario.android.ui.film.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.ui.film.bean.CityBean;

/**
 * Cities whose name holds the typed text. The caller's list always holds the rows shown, so a
 * position indexes it; notifyDataSetChange() takes what it holds as the full list to filter.
 */
public class CitySearchAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> implements Filterable {
    /**
     * The full set to filter. It stays empty until notifyDataSetChange first runs, so a filter
     * before then shows no rows.
     */
    private List<CityBean> allList = new ArrayList<>();
    /**
     * Reapplied by notifyDataSetChange, so swapping in new data keeps the user's current search.
     */
    private CharSequence constraint = "";

    public CitySearchAdapter(List<CityBean> list) {
        super(R.layout.item_city_list, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CityBean item) {
        holder.setGone(R.id.tv_letter, true);
        holder.setText(R.id.tv_city, item.getCityName());
    }

    public void notifyDataSetChange() {
        // A copy is taken so that later changes to the shown rows leave the full set intact.
        allList = new ArrayList<>(getData());
        notifyDataSetChanged();
        getFilter().filter(constraint);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence s) {
                List<CityBean> list = new ArrayList<>();
                // The text is trimmed, so "  ab " matches as "ab". Empty or null text matches
                // every non-null name, because contains("") is always true.
                String text = s == null ? "" : s.toString().trim();
                for (CityBean bean : allList) {
                    // Cities with a null name never match. The match is a case-sensitive substring
                    // test.
                    if (bean.getCityName() != null && bean.getCityName().contains(text)) {
                        list.add(bean);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence s, FilterResults results) {
                // Filter runs performFiltering on a worker thread and publishResults on the main
                // thread, so the constraint and the shown list are written only here, on the UI
                // side.
                constraint = s == null ? "" : s;
                setList((List<CityBean>) results.values);
            }
        };
    }
}
