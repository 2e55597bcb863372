/*
 * Lets the user choose job expectancy entries from a list of industries, each holding items, with
 * maxNum as the limit, and posts the choice when saved. onCreate reads the limit and any earlier
 * choice from the intent, then asks the presenter for the industry list, which arrives in
 * setListData. The adapter owns the selected list. markSelectedItems re-derives every item's flag
 * from that list, and each selection also gets a chip in the FlowLayout, keyed by id in
 * flowViewMap. Removing through a chip re-marks and redraws the whole list so the row flags stay
 * in step.
 */
package com.velrania.user.module.auth.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.FlowLayout;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.velrania.user.R;
import com.velrania.user.auth.contract.IndustryListView;
import com.velrania.user.auth.contract.ToggleListener;
import com.velrania.user.auth.presenter.IndustryListPresenter;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.common.bean.JobsIndustryListVO;
import com.velrania.user.module.auth.adpater.JobExpectancySelectAdapter;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 求职意向  意向行业
 */
public class JobExpectancySelectActivity extends XybActivity implements IndustryListView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_max_num)
    TextView tvMaxNum;
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_select)
    TextView tvNoSelect;
    private JobExpectancySelectAdapter adapter;
    private ResumeDetailVO.JobsIntension jobsIntension;
    private ToggleListener presenter;
    /**
     * Same list object the adapter renders; setListData appends to it.
     */
    private List<JobsIndustryListVO.JobsIndustry> industryList = new ArrayList<>();
    /**
     * Chip view for each selected item, keyed by id, so either removal path can find it.
     */
    private HashMap<String, View> flowViewMap = new HashMap<>();
    private int maxNum;

    /**
     * 更新已选中的数量
     */
    private void updateSelectCount(int count) {
        // A count of 0 shows the hint instead of the chips and turns the counter grey; any other
        // count turns it red.
        if (count == 0) {
            tvNoSelect.setVisibility(View.VISIBLE);
            flowlayout.setVisibility(View.GONE);
            tvSelectNum.setTextColor(Color.parseColor("#999999"));
        } else {
            tvNoSelect.setVisibility(View.GONE);
            flowlayout.setVisibility(View.VISIBLE);
            tvSelectNum.setTextColor(Color.parseColor("#FF453A"));
        }
        tvSelectNum.setText(String.valueOf(count));
    }

    private void initView() {
        tvTitle.setText(R.string.select_industry);
        tvRight.setText(R.string.save);
        tvRight.setVisibility(View.VISIBLE);
        tvMaxNum.setText(String.valueOf(maxNum));
        tvNoSelect.setText(String.format(getString(R.string.please_select_job_expectancy_max), maxNum));
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(this));
        // The limit is passed to the adapter with the shared list.
        adapter = new JobExpectancySelectAdapter(context, industryList, maxNum);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new JobExpectancySelectAdapter.SelectListener() {
            @Override
            public void onSelect(Id8NameVO data) {
                // The item's flag is read after the adapter's change: selected adds a chip,
                // unselected takes it out of the selection and drops its chip.
                if (data.isSelected()) {
                    addFlowItem(data);
                } else {
                    adapter.removeSelected(data);
                    flowlayout.removeView(flowViewMap.get(data.getId()));
                    flowViewMap.remove(data.getId());
                }
                updateSelectCount(adapter.getSelectedList().size());
            }
        });

        if (jobsIntension != null) {
            List<Id8NameVO> list = jobsIntension.getJobsExpectancy();
            if (list != null && list.size() > 0) {
                // Here the earlier choice replaces the adapter's selection rather than being added
                // to it.
                adapter.replaceSelected(list);
            }
            // Runs even with no earlier choice, so 0 shows the hint.
            updateSelectCount(adapter.getSelectedCount());
            // 将已选择的选项插入到FlowLayout
            for (Id8NameVO vo : adapter.getSelectedList()) {
                addFlowItem(vo);
            }
        }
    }

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_expectancy_select);
        ButterKnife.bind(this);
        presenter = new IndustryListPresenter(this, this);
        // A missing "MAX_NUM" extra gives a limit of 3.
        maxNum = getIntent().getIntExtra("MAX_NUM", 3);    // 最大选择数量
        jobsIntension = (ResumeDetailVO.JobsIntension) getIntent().getSerializableExtra("DATA");   // 已选信息
        initView();
        // Called after initView so the adapter exists when setListData is called back.
        presenter.onToggle(true);   // 获取行业条目列表
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_right:
                // Posts the adapter's own selected list, not a copy, on "RESUME_EVENT" with code
                // 5.
                RxBus.getInstance().post("RESUME_EVENT", new RxResume(5, adapter.getSelectedList()));
                finish();
                break;
        }
    }

    /**
     * 获取行业条目列表 回调函数
     */
    @Override
    public void setListData(JobsIndustryListVO vo) {
        if (vo != null) {
            ArrayList<JobsIndustryListVO.JobsIndustry> list = vo.getList();
            // Items are flagged before being appended, so rows first render with the earlier
            // choice already marked.
            markSelectedItems(list);
            industryList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 将选中的item插入到FlowLayout
     */
    private void addFlowItem(final Id8NameVO item) {
        View view = View.inflate(context, R.layout.view_flow_item_jobs_expectancy_new, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(item.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the removal every item is re-marked and the list redrawn, so the row for
                // this item loses its flag too.
                adapter.removeSelected(item);   // 移除选中
                markSelectedItems(industryList);
                adapter.notifyDataSetChanged();
                flowlayout.removeView(flowViewMap.get(item.getId()));
                flowViewMap.remove(item.getId());
                updateSelectCount(adapter.getSelectedCount());
            }
        });
        // Keyed by id so both removal paths can find this chip.
        flowViewMap.put(item.getId(), view);
        flowlayout.addView(view);
    }

    /**
     * 根据已选列表标记选中项
     */
    private void markSelectedItems(List<JobsIndustryListVO.JobsIndustry> list) {
        // Each item is cleared, then set if its id is in the selection, stopping at the first
        // match; e.g. selection {B} over items A, B, C leaves only B flagged. Clearing first is
        // what unflags removed items.
        if (list != null && list.size() > 0) {
            for (JobsIndustryListVO.JobsIndustry industry : list) {
                List<Id8NameVO> item_list = industry.getItem_list();
                if (item_list != null) {
                    for (Id8NameVO item : item_list) {
                        item.setSelected(false);
                        for (Id8NameVO vo : adapter.getSelectedList()) {
                            if (item.getId().equals(vo.getId())) {
                                item.setSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
