/*
 * Shows the list of RegProVO entries for one RegPlanVO passed in the arguments, and acts as the
 * view that a RegProPresenterImpl2 fills. onCreateView binds the views, then sets up the list and
 * the refresh controls, then builds the presenter from views that must already be bound, then
 * reads the plan and gives its id to the presenter. The presenter calls updataList to append rows
 * and clearList to empty them. A pull to refresh and a PRO_REG_EVENT bus event of type 2 both call
 * loadData(false), and a load-more swipe calls loadMore. onDestroyView releases the view bindings
 * and the bus subscription.
 */
package com.velrania.user.module.reg.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.base.rx.RxRegEvent;
import com.velrania.user.module.reg.adapter.RegProListAdapter;
import com.velrania.user.module.reg.presenter.RegProPresenter2;
import com.velrania.user.module.reg.presenter.RegProPresenterImpl2;
import com.velrania.user.module.reg.entity.RegPlanVO;
import com.velrania.user.module.reg.entity.RegProVO;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class IndependentFragment extends BaseFragment implements RegProListView2 {

  @BindView(R.id.iv_empty)
  ImageView ivEmpty;
  @BindView(R.id.tv_empty)
  TextView tvEmpty;
  @BindView(R.id.lly_empty)
  LinearLayout llyEmpty;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  /**
   * This list is handed to the adapter, and updataList and clearList change it and then notify the
   * adapter.
   */
  private List<RegProVO> proList = new ArrayList<>();
  private RegPlanVO plan;
  private RegProPresenter2 presenter;
  Unbinder unbinder;
  private RegProListAdapter adapter;
  private Observable<RxRegEvent> regEventObservable;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_post_job_history, null);
    unbinder = ButterKnife.bind(this, view);
    initViews();
    // The presenter gets llyEmpty and refreshLayout, so it must be built after ButterKnife.bind.
    // The refresh listeners set in initViews read the presenter field only when they fire.
    presenter = new RegProPresenterImpl2(getActivity(), this, llyEmpty, refreshLayout);
    // A missing argument bundle or a missing "DATA" key leads to a NullPointerException at
    // plan.getId().
    plan = (RegPlanVO) getArguments().getSerializable("DATA");
    presenter.setPlanId(plan.getId());
    presenter.setShowLoading(true);
    regEventObservable = RxBus.getInstance().toObservable("PRO_REG_EVENT");
    // Action1 is used without a type argument, so call receives Object and casts it, and anything
    // other than an RxRegEvent posted under this key throws ClassCastException.
    regEventObservable.subscribe(new Action1() {
      @Override
      public void call(Object o) {
        handleRegEvent((RxRegEvent) o);
      }

      public void handleRegEvent(RxRegEvent event) {
        // Event type 2 triggers a reload of the list
        switch (event.getEventType()) {
          // Type 2 reloads the list the same way as a pull to refresh. Every other event type is
          // ignored.
          case 2:
            presenter.loadData(false);
            break;
          default:
            break;
        }
      }
    });
    return view;
  }

  private void initViews() {
    // A staggered grid with a span count of 1 lays the items out as one vertical column.
    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    adapter = new RegProListAdapter(getContext(), proList);
    adapter.setOnItemClickListener(new OnItemClickListener<RegProVO>() {
      @Override
      public void onItemClick(int position, RegProVO data) {
        // Tapping a row opens the detail screen and passes that row's RegProVO under the same
        // "DATA" key.
        Intent intent = new Intent(getContext(), IndependentDetailActivity.class);
        intent.putExtra("DATA", data);
        startActivity(intent);
      }
    });
    recyclerView.setAdapter(adapter);
    refreshLayout.setRefreshHeader(new GifHeader(getContext()).setGifResources(R.drawable.refresh_01, R.anim.refresh));
    refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
    refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
      @Override
      public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        presenter.loadData(false);
      }
    });
    refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
      @Override
      public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        presenter.loadMore();
      }
    });
  }


  @Override
  public void updataList(List<RegProVO> data) {
    if (data != null) {
      proList.addAll(data);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void clearList() {
    proList.clear();
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    // Unregisters with the same key and observable used at subscription, so later events stop
    // reaching this destroyed view.
    RxBus.getInstance().unregister("PRO_REG_EVENT", regEventObservable);
  }
}
