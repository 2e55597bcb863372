/*
 * Shows a list of sign plans that a presenter fills through the SignPlanListView callbacks, and
 * lets the user pick an entry that is passed on through a bus event. onCreate binds the views,
 * reads the "ID" extra as the currently selected trainee, and builds the adapter over planList. It
 * then creates the presenter with the empty view and refresh layout and calls setToggleA(true).
 * The presenter calls clearList, updataList and showNetError, while pull-to-refresh and the error
 * retry call back into it. planList is shared with the adapter, so it is always changed in place
 * and followed by notifyDataSetChanged.
 */
package com.velrania.user.module.sign.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxSignEvent;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.module.sign.adapter.SignPlanListAdapter;
import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.sign.entity.SignPlanListVO;
import com.velrania.user.module.sign.entity.SignPlanVO;
import com.velrania.user.sign.contract.SignPlanListView;
import com.velrania.user.sign.contract.SignToggleView;
import com.velrania.user.sign.presenter.SignPlanStatPresenter;

import java.util.ArrayList;
import java.util.List;

public class SignPlanStatisticalListActivity extends XybActivity implements SignPlanListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.empty)
    DorvabexEmptyView empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * This is the same list instance the adapter holds, so replacing it instead of mutating it
     * would leave the adapter showing stale data.
     */
    private List<SignPlanListVO> planList = new ArrayList<>();
    private SignToggleView presenter;
    private SignPlanListAdapter adapter;
    /**
     * Is null when the extra is absent; in that case no entry is marked and tapping an entry only
     * closes the screen.
     */
    private String selectedTraineeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_plan_list);
        ButterKnife.bind(this);
        selectedTraineeId = getIntent().getStringExtra("ID");
        initView();
        // Created after initView so that the empty view and refresh layout passed in are already
        // bound; the refresh listener reads presenter only when the user pulls.
        presenter = new SignPlanStatPresenter(this, this, empty, refreshLayout);
        presenter.setToggleA(true);
    }

    /**
     * 初始化
     */
    private void initView() {
        tvTitle.setText(R.string.sign_plan_list);
        tvRight.setText(R.string.sign_help);
        tvRight.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
        adapter = new SignPlanListAdapter(this, planList);
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(new OnItemClickListener<PlanDefaultVO>() {
            @Override
            public void onItemClick(int position, PlanDefaultVO planDefaultVO) {
                // Posts only when the tapped entry belongs to a different trainee. For example,
                // with "A" selected, tapping an entry for "B" posts a type 5 event carrying that
                // entry, while tapping "A" only closes the screen.
                if (selectedTraineeId != null && !selectedTraineeId.equals(planDefaultVO.getTraineeId())) {
                    RxSignEvent rxSignEvent = new RxSignEvent(5, planDefaultVO);
                    RxBus.getInstance().post("SIGN_EVENT", rxSignEvent);
                }
                // Runs on every tap, whether or not an event was posted.
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh passes false, while the network-error retry passes true.
                presenter.setToggleB(false);
            }
        });
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_right:
                presenter.showToggleReset();
                break;
        }
    }

    @Override
    public void clearList() {
        // 清空所有数据
        planList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updataList(List<SignPlanListVO> list) {
        // A null list leaves the current entries untouched.
        if (list == null) {
            return;
        }
        // Within each group, only the first date entry whose trainee matches is marked, so at most
        // one entry per group is highlighted. The incoming objects are changed before they are
        // added.
        if (selectedTraineeId != null) {
            for (SignPlanListVO signPlanListVO : list) {
                List<SignPlanVO> dateList = signPlanListVO.getDateList();
                if (dateList != null) {
                    for (SignPlanVO signPlanVO : dateList) {
                        if (selectedTraineeId.equals(signPlanVO.getTraineeId())) {
                            signPlanVO.setSelected(true);
                            break;
                        }
                    }
                }
            }
        }
        // Appends rather than replaces, so a full reload relies on clearList being called first.
        planList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNetError() {
        // The full-screen error appears only when nothing is listed yet; if entries are present,
        // the failure leaves them visible and shows nothing.
        if (planList.size() == 0) {
            empty.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the error view before asking the presenter to load again.
                    empty.hide();
                    presenter.setToggleB(true);
                }
            });
        }
    }

}
