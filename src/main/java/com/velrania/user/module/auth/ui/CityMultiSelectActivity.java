/*
 * Lets the user choose cities from a two-level list, with maxNum as the limit, and posts the
 * choice back when saved. onCreate reads the limit and any earlier choice from the intent,
 * initView wires a left list of parents and a right list of their children, and then the presenter
 * is asked for the address list, which arrives in setListData. The right adapter owns the selected
 * list across all parents. Each selected item also gets a chip in the FlowLayout, keyed by id in
 * flowViewMap, so it can be removed whether it is deselected in the list or by tapping the chip.
 * updateSelectCount keeps the counter and the empty hint in step with the selection.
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

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.FlowLayout;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.velrania.user.R;
import com.velrania.user.auth.contract.AddressListView;
import com.velrania.user.auth.contract.ToggleListener;
import com.velrania.user.auth.presenter.AddressListPresenter;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.view.address_select.SystemAddressListBean;
import com.velrania.user.module.auth.adpater.CityMultiSelectList1Adapter;
import com.velrania.user.module.auth.adpater.CityMultiSelectList2Adapter;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市多选
 */
public class CityMultiSelectActivity extends XybActivity implements AddressListView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_max_num)
    TextView tvMaxNum;
    @BindView(R.id.tv_no_select)
    TextView tvNoSelect;
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    @BindView(R.id.recycler_view_1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler_view_2)
    RecyclerView recyclerView2;
    /**
     * Shows the parent entries; a tap on one swaps the right list to that parent's children.
     */
    private CityMultiSelectList1Adapter leftAdapter;
    /**
     * Shows the current parent's children and keeps the selection, which survives switching
     * parents.
     */
    private CityMultiSelectList2Adapter rightAdapter;
    private ResumeDetailVO.JobsIntension jobsIntension;
    private ToggleListener presenter;
    /**
     * Same list object that leftAdapter renders; filled by setListData.
     */
    private List<Id8NameVO> leftList = new ArrayList<>();
    /**
     * Same list object that rightAdapter renders; showChildren empties and refills it in place.
     */
    private List<Id8NameVO> rightList = new ArrayList<>();
    /**
     * Chip view for each selected item, keyed by item id, so removal by id finds the chip to drop.
     */
    private HashMap<String, View> flowViewMap = new HashMap<>();
    private int maxNum;

    /**
     * 更新已选中的数量
     */
    private void updateSelectCount(int count) {
        // With nothing selected the hint replaces the chip area and the counter turns grey; any
        // other count shows the chips and a red counter.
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
        tvTitle.setText(R.string.target_address);
        tvRight.setText(R.string.save);
        tvRight.setVisibility(View.VISIBLE);
        tvMaxNum.setText(String.valueOf(maxNum));
        // The hint text is formatted with the limit, e.g. 3 when the intent gave none.
        tvNoSelect.setText(String.format(getString(R.string.please_select_job_expectancy_max), maxNum));

        recyclerView1.setLayoutManager(new FoucsLinearLayoutManager(this));
        leftAdapter = new CityMultiSelectList1Adapter(context, leftList);
        recyclerView1.setAdapter(leftAdapter);
        leftAdapter.setListener(new OnItemClickListener<Id8NameVO>() {
            @Override
            public void onItemClick(int position, Id8NameVO data) {
                showChildren(data);
            }
        });

        recyclerView2.setLayoutManager(new FoucsLinearLayoutManager(this));
        // The limit is passed to the right adapter along with the list it shares.
        rightAdapter = new CityMultiSelectList2Adapter(context, rightList, maxNum);
        recyclerView2.setAdapter(rightAdapter);
        rightAdapter.setListener(new OnItemClickListener<Id8NameVO>() {
            @Override
            public void onItemClick(int position, Id8NameVO data) {
                // Reads the item's state as the adapter left it after the tap: selected adds a
                // chip, unselected takes it out of the selection and drops its chip and map entry.
                if (data.isSelected()) {
                    addFlowItem(data);
                } else {
                    rightAdapter.removeSelected(data);
                    flowlayout.removeView(flowViewMap.get(data.getId()));
                    flowViewMap.remove(data.getId());
                }
                // The counter is taken from the selection size after the change.
                updateSelectCount(rightAdapter.getSelectedList().size());
            }
        });

        // The earlier choice is seeded into the selection before the address list loads, so
        // showChildren can later flag matching children.
        if (jobsIntension != null) {
            List<Id8NameVO> list = jobsIntension.getExpectedWorkPlace();
            if (list != null && list.size() > 0) {
                rightAdapter.addAllSelected(list);
            }
            // Runs even when there was no earlier choice, so a count of 0 shows the hint.
            updateSelectCount(rightAdapter.getSelectedCount());
            // 将已选择的选项插入到FlowLayout
            for (Id8NameVO vo : rightAdapter.getSelectedList()) {
                addFlowItem(vo);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_multi_select);
        ButterKnife.bind(this);
        presenter = new AddressListPresenter(this, this);

        // A missing "MAX_NUM" extra gives a limit of 3.
        maxNum = getIntent().getIntExtra("MAX_NUM", 3);    // 最大选择数量
        jobsIntension = (ResumeDetailVO.JobsIntension) getIntent().getSerializableExtra("DATA");   // 已选信息

        // Must run before the request below so both adapters exist when setListData is called.
        initView();

        presenter.onToggle(true);   // 获取地址列表
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_right:
                // Each selected item is copied into a new object with id, name and flag, so the
                // posted list shares no instances with the adapter.
                List<Id8NameVO> list = rightAdapter.getSelectedList();
                if (list != null) {
                    List<Id8NameVO> dest = new ArrayList<>();
                    for (Id8NameVO vo : list) {
                        Id8NameVO n = new Id8NameVO();
                        n.setId(vo.getId());
                        n.setName(vo.getName());
                        n.setSelected(vo.isSelected());
                        dest.add(n);
                    }
                    // Posted on the "RESUME_EVENT" channel with code 7 for the listener to tell
                    // this result apart.
                    RxBus.getInstance().post("RESUME_EVENT", new RxResume(7, dest));
                }
                // The screen closes after saving whether or not a list was posted.
                finish();
                break;
        }
    }

    /**
     * 获取地址列表 回调
     */
    @Override
    public void setListData(SystemAddressListBean vo) {
        // A null or empty result leaves both lists empty; otherwise the first parent is
        // highlighted and its children shown.
        if (vo != null) {
            List<Id8NameVO> list = vo.getList();
            if (list != null && list.size() > 0) {
                // Appended to the shared list, which is not cleared first.
                leftList.addAll(list);
                leftAdapter.setSelectedPosition(0);
                leftAdapter.notifyDataSetChanged();
                showChildren(list.get(0));
            }
        }
    }

    /**
     * 显示右侧列表
     */
    private void showChildren(Id8NameVO data) {
        List<Id8NameVO> list = data.getList();
        // A parent with no children leaves the right list showing the previous children.
        if (list != null && list.size() > 0) {
            // Flags each child whose id matches a selected item, e.g. selected id "A" flags the
            // child with id "A"; flags are only set here, never cleared.
            for (Id8NameVO vo : list) {
                for (Id8NameVO s : rightAdapter.getSelectedList()) {
                    if (vo.getId().equals(s.getId())) {
                        vo.setSelected(true);
                    }
                }
            }
            // Cleared and refilled in place because rightAdapter holds this same list object.
            rightList.clear();
            rightList.addAll(list);
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 将item插入到FlowLayout
     */
    private void addFlowItem(final Id8NameVO item) {
        // Tapping the chip takes the item out of the selection, removes the chip and its map
        // entry, and refreshes the counter.
        View view = View.inflate(context, R.layout.view_flow_item_jobs_expectancy_new, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(item.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightAdapter.removeSelected(item);
                flowlayout.removeView(flowViewMap.get(item.getId()));
                flowViewMap.remove(item.getId());
                updateSelectCount(rightAdapter.getSelectedCount());
            }
        });
        // Stored under the item id so both removal paths can find this view.
        flowViewMap.put(item.getId(), view);
        flowlayout.addView(view);
    }
}
