/*
 * Shows the user's saved job posts in a pull-to-refresh list and handles row, delete and apply
 * taps. JobPostCollectPresenter runs the loading and the actions and reports back through the
 * JobPostCollectListView methods here, which edit items and then notify the adapter. Job-post
 * events on the RxBus with types 9, 10 or 11 trigger a refresh. That registration is removed in
 * onDestroy.
 */
package com.velrania.user.module.job_post.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxJobPostHome;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.jobpost.collect.view.JobPostCollectListView;
import com.velrania.user.jobpost.collect.presenter.JobPostCollectPresenter;
import com.velrania.user.module.job_post.adapter.JobPostCollectListAdapter;
import com.velrania.user.module.job_post.entity.JobPostCollectVO;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 职位收藏夹
 */
public class JobPostCollectActivity extends XybActivity implements JobPostCollectListView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty)
    DorvabexEmptyView empty;

    private JobPostCollectListAdapter adapter;
    /**
     * The list handed to the adapter. clearList, updataList and deleteSuccess change it and then
     * call notifyDataSetChanged.
     */
    private List<JobPostCollectVO> items = new ArrayList<JobPostCollectVO>();
    private Observable<RxJobPostHome> eventObservable;
    private JobPostCollectPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_job_post_collect);
        ButterKnife.bind(this);
        // Views must be bound before this line, because the presenter receives the empty view and
        // the refresh layout. initView follows so that the adapter exists before loadData can
        // deliver rows.
        presenter = new JobPostCollectPresenter(this, this ,empty, refreshLayout);
        initView();
        subscribeJobPostEvent();
        presenter.loadData(true);
    }

    private void initView() {
        tvTitle.setText(R.string.position_collect);
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
        adapter = new JobPostCollectListAdapter(this, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemActionListener(new JobPostCollectListAdapter.JobPostItemActionListener() {
            @Override
            public void onItemClick(JobPostCollectVO vo) {
                // Lapsed posts (apply state 2) do not open the detail page; every other state
                // does.
                if(vo.getApplypost() != 2){
                    presenter.openDetail(vo);
                }
            }

            @Override
            public void onDeleteClick(JobPostCollectVO vo) {
                // The presenter also receives the item list and the adapter for the cancel-collect
                // action.
                presenter.cancelCollect(vo, items, adapter);
            }

            @Override
            public void onDeliveryClick(JobPostCollectVO vo, int position) {
                presenter.sendResume(vo, position, adapter);
            }
        });

        // Pull-down calls presenter.refresh(false), and pull-up calls presenter.loadData(false).
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refresh(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadData(false);
            }
        });
        empty.setPrimaryAction("前往职位", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
    private void subscribeJobPostEvent(){
       //注册监听
         eventObservable = RxBus.getInstance().register("JOB_POST_EVENT");
         eventObservable.subscribe(new Action1<RxJobPostHome>() {
             @Override
             public void call(RxJobPostHome rxBusBaseMessage) {
                switch (rxBusBaseMessage.getEventType()) {
                    // Event types 9, 10 and 11 reload the list; all other types are ignored.
                    case 9:
                    case 10:
                    case 11:
                        presenter.refresh(false);
                        break;
                    default:
                        break;
                }

             }
         });
    }
    @OnClick({R.id.lly_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration made under the same key in subscribeJobPostEvent.
        RxBus.getInstance().unregister("JOB_POST_EVENT",eventObservable);
    }

    @Override
    public void deleteSuccess(JobPostCollectVO vo) {
        if(vo != null){
            items.remove(vo);
            adapter.notifyDataSetChanged();
            if(items.size() == 0){
                empty.show();
            }
        }

    }

    @Override
    public void clearList() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updataList(List<JobPostCollectVO> list) {
        // Appends to the current items instead of replacing them; clearList is the call that
        // empties the list.
        if(list != null){
            items.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNetError() {
        // The error view replaces only an empty list, so rows already on screen stay visible after
        // a failed load. Its retry hides the view and calls refresh(true).
        if(items.size() == 0){
            empty.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    empty.hide();
                    presenter.refresh(true);
                }
            });
        }
    }
}
