/*
 * Lists registration plans with pull-to-refresh and paging, under two filter tabs for school year
 * and term. onCreate builds the list in initViews, then the presenter loads data and drives the
 * view through callbacks. updataList and clearList handle rows, setShoolYear and setTerm set the
 * tab labels, and updataSchoolYearSs, updataTermSs and restoreView switch the tab highlight and
 * the tvZhezhao overlay. Tapping a row opens RegProListActivity with that plan, and each
 * PRO_REG_EVENT reloads the list.
 */
package com.velrania.user.module.reg.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.base.rx.RxRegEvent;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.reg.adapter.RegPlanListAdapter;
import com.velrania.user.module.reg.presenter.RegPlanListPresenter;
import com.velrania.user.module.reg.presenter.RegPlanListPresenterImpl;
import com.velrania.user.module.reg.entity.RegPlanVO;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 报名
 */

public class RegPlanListActivity extends BaseActivity implements RegPlanListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_school_year)
    TextView tvSchoolYear;
    @BindView(R.id.fly_school_year)
    FrameLayout flySchoolYear;
    @BindView(R.id.iv_school_year)
    ImageView ivSchoolYear;
    @BindView(R.id.tv_term)
    TextView tvTerm;
    @BindView(R.id.fly_term)
    FrameLayout flyTerm;
    @BindView(R.id.iv_term)
    ImageView ivTerm;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_zhezhao)
    TextView tvZhezhao;

    private RegPlanListPresenter presenter;
    /**
     * The adapter holds this same list, so it must be mutated in place and then followed by a
     * notify call.
     */
    private List<RegPlanVO> planList = new ArrayList<>();
    private RegPlanListAdapter adapter;
    /**
     * Kept so onDestroy can unregister exactly what the bus returned.
     */
    private Observable<RxRegEvent> regEventObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_plan_list);
        ButterKnife.bind(this);
        initViews();
        // Runs after initViews, because the list callbacks use the adapter created there.
        presenter = new RegPlanListPresenterImpl(context, this, llyEmpty, refreshLayout);
        presenter.firstLoad(true);
        regEventObservable = RxBus.getInstance().register("PRO_REG_EVENT");
        // Any event on this tag refreshes the list; the event's contents are not read.
        regEventObservable.subscribe(new Action1() {
            @Override
            public void call(Object obj) {
                handleRegEvent((RxRegEvent) obj);
            }

            private void handleRegEvent(RxRegEvent event) {
                presenter.refresh(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no further events reach this destroyed
        // activity.
        RxBus.getInstance().unregister("PRO_REG_EVENT", regEventObservable);
    }

    private void initViews() {
        tvTitle.setText("报名");
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new RegPlanListAdapter(context, planList);
        adapter.setOnItemClickListener(new OnItemClickListener<RegPlanVO>() {
            @Override
            public void onItemClick(int position, RegPlanVO item) {
                // The whole plan goes into the DATA extra; RegProListActivity receives it for its
                // tab pages.
                Intent intent = new Intent(context, RegProListActivity.class);
                intent.putExtra("DATA", item);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setImageAndAnim(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {// 下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down passes false, matching the bus handler; only firstLoad passes true.
                presenter.refresh(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {// 加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
    }

    /**
     * Highlights the school-year tab: its frame gets the grey bottom-line background and the term
     * frame the white one. Only the school-year arrow shows, and the overlay appears.
     */
    @Override
    public void updataSchoolYearSs() {
        flySchoolYear.setBackgroundResource(R.drawable.layer_grey_bottom_line_red);
        flyTerm.setBackgroundResource(R.drawable.layer_white_bottom_line_red);
        ivSchoolYear.setVisibility(View.VISIBLE);
        ivTerm.setVisibility(View.INVISIBLE);
        tvZhezhao.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of updataSchoolYearSs with the roles of the two tabs swapped.
     */
    @Override
    public void updataTermSs() {
        flyTerm.setBackgroundResource(R.drawable.layer_grey_bottom_line_red);
        flySchoolYear.setBackgroundResource(R.drawable.layer_white_bottom_line_red);
        ivTerm.setVisibility(View.VISIBLE);
        ivSchoolYear.setVisibility(View.INVISIBLE);
        tvZhezhao.setVisibility(View.VISIBLE);
    }

    /**
     * Both frames go back to plain white and both arrows become INVISIBLE. The overlay is set to
     * GONE rather than INVISIBLE, so it also gives up its layout space.
     */
    @Override
    public void restoreView() {
        flyTerm.setBackgroundColor(Color.WHITE);
        flySchoolYear.setBackgroundColor(Color.WHITE);
        ivTerm.setVisibility(View.INVISIBLE);
        ivSchoolYear.setVisibility(View.INVISIBLE);
        tvZhezhao.setVisibility(View.GONE);
    }

    /**
     * Shows only the name; the value is dereferenced without a check, so it must not be null.
     */
    @Override
    public void setShoolYear(Id8NameVO schoolYear) {
        tvSchoolYear.setText(schoolYear.getName());
    }

    @Override
    public void setTerm(Id8NameVO term) {
        tvTerm.setText(term.getName());
    }

    @Override
    public void updataList(List<RegPlanVO> dataList) {
        // Null is ignored and non-null batches are appended, so a fresh load needs clearList
        // first.
        if (dataList != null) {
            planList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearList() {
        planList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Tab taps hand the tapped frame itself to the presenter; the back tap just closes the screen.
     */
    @OnClick({R.id.lly_back, R.id.fly_school_year, R.id.fly_term})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.fly_school_year:
                presenter.chooseSchoolYear(view);
                break;
            case R.id.fly_term:
                presenter.chooseTerm(view);
                break;
        }
    }
}
