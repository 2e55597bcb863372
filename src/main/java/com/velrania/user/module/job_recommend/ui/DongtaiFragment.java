/*
 * A list fragment whose data comes from DongtaiPresenterImpl for an id taken from the fragment
 * arguments. It is gated on the current user's isEvaluate flag: otherwise a lock panel replaces
 * the list and load-more does nothing. The presenter gets this fragment as its view, plus the
 * empty and refresh layouts, and pushes results back through updataList and clearList. dataLoaded
 * keeps loadIfEvaluated from fetching twice, and refresh clears it to force a reload. The unlock
 * button opens CommentJobActivity.
 */
package com.velrania.user.module.job_recommend.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.db.helper.DbBangDiConverter;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbBangDiInfo;
import com.velrania.user.module.home.adapter.BangdiListAdapter;
import com.velrania.user.module.home.entity.BangDiListInfoForTypeVO;
import com.velrania.user.module.job_recommend.presenter.DongtaiPresenter;
import com.velrania.user.module.job_recommend.presenter.DongtaiPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：职位推荐动态列表
 */
public class DongtaiFragment extends BaseFragment implements DongtaiView {
    /**
     * Kept so onDestroyView can release the view bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.lly_lock)
    LinearLayout llyLock;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DongtaiPresenter presenter;
    private BangdiListAdapter adapter;
    private List<DbBangDiInfo> dongtaiList = new ArrayList<>();
    /**
     * Set by updataList even when the list is null, reset by refresh, and also writable through
     * setDataLoaded.
     */
    private boolean dataLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dongtai_job, null);
        unbinder = ButterKnife.bind(this, v);
        Bundle bundle = getArguments();
        // Requires arguments containing an "ID" string, which is handed to the presenter.
        String name = bundle.getString("ID");
        // setupViews runs before the presenter exists. This is fine because the load-more listener
        // reads presenter only when the gesture happens.
        setupViews();
        presenter = new DongtaiPresenterImpl(getActivity(), this, name, llyEmpty, refreshLayout);
        return v;
    }

    @Override
    public void updataList(List<BangDiListInfoForTypeVO> list) {
        if (list != null) {
            // DbBangDiConverter turns the received items into DbBangDiInfo entries that are
            // appended, not replaced. A null list adds nothing but still counts as loaded.
            dongtaiList.addAll(DbBangDiConverter.convert(list));
            adapter.notifyDataSetChanged();
        }
        dataLoaded = true;
    }

    @Override
    public void clearList() {
        dongtaiList.clear();
        adapter.notifyDataSetChanged();
    }

    private void setupViews() {
        updateLockState();
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter also receives this fragment along with the activity and the shared list.
        adapter = new BangdiListAdapter(getActivity(), dongtaiList, this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The evaluate flag is checked again on each load-more. When it is false, only the
                // footer spinner is stopped.
                if (UserSession.getCurrentUser(getContext()).isEvaluate()) {
                    presenter.loadMore();
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
    }

    private void updateLockState() {
        // Returns early when the views are unbound, for example after onDestroyView nulled them.
        if (llyLock == null || recyclerView == null)
            return;
        if (UserSession.getCurrentUser(getContext()).isEvaluate()) {
            llyLock.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            llyLock.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why updateLockState checks for null.
        unbinder.unbind();
    }

    // 已评价且尚未加载时加载数据
    public void loadIfEvaluated() {
        // Loads only for an evaluated user with nothing loaded yet, unlocking the list first so
        // results are visible.
        if (UserSession.getCurrentUser(getContext()).isEvaluate() && !dataLoaded) {
            updateLockState();
            presenter.loadData(true);
        }
    }

    public void refresh() {
        // Clearing the flag makes the following loadIfEvaluated fetch again.
        dataLoaded = false;
        loadIfEvaluated();
    }

    public void setDataLoaded(boolean setValue) {
        dataLoaded = setValue;
    }

    @OnClick(R.id.btn_go_unlock)
    public void onViewClicked() { // 去解锁
        startActivity(new Intent(context, CommentJobActivity.class));
    }
}
