/*
 * Lists the user's internship plans in groups, marks the one matching the trainee ID from the "ID"
 * intent extra, and lets the user pick another. SignPlanListPresenter loads the data and calls
 * back through SignPlanListView: clearList empties the shared planList and updataList appends a
 * batch to it. Picking a plan with a different trainee ID posts a type-3 RxSignEvent on
 * "SIGN_EVENT", which SignHistoryFragment uses to switch its plan. The screen closes after any
 * pick.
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
import com.velrania.user.sign.presenter.SignPlanListPresenter;

import java.util.ArrayList;
import java.util.List;

public class SignPlanListActivity extends XybActivity implements SignPlanListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.empty)
    DorvabexEmptyView empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SignPlanListAdapter adapter;
    private SignToggleView presenter;
    private List<SignPlanListVO> planList = new ArrayList<>();
    /**
     * Trainee ID of the current plan. When it is null, no entry is marked and picks post no event.
     */
    private String traineeId;

    /**
     * updataList only appends, so a reload must call this first or entries would repeat.
     */
    @Override
    public void clearList() {
        planList.clear();
        adapter.notifyDataSetChanged();
    }



    /**
     * 初始化界面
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
            public void onItemClick(int position, PlanDefaultVO entity) {
                // With no current ID, or the same ID picked again, the screen just closes without
                // posting.
                if (traineeId != null) {
                    if (!traineeId.equals(entity.getTraineeId())) { // 如果实习计划发生改变
                        RxSignEvent rxSignEvent = new RxSignEvent(3, entity);
                        RxBus.getInstance().post("SIGN_EVENT", rxSignEvent);
                    }
                }
                SignPlanListActivity.this.finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // false is passed for pull-to-refresh, while the first load uses setToggleA(true).
                presenter.setToggleB(false);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_plan_list);
        // Must run before initView, which reads the bound views.
        ButterKnife.bind(this);
        traineeId = getIntent().getStringExtra("ID");
        initView();
        // Created after initView so that the adapter and list exist before loading starts. The
        // refresh listener reads the presenter field only when a refresh actually fires.
        presenter = new SignPlanListPresenter(this, this, empty, refreshLayout);
        presenter.setToggleA(true);
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_right:
                // The help button hands control to the presenter.
                presenter.showToggleReset();
                break;
        }
    }

    @Override
    public void updataList(List<SignPlanListVO> planDefaultVOList) {
        if (planDefaultVOList == null) {
            return;
        }
        // Each group marks only its first matching entry, because break leaves just the inner
        // loop. A trainee ID that appears in several groups is marked once per group.
        if (traineeId != null) {
            for (SignPlanListVO signPlanListVO : planDefaultVOList) {
                List<SignPlanVO> dataList = signPlanListVO.getDateList();
                if (dataList != null) {
                    for (SignPlanVO signPlanVO : dataList) { // 比对ID
                        if (traineeId.equals(signPlanVO.getTraineeId())) {
                            signPlanVO.setSelected(true);
                            break;
                        }
                    }
                }
            }
        }
        // Appended after marking, so the adapter sees the selected flags on its first redraw.
        planList.addAll(planDefaultVOList);
        adapter.notifyDataSetChanged();
    }




}
