/*
 * Lists films in one of two modes chosen by the intent's "type" extra: 0 shows films now showing,
 * and any other value shows upcoming films. initView sets the title, wires the adapter and its
 * click listeners, installs the refresh and load-more handlers, and fetches page 1. Both fetch
 * methods share the page counter and the data list. Page 1 replaces the list, later pages append
 * to it, and any page shorter than 20 items ends load-more. Tapping a row opens the film's
 * details, and tapping a child view either opens cinemas for the film or marks an upcoming film as
 * liked.
 */
package calrario.android.ui.main.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.film.activity.CinemaInfoActivity;
import calrario.android.ui.film.activity.FilmBaseInfoActivity;
import calrario.android.ui.film.adapter.Fragment_FilmListAdapter;
import calrario.android.ui.main.bean.FilmBean;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

public class FimeHotActivity extends BaseActivity {


  @BindView(R.id.rv_list)
  RecyclerView rvList;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  /**
   * This is a 1-based page index sent with each request. Refresh resets it to 1, and load-more
   * raises it.
   */
  private int page = 1;
  /**
   * This list is passed to the adapter's constructor, and the click listeners use it to find the
   * tapped film by position.
   */
  private List<FilmBean> data = new ArrayList<>();
  private Fragment_FilmListAdapter adapter;
  /**
   * Every check compares type with 0, so any nonzero value behaves as upcoming mode.
   */
  private int type = 0;   // 0热映   1  预售
  @Override
  public void initView() {
    // Without extras the screen stays in mode 0.
    if(getIntent().getExtras()!=null){
      type=getIntent().getExtras().getInt("type",0);
    }
    setTitleLeftImg(R.mipmap.icon_back_white);
    if(type==0){
      setTitle("正在热映");
    }else {
      setTitle("即将上映");
    }

    rvList.setLayoutManager(new LinearLayoutManager(this));
    adapter = new Fragment_FilmListAdapter(data,type);
    rvList.setAdapter(adapter);

    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        //电影基本信息
        Bundle  bundle= new Bundle();
        // position indexes data directly, so data must stay in step with the rows the adapter
        // shows.
        bundle.putString("filmId", data.get(position).getFilmId());
        JumpUtil.GotoActivity(FimeHotActivity.this, bundle, FilmBaseInfoActivity.class);
      }
    });


    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The same child click does a different thing in each mode: mode 0 opens the cinema list
        // for the film, and the other mode may add the film to likes.
        if (type == 0) {
          Bundle bundle = new Bundle();
          bundle.putString("filmid", data.get(position).getFilmId());
          bundle.putString("filmname", data.get(position).getName());
          JumpUtil.GotoActivity(FimeHotActivity.this, bundle, CinemaInfoActivity.class);
        }else {
          // Only an is_like of 2 sends the request. Any other value, such as the 1 set after a
          // successful add, makes the tap do nothing.
          if (data.get(position).getIs_like() == 2) {
            getAddLikeFilm(data.get(position).getFilmId(), position);

          }
        }

      }
    });

    setRefresh();
    if(type==0){
      getHotFilm();
    }else {
      getpreFilm();
    }

  }

  private void setRefresh() {
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        if(type==0){
          getHotFilm();
        }else {
          getpreFilm();
        }

      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // page is raised before the request and lowered again on failure, so the next load-more
        // asks for the same page.
        page++;
        if(type==0){
          getHotFilm();
        }else {
          getpreFilm();
        }
      }
    });
  }

  @Override
  protected int setLayoutResId() {
    return R.layout.activity_base_list;
  }


  private void getHotFilm() {

    // The stored cinema id and cinema type are sent with a page size of 20, the same 20 that the
    // success handler uses to detect the last page.
    RestClient.getInstance().getStatisticsService().getFilm(SPHelperScan.getInstance(this).getUseCinemaId(), SPHelperScan.getInstance(this).getUseCinemaType(),
      page, 20).compose(RxHelper.<List<FilmBean>>observableIO2Main(this)).subscribe(new BaseResponse<List<FilmBean>>() {
      @Override
      public void onSuccess(List<FilmBean> data) {
        if (data != null) {
          // For example, if a refresh returns 12 films, the list is replaced and load-more is shut
          // off because 12 < 20. A full 20 leaves load-more on for page 2.
          if (page == 1) {
            refreshLayout.finishRefresh();
            FimeHotActivity.this.data.clear();
            FimeHotActivity.this.data.addAll(data);
            adapter.setList(FimeHotActivity.this.data);
            if (data.size() < 20) {
              refreshLayout.finishLoadMoreWithNoMoreData();
            }
          } else {
            refreshLayout.finishLoadMore();
            if (data.size() < 20) {
              refreshLayout.finishLoadMoreWithNoMoreData();
            }

            // Later pages append to the adapter's data. A short page, say 7 items on page 3, also
            // marks that no more data remains.
            adapter.addData(data);
          }
          adapter.notifyDataSetChanged();

        } else {
          //刷新异常
          if (page == 1) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            refreshLayout.finishLoadMore();
          }
        }
      }

      @Override
      public void onFailure(Throwable e, String errorMsg, int errorCode) {
        // A failed first page leaves the old list in place, ends the refresh and disables
        // load-more.
        if (page == 1) {
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
          page--;
          refreshLayout.finishLoadMore();
        }
      }
    });
  }


  private void getpreFilm() {
    // Follows the same flow as getHotFilm, but this request carries only the page and page size,
    // with no stored cinema.
    RestClient.getInstance().getStatisticsService().getPreFilm( page, 20).
      compose(RxHelper.<List<FilmBean>>observableIO2Main(this)).subscribe(new BaseResponse<List<FilmBean>>() {
      @Override
      public void onSuccess(List<FilmBean> data) {
        if (data != null) {
          if (page == 1) {
            refreshLayout.finishRefresh();
            FimeHotActivity.this.data.clear();
            FimeHotActivity.this.data.addAll(data);
            adapter.setList(FimeHotActivity.this.data);
            if (data.size() < 20) {
              refreshLayout.finishLoadMoreWithNoMoreData();
            }
          } else {
            refreshLayout.finishLoadMore();
            if (data.size() < 20) {
              refreshLayout.finishLoadMoreWithNoMoreData();
            }

            adapter.addData(data);
          }
          adapter.notifyDataSetChanged();

        } else {
          //刷新异常
          if (page == 1) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            refreshLayout.finishLoadMore();
          }
        }
      }

      @Override
      public void onFailure(Throwable e, String errorMsg, int errorCode) {
        if (page == 1) {
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
          page--;
          refreshLayout.finishLoadMore();
        }
      }
    });
  }



  /**
   * position is captured when the tap happens, and on success the film at that index in data is
   * updated and redrawn.
   */
  private void getAddLikeFilm(String filmId,final int position) {
    RestClient.getInstance().getStatisticsService().getAddLikeFilm(
      SPHelperScan.getInstance(this).getUseId(),filmId).
      compose(RxHelper.<Object>observableIO2Main(this)).subscribe(new BaseResponse<Object>() {
      @Override
      public void onSuccess(Object s) {
        ToastUitl.showShort("添加成功");
        // Setting 1 keeps any further tap on this item from sending another request.
        FimeHotActivity.this.data.get(position).setIs_like(1);
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onFailure(Throwable e, String errorMsg, int errorCode) {
        // is_like stays 2 after a failure, so the user can tap again to retry.
        ToastUitl.showShort("添加失败");
      }
    });
  }
}
