/*
 * Shows a recruitment list whose items open a job detail screen by post id. onCreate binds the
 * views and builds the adapter and refresh controls. It then hands the empty view and the refresh
 * layout to RecruitListPresenter and asks it for the first load. Results come back through
 * clearList and updataList, which empty or extend recruitList and notify the adapter.
 */
package com.velrania.user.module.msg.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.job_recommend.ui.JobRecommendDetailActivity;
import com.velrania.user.module.msg.adapter.RecruitListAdapter;
import com.velrania.user.module.msg.entity.RecruitVO;
import com.velrania.user.msg.presenter.RecruitListPresenter;
import com.velrania.user.msg.contract.PracticeMsgPresenter;
import com.velrania.user.msg.contract.RecruitItemListView;

import java.util.ArrayList;
import java.util.List;

public class RecruitListActivity extends BaseActivity implements RecruitItemListView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PracticeMsgPresenter presenter;
    /**
     * Passed to the adapter in initViews and changed only by updataList and clearList, each
     * followed by notifyDataSetChanged.
     */
    private List<RecruitVO> recruitList = new ArrayList<>();
    private RecruitListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_list);
        ButterKnife.bind(this);
        // initViews runs before the presenter exists, so the adapter and the refresh listeners are
        // ready before the first load is requested; the listeners reach the presenter only once a
        // pull happens.
        initViews();
        // This class sets no visibility on llyEmpty and never finishes the refresh layout; both
        // are passed to the presenter here.
        presenter = new RecruitListPresenter(this, this, llyEmpty, refreshLayout);
        presenter.loadList(true);
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }

    private void initViews() {
        tvTitle.setText("招聘小助手");
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new RecruitListAdapter(context, recruitList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<RecruitVO>() {
            @Override
            public void onItemClick(int position, RecruitVO entity) {
                Intent intent = new Intent(context, JobRecommendDetailActivity.class);
                // The detail screen receives only the post id, under the extra key ID.
                intent.putExtra("ID", entity.getPostId());
                startActivity(intent);
            }
        });

        refreshLayout.setRefreshHeader((com.scwang.smartrefresh.layout.api.RefreshHeader) new GifHeader(context).setAnimRes(R.drawable.refresh_01, R.anim.refresh));
        // The footer shown during pull-up loading is a ball pulse animation in the primary colour.
        refreshLayout.setRefreshFooter((com.scwang.smartrefresh.layout.api.RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        // Pulling down calls refreshList(false) and pulling up calls loadList(false). Their results reach
        // the list only through clearList and updataList.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refreshList(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout pullToRefreshLayout) {
                presenter.loadList(false);
            }
        });
    }

    @Override
    public void updataList(List<RecruitVO> recruitBeanList) {
        // A null list is ignored; otherwise the items are appended after those already shown.
        if(recruitBeanList != null){
            recruitList.addAll(recruitBeanList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearList() {
        // Clears all items and redraws the list; it does not touch llyEmpty.
        recruitList.clear();
        adapter.notifyDataSetChanged();
    }
}
