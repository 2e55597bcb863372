/*
 * Lists the user's earlier feedback and lets them rate each reply. onCreate binds views, builds
 * the presenter, sets up the list and then asks for the first load. The presenter calls back
 * setHistory, showNetError or upDataList. histories is the single list shared with
 * SpitHistoryAdapter, and setHistory replaces its contents in place. Pull-to-refresh, the retry
 * button and the first load all go through presenter.loadHistory with the refresh layout.
 */
package com.velrania.user.module.help_center.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.help.presenter.SpitHistoryPresenterImpl;
import com.velrania.user.help.view.SpitHistoryPresenter;
import com.velrania.user.help.view.SpitHistoryView;
import com.velrania.user.module.help_center.adapter.SpitHistoryAdapter;
import com.velrania.user.module.help_center.entity.SpitHistoryVO;

import java.util.ArrayList;
import java.util.List;

public class SpitHistoryActivity extends XybActivity implements SpitHistoryView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.empty)
    DorvabexEmptyView empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_pro)
    TextView tvPro;

    private SpitHistoryPresenter presenter;
    /**
     * Same instance the adapter reads; it is only ever cleared and refilled, never replaced.
     */
    private List<SpitHistoryVO> histories = new ArrayList<>();
    private SpitHistoryAdapter historyAdapter;

    /**
     * 初始化视图
     */
    private void initView() {
        tvTitle.setText(R.string.history_feedback);
        FoucsLinearLayoutManager layoutManager = new FoucsLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        historyAdapter = new SpitHistoryAdapter(context, histories);
        recyclerView.setAdapter(historyAdapter);

        historyAdapter.setFeedbackListener(new SpitHistoryAdapter.SpitFeedbackListener() {
            @Override
            public void onNotSolvedClick(SpitHistoryVO vo) {
                // 0 marks the reply as not solving the problem and 1 as resolved; the presenter
                // receives the item itself.
                presenter.markUseful(vo, 0);
            }

            @Override
            public void onResolvedClick(SpitHistoryVO vo) {
                presenter.markUseful(vo, 1);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh passes false, while the first load and the retry pass true.
                presenter.loadHistory(false, SpitHistoryActivity.this.refreshLayout);
            }
        });

        // The string resource is rendered as HTML text, so markup inside it is displayed as
        // formatting.
        tvPro.setText(StringUtils.toHtmlText(getString(R.string.have_not_solved_your_problem)));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spit_histroty);
        ButterKnife.bind(this);

        presenter = new SpitHistoryPresenterImpl(this, this);

        initView();
        presenter.loadHistory(true, this.refreshLayout);
        // Runs right after the first load request.
        presenter.postFeedbackEvent();
    }

    @OnClick({R.id.lly_back, R.id.tv_pro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_pro:
                presenter.contactService();
                break;
        }
    }

    @Override
    public void setHistory(List<SpitHistoryVO> list) {
        // A null or empty result shows the empty view but leaves any previous items in place.
        if (list != null && list.size() > 0) {
            empty.setVisibility(View.GONE);

            histories.clear();
            histories.addAll(list);
            historyAdapter.notifyDataSetChanged();
        } else {
            empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示错误提示
     */
    @Override
    public void showNetError() {
        // The network error page only shows when nothing is listed yet; otherwise the current
        // items stay visible.
        if (histories.size() == 0) {
            empty.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the error view before reloading, so the list can show again if the
                    // retry succeeds.
                    empty.hide();
                    presenter.loadHistory(true, refreshLayout);
                }
            });
        }
    }

    @Override
    public void upDataList() {
        // Only a refresh is done here; the list contents are not changed by this method.
        toast(R.string.thank_you_for_your_feedback);
        historyAdapter.notifyDataSetChanged();
    }
}
