/*
 * Shows a one-column list of projects for the plan passed in the fragment arguments under "DATA",
 * with pull-to-refresh and load-more handed to a CentralizedPresenter. The presenter drives the
 * list through the RegProListView callbacks: clearList empties proList and updataList appends to
 * it, and both notify the adapter that was built over that list. An RxBus subscription on
 * "PRO_REG_EVENT" lets other screens ask for a refresh, and onDestroyView removes it along with
 * the view bindings.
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
import com.velrania.user.module.reg.presenter.CentralizedPresenter;
import com.velrania.user.module.reg.presenter.ProListPresenter;
import com.velrania.user.module.reg.entity.RegPlanVO;
import com.velrania.user.module.reg.entity.RegProVO;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class CentralizedFragment extends BaseFragment implements RegProListView {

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
    Unbinder unbinder;

    private ProListPresenter presenter;
    private RegProListAdapter adapter;
    private RegPlanVO plan;
    /**
     * Created once and never reassigned, because the adapter is given this instance in initViews;
     * the list callbacks only change its contents.
     */
    private List<RegProVO> proList = new ArrayList<>();
    /**
     * Kept so onDestroyView can unregister this same observable from RxBus.
     */
    private Observable<RxRegEvent> eventObservable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_job_history, null);
        // Binding has to come first, since initViews and the presenter both use the bound views;
        // the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // initViews runs before any loading because it creates the adapter that updataList and
        // clearList notify.
        initViews();
        // Besides this view, the presenter is given the empty-state container and the refresh
        // layout directly.
        presenter = new CentralizedPresenter(getActivity(), this, llyEmpty, refreshLayout);
        // The arguments must hold a Serializable RegPlanVO under "DATA"; its id is passed to the
        // presenter before the first load.
        plan = (RegPlanVO) getArguments().getSerializable("DATA");
        presenter.setPlanId(plan.getId());
        presenter.loadData(true);
        eventObservable = RxBus.getInstance().register("PRO_REG_EVENT");
        eventObservable.subscribe(new Action1<RxRegEvent>(){
            @Override
            public void call(RxRegEvent event) {
                // Only type 1 is acted on, with the same refresh call the pull gesture makes; any
                // other type is ignored.
                switch (event.getEventType()) {
                    // reload the project list
                    case 1:
                        presenter.refresh(false);
                        break;
                    default:
                        break;
                }
            }
        });
        return view;
    }

    private void initViews() {
        // A staggered grid with a single span lays out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new RegProListAdapter(getContext(), proList);
        adapter.setOnItemClickListener(new OnItemClickListener<RegProVO>() {
            @Override
            public void onItemClick(int position, RegProVO data) {
                // Opens the detail screen with the tapped project under the same "DATA" key this
                // fragment reads its plan from.
                Intent intent = new Intent(getContext(), CentralizedDetailActivity.class);
                intent.putExtra("DATA", data);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader((com.scwang.smartrefresh.layout.api.RefreshHeader) new GifHeader(getContext()).setAnimRes(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((com.scwang.smartrefresh.layout.api.RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        // Pull-down and pull-up only delegate to the presenter; this fragment keeps no paging
        // state of its own.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                presenter.refresh(false);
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
    public void updataList(List<RegProVO> list) {
        // Appends rather than replaces, so a page from loadMore extends the list; a null page
        // leaves both the list and the adapter untouched. Replacing the contents takes a clearList
        // call before this one.
        if (list != null) {
            proList.addAll(list);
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
        // Unbinding nulls the view fields, and dropping the bus registration stops later events
        // from triggering a refresh once those views are gone.
        unbinder.unbind();
        RxBus.getInstance().unregister("PRO_REG_EVENT", eventObservable);
    }
}
