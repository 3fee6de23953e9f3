/*
 * Two-level occupation picker: the left list holds top-level entries, loaded with parent id 0, and
 * the right list holds the children of the selected entry. Loading the top level marks its first
 * entry and chains a request for that entry's children, so both lists fill without a tap. Tapping
 * a left entry moves the selection flag and reloads the right list. Tapping a right entry returns
 * its title under "occupation" with result code 103 and closes the screen.
 */
package calrario.android.ui.me.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.me.adapter.PositionOneAdapter;
import calrario.android.ui.me.adapter.PositionTwoAdapter;
import calrario.android.ui.me.bean.VocationBean;
import calrario.android.util.ToastUitl;

public class SelectPositionActivity extends BaseActivity {

    @BindView(R.id.rv_list_one)
    RecyclerView rvList;
    private PositionOneAdapter adapter;
    @BindView(R.id.rv_list_tow)
    RecyclerView rvListTwo;
    private PositionTwoAdapter adapterTwo;
    private List<VocationBean> listPosition=new ArrayList<>();
    private List<VocationBean> listPositionTwo=new ArrayList<>();
    /**
     * Index of the top-level entry whose flag is set; 0 matches the first entry, which the initial
     * load marks.
     */
    private int selectPosition=0;
    @Override
    public void initView() {
        setTitle("选择你的职业");
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitleRightText("保存");
        adapter=new PositionOneAdapter(listPosition);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapterTwo = new PositionTwoAdapter(listPositionTwo);
        rvListTwo.setLayoutManager(new LinearLayoutManager(this));
        rvListTwo.setAdapter(adapterTwo);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing the old flag before setting the new one keeps exactly one top-level
                // entry marked.
                listPosition.get(selectPosition).setIsselect(false);
                listPosition.get(position).setIsselect(true);
                selectPosition=position;
                // A full refresh redraws both the previously marked row and the newly marked one.
                adapter.notifyDataSetChanged();
                getVocation(listPosition.get(position).getId());
            }
        });
        adapterTwo.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("occupation", listPositionTwo.get(position).getTitle());
                setResult(103, intent);
                finish();
            }
        });
        // Parent id 0 asks for the top level; its success handler then loads the first entry's
        // children.
        getVocation(0);
    }
    /**
     * The callback captures parentId to pick which list to fill. For example, getVocation(0) fills
     * the left list, then calls getVocation with the first entry's id, and that second call fills
     * the right list.
     */
    private void getVocation(int parentId){
        RestClient.getInstance().getStatisticsService().getVocation(parentId).compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<VocationBean>>() {
                    @Override
                    public void onSuccess(List<VocationBean> data) {
                        // The captured argument decides the target list. Parent id 0 fills the
                        // top-level list, and any other id fills the child list.
                        if (parentId==0){
                            listPosition.clear();
                        if (data!=null){
                            listPosition.addAll(data);
                            if (listPosition.size()>0){
                                // The first entry is marked and its children are requested at
                                // once, so the right list is not empty on first display.
                                listPosition.get(0).setIsselect(true);
                                getVocation(listPosition.get(0).getId());
                            }
                        }
                            adapter.setList(listPosition);
                        }else {
                            // A null response leaves the child list empty instead of keeping the
                            // previous parent's children.
                            listPositionTwo.clear();
                            if (data!=null)
                            listPositionTwo.addAll(data);
                            adapterTwo.setList(listPositionTwo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        // A failed load only shows the message, and both lists keep their current
                        // contents.
                        ToastUitl.showShort(errorMsg);
                    }
                });
    };
    /**
     * The right title button has no action here; the result is sent only from a tap in the right
     * list.
     */
    @Override
    protected void onRightClick(View view) {

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_select_position;
    }
}
