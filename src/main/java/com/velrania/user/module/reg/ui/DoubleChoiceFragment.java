/*
 * Shows one plan's entries in a single-column list with pull-to-refresh and load-more, and opens
 * the detail screen for a tapped entry. The plan arrives in the fragment arguments. The presenter
 * is given the plan's id, fetches pages and pushes results back through updataList and clearList,
 * which append to or empty the shared proList that the adapter displays. A bus subscription on
 * "PRO_REG_EVENT" triggers a refresh for event type 3 and is unregistered in onDestroyView
 * together with the view bindings.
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
import com.velrania.user.module.reg.presenter.RegProPresenter;
import com.velrania.user.module.reg.presenter.RegProPresenterImpl;
import com.velrania.user.module.reg.entity.RegPlanVO;
import com.velrania.user.module.reg.entity.RegProVO;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 双选会列表fragment
 */
public class DoubleChoiceFragment extends BaseFragment implements RegProView {

    Unbinder unbinder;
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

    private RegProListAdapter adapter;
    /**
     * Shared with the adapter by reference, so the presenter callbacks change this list and then
     * only need to notify the adapter.
     */
    private List<RegProVO> proList = new ArrayList<>();
    private RegPlanVO regPlan;
    private RegProPresenter presenter;

    private Observable<RxRegEvent> eventObservable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before the presenter is built because it receives llyEmpty and
        // refreshLayout, which stay null until binding runs.
        View rootView = inflater.inflate(R.layout.fragment_post_job_history, null);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new RegProPresenterImpl(getActivity(), this, llyEmpty, refreshLayout);
        // Requires arguments that hold a serializable plan under "DATA"; without them this line
        // throws.
        regPlan = (RegPlanVO) getArguments().getSerializable("DATA");
        // The plan id is set before the first load so that the load request is made for this plan.
        presenter.setPlanId(regPlan.getId());
        presenter.loadData(true);
        eventObservable = RxBus.getInstance().register("PRO_REG_EVENT");
        eventObservable.subscribe(new Action1<RxRegEvent>() {
            @Override
            public void call(RxRegEvent event) {
                // Only type 3 is acted on; any other event type on this channel is ignored.
                switch (event.getEventType()) {

                    case 3:
                        presenter.refreshData(false);
                        break;

                }
            }
        });
        return rootView;
    }

    @Override
    public void initViews() {
        // A staggered grid with one span lays the items out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new RegProListAdapter(getContext(), proList);
        adapter.setOnItemClickListener(new OnItemClickListener<RegProVO>() {
            @Override
            public void onItemClick(int position, RegProVO vo) {
                Intent intent = new Intent(getContext(), DoubleChoiceDetailActivity.class);
                // Hands the tapped entry to the detail activity under the same "DATA" key;
                // putExtra accepts it only because the entry type is serializable or parcelable.
                intent.putExtra("DATA", vo);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader((com.scwang.smartrefresh.layout.api.RefreshHeader) new GifHeader(getContext())
                .setRefreshAnim(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((com.scwang.smartrefresh.layout.api.RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorPrimary)));

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Pull-to-refresh and the bus event both make this same call, so they follow one
                // reload path.
                presenter.refreshData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                presenter.loadMoreData();
            }
        });
    }

    @Override
    public void updataList(List<RegProVO> list) {
        // Appends rather than replaces, so a fresh load shows only the new page if clearList ran
        // first. A null page leaves the list unchanged.
        if (list != null) {
            proList.addAll(list);
            adapter.notifyDataSetChanged();//刷新数据
        }
    }

    @Override
    public void clearList() {
        proList.clear();
        adapter.notifyDataSetChanged();//刷新数据
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregisters with the same key and observable that were registered in onCreateView, after
        // the views have been unbound.
        RxBus.getInstance().unregister("PRO_REG_EVENT", eventObservable);
    }

}
