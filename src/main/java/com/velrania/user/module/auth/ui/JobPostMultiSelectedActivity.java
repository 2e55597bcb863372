/*
 * Lets the user pick up to maxNum job posts from three linked lists in a right-hand drawer, and
 * shows each pick as a removable chip in a flow layout. A tap on a first-column entry opens the
 * drawer and passes its id to the presenter, which answers through setData, setData2 and setData3
 * to fill the three columns' backing lists. The third column's adapter holds the selection, and
 * flowViews maps each selected id to its chip, so a pick can be undone from either the list or the
 * chip. Picks can also arrive as RxBus events, and Save posts the selection back on the same key
 * and closes the screen.
 */
package com.velrania.user.module.auth.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.ScreenUtils;
import com.dorvabex.weight.FlowLayout;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.velrania.user.R;
import com.velrania.user.auth.contract.InputListener;
import com.velrania.user.auth.contract.MultiListView;
import com.velrania.user.auth.presenter.JobIntentionPresenter;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.module.auth.adpater.JobList2NewAdapter;
import com.velrania.user.module.auth.adpater.JobList3NewAdapter;
import com.velrania.user.module.auth.adpater.JobListNewAdapter;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class JobPostMultiSelectedActivity extends XybActivity implements MultiListView {
    private InputListener presenter;
    private JobListNewAdapter jobListAdapter;
    /**
     * Each backing list is handed to its adapter at creation, so the setData methods change these
     * lists in place and then notify the adapter.
     */
    private List<Id8NameVO> jobList = new ArrayList<>(); // 第一列(UI)
    private JobList2NewAdapter jobList2Adapter;
    private List<Id8NameVO> subJobList = new ArrayList<>(); // 第二列(UI)
    private JobList3NewAdapter jobList3Adapter;
    private List<Id8NameVO> selectableList = new ArrayList<>(); // 第三列(UI)
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_2)
    RecyclerView recyclerView2;
    @BindView(R.id.recycler_view_3)
    RecyclerView recyclerView3;
    private ResumeDetailVO.JobsIntension jobsIntension;
    /**
     * Upper limit on picks, taken from the MAX_NUM extra. It is shown in the header, passed to the
     * third adapter and checked before a searched item is added.
     */
    private int maxNum;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.lly_drawerLayout)
    LinearLayout llyDrawerLayout;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_max_num)
    TextView tvMaxNum;
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    /**
     * Chip views keyed by job id. Every path that drops a pick removes the entry here and its view
     * from flowlayout together, which keeps the two in step.
     */
    private HashMap<String, View> flowViews = new HashMap<>();
    @BindView(R.id.tv_no_select)
    TextView tvNoSelect;

    /**
     * Kept so that onDestroy can unregister the same observable it registered.
     */
    private Observable<RxResume> resumeEvents;

    /**
     * 更新选择(UI)
     */
    private void updateSelectedNum(int num){
        // With zero picks the placeholder text replaces the chip area and the count takes the
        // muted colour; any other count does the reverse. Callers pass the adapter's current
        // selection size, so this must run after the selection has changed.
        if (num == 0) {
            tvNoSelect.setVisibility(View.VISIBLE);
            flowlayout.setVisibility(View.GONE);
            tvSelectNum.setTextColor(Color.parseColor("#999999"));
        } else {
            tvNoSelect.setVisibility(View.GONE);
            flowlayout.setVisibility(View.VISIBLE);
            tvSelectNum.setTextColor(Color.parseColor("#FF453A"));
        }
        tvSelectNum.setText(String.valueOf(num));
    }

    /**
     * 页面
     */
    private void initView() {
        tvMaxNum.setText(String.valueOf(maxNum));
        // The please_select_job_post_max string gets maxNum filled in, so a limit of 3 shows 3 in
        // the placeholder.
        tvNoSelect.setText(String.format(getString(R.string.please_select_job_post_max), maxNum));
        // 第一列
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(this));
        jobListAdapter = new JobListNewAdapter(context, jobList);
        recyclerView.setAdapter(jobListAdapter);
        jobListAdapter.setListener(new OnItemClickListener<Id8NameVO>() {
            @Override
            public void onItemClick(int position, Id8NameVO id8NameVO) {
                // Every tap opens the right drawer again; closing it later clears the highlights
                // in the first two columns (see onDrawerClosed).
                drawerLayout.openDrawer(Gravity.RIGHT);
                presenter.onInput(id8NameVO.getId());
            }
        });
        // 第二列
        recyclerView2.setLayoutManager(new FoucsLinearLayoutManager(this));
        jobList2Adapter = new JobList2NewAdapter(context, subJobList);
        recyclerView2.setAdapter(jobList2Adapter);
        jobList2Adapter.setListener(new OnItemClickListener<Id8NameVO>() {
            @Override
            public void onItemClick(int position, Id8NameVO id8NameVO) {
                // Makes the same presenter.onSearch call that setData2 makes for the first entry
                // of a new list.
                presenter.onSearch(id8NameVO.getId());
            }
        });
        // 第三列
        recyclerView3.setLayoutManager(new FoucsLinearLayoutManager(this));
        jobList3Adapter = new JobList3NewAdapter(context, selectableList, maxNum);
        recyclerView3.setAdapter(jobList3Adapter);
        jobList3Adapter.setListener(new OnItemClickListener<Id8NameVO>() {
            @Override
            public void onItemClick(int position, Id8NameVO id8NameVO) {
                // The item's isSelected value picks the branch. True adds a chip. False removes
                // the item from the adapter's selection, from the flow layout and from flowViews.
                // Either way, the count is refreshed afterwards.
                if(id8NameVO.isSelected()){
                    addFlowItem(id8NameVO);
                }else{
                    jobList3Adapter.removeSelected(id8NameVO);
                    flowlayout.removeView(flowViews.get(id8NameVO.getId()));
                    flowViews.remove(id8NameVO.getId());
                }
                updateSelectedNum(jobList3Adapter.getSelectedList().size());
            }
        });

        // When an existing intention was passed in, its positionApplied entries seed the third
        // adapter's selection and each gets a chip, so the page opens with the earlier picks. A
        // null intention or an empty list leaves the selection empty.
        if (jobsIntension != null) {
            List<Id8NameVO> positionApplied = jobsIntension.getPositionApplied();
            if (positionApplied != null && positionApplied.size() > 0) {
                jobList3Adapter.addAllSelected(positionApplied);
                // 页面展示(UI)
                List<Id8NameVO> selectedList = jobList3Adapter.getSelectedList();
                for (Id8NameVO id8NameVO : selectedList) {
                    addFlowItem(id8NameVO);
                }
            }
        }
        // This runs even with no seed data, so the placeholder and a count of 0 are shown from the
        // start.
        updateSelectedNum(jobList3Adapter.getSelectedCount());
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) llyDrawerLayout.getLayoutParams();
        // The drawer width is seven eighths of the screen width, and the division is done first on
        // integers: 1080 px gives 1080 / 8 = 135, and 135 * 7 = 945.
        params.width = ScreenUtils.getScreenSize(context, true)[0] / 8 * 7;
        llyDrawerLayout.setLayoutParams(params);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing the drawer only clears the highlights in the first two columns; the
                // third column's selection and the chips stay as they are.
                jobListAdapter.clearSelection();
                jobList2Adapter.clearSelection();
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }
        });
    }

    /**
     * 接收前置页面过来的求职意向
     */
    private void subscribeResumeEvent() {
        resumeEvents = RxBus.getInstance().register("RESUME_EVENT");
        resumeEvents.subscribe(new Action1<RxResume>() {
            @Override
            public void call(RxResume rxResume) {
                // Only type 28 is handled. Any other type on this key, including the type 6 that
                // Save posts here, falls through the switch and is ignored.
                switch (rxResume.getEventType()) {
                    case 28: // 求职意向-->搜索
                        // The limit is checked before the event data is read. With maxNum 3 and
                        // three picks, a fourth is refused with a toast, even when it would match
                        // an existing pick.
                        if(jobList3Adapter.getSelectedList().size()>=maxNum){
                            toast(String.format(getString(R.string.only_XX_can_be_inserted_at_most), maxNum));
                            return;
                        }
                        Id8NameVO jobs_intension = rxResume.getSearchData();
                        if (jobs_intension != null) {
                            // Picks are matched by id, not by object identity, so a searched item
                            // whose id is already picked adds nothing.
                            boolean isExist = false;
                            for (Id8NameVO vo : jobList3Adapter.getSelectedList()) {
                                if (jobs_intension.getId().equals(vo.getId())) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (!isExist) {
                                // The item is flagged selected before it joins the adapter's
                                // selection, which matches the state of picks made in the list.
                                jobs_intension.setSelected(true);
                                jobList3Adapter.addSelected(jobs_intension);
                                updateSelectedNum(jobList3Adapter.getSelectedList().size());
                                addFlowItem(jobs_intension);
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        //下面的用法的是overridePendingTransition，注意，一定要在finish()或startActivity之后
        overridePendingTransition(0, R.anim.act_close_exit);//没有入场动画，
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_post_multi_selected);
        ButterKnife.bind(this);
        presenter = new JobIntentionPresenter(this, this);
        // Falls back to 3 when the caller passes no MAX_NUM.
        maxNum = getIntent().getIntExtra("MAX_NUM", 3);
        // May be null; initView then starts with no picks.
        jobsIntension = (ResumeDetailVO.JobsIntension) getIntent().getSerializableExtra("DATA");
        // initView must run before subscribeResumeEvent and onRetry, because the event handler and
        // the data callbacks use the adapters it creates.
        initView();
        subscribeResumeEvent();
        presenter.onRetry(); //查询第一列
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same key and observable that were registered in
        // subscribeResumeEvent.
        RxBus.getInstance().unregister("RESUME_EVENT", resumeEvents);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open right drawer first and consumes the key. The default handling runs
        // only when the drawer is already closed.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.lly_back, R.id.lly_search, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    finish();
                }
                break;
            case R.id.lly_search:
                // The search entry only calls presenter.onClear; searched picks reach this screen
                // through the type 28 handler.
                presenter.onClear();
                break;
            case R.id.tv_save:
                // Save posts event type 6 with the adapter's selected list on RESUME_EVENT, then
                // finishes.
                RxResume rxResume = new RxResume(6, jobList3Adapter.getSelectedList());
                RxBus.getInstance().post("RESUME_EVENT", rxResume);
                finish();
                break;
        }
    }

    @Override
    public void setData(List<Id8NameVO> list) { // 第一列
        if (list != null) {
            // New entries are appended without clearing, so each call adds to what the first
            // column already shows.
            jobList.addAll(list);
            jobListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setData2(List<Id8NameVO> list) { // 第二列
        if (list != null && list.size() > 0) {
            // A new second-column list selects its first entry on its own: position 0 is
            // highlighted and its id goes to presenter.onSearch, as a tap would do. A null or
            // empty list changes nothing and leaves the old second column in place.
            presenter.onSearch(list.get(0).getId());
            subJobList.clear();
            jobList2Adapter.setSelectedPosition(0);
            subJobList.addAll(list);
            jobList2Adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setData3(List<Id8NameVO> list) { // 第三列
        if (list != null) {
            // Before the new entries are shown, each one whose id matches a current pick is
            // flagged selected, so earlier picks show as checked when a category is loaded again.
            // For example, with picks {A} and list [A, B], only A is flagged.
            selectableList.clear();
            // 页面展示(UI)
            for (Id8NameVO id8NameVO : list) {
                for (Id8NameVO vo : jobList3Adapter.getSelectedList()) {
                    if (id8NameVO.getId().equals(vo.getId())) {
                        id8NameVO.setSelected(true);
                    }
                }
            }
            selectableList.addAll(list);
            jobList3Adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one chip with the item's name and records it in flowViews. It does not change the
     * adapter's selection, which the caller updates. Tapping the chip removes the pick from the
     * adapter, drops the chip and its map entry, and refreshes the count.
     */
    private void addFlowItem(final Id8NameVO id8NameVO) {
        View view = View.inflate(context, R.layout.view_flow_item_jobs_expectancy_new, null);
        TextView textView = view.findViewById(R.id.tv_name);
        textView.setText(id8NameVO.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jobList3Adapter.removeSelected(id8NameVO);
                flowlayout.removeView(flowViews.get(id8NameVO.getId()));
                flowViews.remove(id8NameVO.getId());
                updateSelectedNum(jobList3Adapter.getSelectedCount());
            }
        });
        flowViews.put(id8NameVO.getId(), view);
        flowlayout.addView(view);
    }
}
