/*
 * Plan picker that loads through SignPlanRecordPresenter and, when a different plan is chosen,
 * posts a type-6 RxSignEvent on "SIGN_EVENT". SignHistoryFragment's handler reacts only to type 3,
 * so this event does not change its plan. The presenter fills the shared planList through
 * clearList and updataList, the entry matching the "ID" extra is marked, and the screen closes
 * after any pick. A retry view appears on network errors while nothing is listed.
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
import com.velrania.user.sign.presenter.SignPlanRecordPresenter;

import java.util.ArrayList;
import java.util.List;

public class SignPlanQinfenListActivity extends XybActivity implements SignPlanListView {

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
     * Trainee ID of the current plan from the "ID" extra. When it is null, nothing is marked and
     * picks post no event.
     */
    private String traineeId;


    /**
     * updataList only appends, so a reload must clear first or entries repeat.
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
                if (traineeId != null) {
                    if (!traineeId.equals(entity.getTraineeId())) { // 如果实习计划发生改变
                        // Type 6 is posted only when the picked trainee ID differs from the
                        // current one.
                        RxSignEvent rxSignEvent = new RxSignEvent(6, entity);
                        RxBus.getInstance().post("SIGN_EVENT", rxSignEvent);
                    }
                }
                SignPlanQinfenListActivity.this.finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh passes false; the retry button in showNetError passes true.
                presenter.setToggleB(false);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_plan_list);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        traineeId = getIntent().getStringExtra("ID");
        initView();
        // Created after initView so that the adapter exists before the first load with true.
        presenter = new SignPlanRecordPresenter(this, this, empty, refreshLayout);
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
    public void showNetError() {
        // The error view appears only while no rows are listed; with rows on screen, a network
        // error shows nothing here. Retry hides the view and reloads.
        if (planList.size() == 0) {
            empty.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    empty.hide();
                    presenter.setToggleB(true);
                }
            });
        }
    }

    @Override
    public void updataList(List<SignPlanListVO> planDefaultVOList) {
        if (planDefaultVOList == null) {
            return;
        }
        // Each group marks only its first entry with the matching trainee ID, since break exits
        // just the inner loop.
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
        // Appended after marking, so the adapter draws the selected flags.
        planList.addAll(planDefaultVOList);
        adapter.notifyDataSetChanged();
    }




}
