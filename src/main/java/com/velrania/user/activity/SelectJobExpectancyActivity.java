/*
 * Lets the user pick up to three industries for a job intention, shown as removable chips above an
 * expandable industry list. onCreate seeds the selection from the intention passed in the launch
 * intent, then loads the industry list from the network with a disk-cached fallback. The adapter,
 * the click handler and the chip panel all work on the same selectedItems list. Each add or remove
 * updates that list, notifies the adapter and adjusts the chip map, panel visibility and counter
 * together. Save posts the selection on the RxBus only when something changed, and leaving with
 * changes asks for confirmation.
 */
package com.velrania.user.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.FileUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.FlowLayout;
import com.velrania.user.R;
import com.velrania.user.constants.AppConstants;
import com.velrania.user.adapter.JobsIndustryAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.Id8Name;
import com.velrania.user.bean.JobsIndustryList;
import com.velrania.user.bean.ResumeDetail;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.JobsIndustryApi;
import com.velrania.user.rx.EditJobIntentionEvent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.view.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 选择行业期望
 */
public class SelectJobExpectancyActivity extends BaseActivity {
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_select_num)
    TextView tv_select_num;
    @BindView(R.id.tv_max_num)
    TextView tv_max_num;
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    @BindView(R.id.lly_flowlayout)
    LinearLayout lly_flowlayout;
    @BindView(R.id.elv)
    ExpandableListView elv;

    private LayoutInflater inflater;

    /**
     * Working selection. onCreate may replace it with the intention's own list, and it is then
     * handed to the adapter, so afterwards it is only changed in place.
     */
    private ArrayList<Id8Name> selectedItems = new ArrayList<>();
    /**
     * Holds the chip view for each item id, used to remove the matching child of flowlayout when
     * an item is deselected from either the chip or the list.
     */
    private HashMap<String, View> flowViews = new HashMap<>();
    private ResumeDetail.JobsIntension jobsIntension;

    /**
     * 最多可选择的数目
     */
    private static final int maxSelectCount = 3;
    /**
     * Set by any add or remove; it gates both the discard prompt and whether save posts an event.
     */
    private boolean modified;
    /**
     * Null until setupList runs after the industry request resolves.
     */
    private JobsIndustryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_job_expectancy);
        ButterKnife.bind(this);
        initToolbar();
        inflater = LayoutInflater.from(context);
        tv_max_num.setText(String.valueOf(maxSelectCount));

        // Intention read under the key DATA. If it is absent or has no industries, the screen
        // starts empty with the chip panel hidden.
        jobsIntension = (ResumeDetail.JobsIntension) getIntent().getSerializableExtra("DATA");
        if (jobsIntension != null && jobsIntension.getJobs_expectancy() != null && jobsIntension.getJobs_expectancy().size() > 0) {
            selectedItems = jobsIntension.getJobs_expectancy();
            showSelectedItems(selectedItems);
        } else {
            selectedItems = new ArrayList<>();
            lly_flowlayout.setVisibility(View.GONE);
        }
        // Only one request is needed here; the industry list alone feeds setupList.
        loadJobsIndustry();
    }

    private void loadJobsIndustry() {
        // Reads the last saved industry list from the app cache directory; a null result is
        // treated as no cache, and an empty verify value is sent instead.
        final JobsIndustryList cachedList = (JobsIndustryList) FileUtils.readObject(new File(FileUtils.getCacheDir(context), AppConstants.JOBS_INDUSTRY_FILE_NAME));
        String verify = cachedList != null ? cachedList.getVerify() : "";
        JobsIndustryApi.request(context, verify, new ResponseCallback<BaseResponse<JobsIndustryList>>(context, true) {
            @Override
            public void onSuccess(BaseResponse<JobsIndustryList> response) {
                super.onSuccess(response);
                switch (response.getStates()) {
                    case 0:
                        // A success state with missing data or an empty list falls back to the
                        // cache. With no cache, setupList is never called, so the list stays empty
                        // and no message is shown.
                        if (response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                            if (cachedList != null) {
                                setupList(cachedList);
                            }
                        } else {
                            // A non-empty result overwrites the cached copy first, giving later
                            // loads a fallback.
                            FileUtils.saveObject(response.getData(), new File(FileUtils.getCacheDir(context), AppConstants.JOBS_INDUSTRY_FILE_NAME));
                            setupList(response.getData());
                        }
                        break;
                    // Any non-zero state uses the cached list if there is one, otherwise shows a
                    // server error toast.
                    default:
                        if (cachedList != null) {
                            setupList(cachedList);
                        } else {
                            ToastUtils.show(context, "服务器错误，请重试！");
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // On network failure the cache is used without a message; the base error handling
                // runs only when there is none.
                if (cachedList != null) {
                    setupList(cachedList);
                } else {
                    super.onError(call, e);
                }
            }
        });
    }

    private void setupList(JobsIndustryList list) {
        // The adapter receives the live selection list, and each change in the click handler below
        // is followed by notifyDataSetChanged.
        adapter = new JobsIndustryAdapter(activity, list.getList(), selectedItems);
        elv.setAdapter(adapter);
        // Passing null removes the default expand indicator from the groups.
        elv.setGroupIndicator(null);
        adapter.setOnIndustryClickListener(new JobsIndustryAdapter.OnIndustryClickListener() {
            @Override
            public void onIndustryClick(final JobsIndustryList.JobsIndustryItem industry) {
                Id8Name el = null;
                // Searches by id with equals, because stored items are Id8Name objects while the
                // tapped value is an industry item.
                for (Id8Name u : selectedItems) {
                    if (u.getId().equals(industry.getId())) {
                        el = u;
                        break;
                    }
                }
                if (el != null) {
                    // 取消选中
                    modified = true;
                    // Removes the stored instance found above, together with its chip and map
                    // entry.
                    selectedItems.remove(el);
                    adapter.notifyDataSetChanged();
                    if (selectedItems.size() == 0) {
                        lly_flowlayout.setVisibility(View.GONE);
                    } else {
                        lly_flowlayout.setVisibility(View.VISIBLE);
                    }
                    flowlayout.removeView(flowViews.get(el.getId()));
                    flowViews.remove(el.getId());
                } else {
                    // 选中
                    if (selectedItems.size() >= maxSelectCount) {
                        // With three already selected, a new industry only shows this toast and
                        // nothing is added.
                        ToastUtils.show(context, "行业最多选择3个");
                    } else {
                        modified = true;
                        // The industry item is turned into an Id8Name, so the selection keeps the
                        // same element type as the intention's list and the event payload.
                        Id8Name item = new Id8Name();
                        item.setId(industry.getId());
                        item.setName(industry.getName());
                        selectedItems.add(item);
                        adapter.notifyDataSetChanged();
                        addFlowItem(item);
                    }
                }
                // Refreshed in every branch, including a refused fourth pick.
                tv_select_num.setText(String.valueOf(selectedItems.size()));
            }
        });
    }

    private void showSelectedItems(ArrayList<Id8Name> items) {
        tv_select_num.setText(String.valueOf(items.size()));
        for (Id8Name item : items) {
            addFlowItem(item);
        }
        lly_flowlayout.setVisibility(View.VISIBLE);
    }

    // 加标签
    private void addFlowItem(final Id8Name item) {
        // Inflated without a parent; its delete button removes this exact object from
        // selectedItems and its id entry from flowViews.
        View view = inflater.inflate(R.layout.view_flow_item_jobs_expectancy, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        tv_name.setText(item.getName());
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modified = true;
                selectedItems.remove(item);
                // the list may not be loaded yet
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (selectedItems.size() == 0) {
                    lly_flowlayout.setVisibility(View.GONE);
                } else {
                    lly_flowlayout.setVisibility(View.VISIBLE);
                }
                tv_select_num.setText(String.valueOf(selectedItems.size()));
                flowlayout.removeView(flowViews.get(item.getId()));
                flowViews.remove(item.getId());
            }
        });
        flowViews.put(item.getId(), view);// 放入view列表为了删掉子view
        flowlayout.addView(view);
        // Shows the panel again when the first pick follows an empty start.
        if (lly_flowlayout.getVisibility() == View.GONE) {
            lly_flowlayout.setVisibility(View.VISIBLE);
        }
    }

    private void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("选择行业");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                if (modified) {
                    showDiscardDialog();
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                if (modified) {
                    // Posts under the same key as the position screen, but with 1 passed to the
                    // event. The screen then finishes either way.
                    EditJobIntentionEvent event = new EditJobIntentionEvent(1);
                    event.setSelectedData(selectedItems);
                    RxBus.getInstance().post("EDIT_JOB_INTENTION_EVENT", event);
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }

    private void showDiscardDialog() {
        // The positive button dismisses the dialog and finishes, dropping the edits; the negative
        // button only dismisses it.
        new ConfirmDialog.Builder(this)
                .setMessage("您修改的数据还未保存，确定要放弃编辑吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
                .create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key matches the toolbar back. With changes it shows the prompt and
        // returns true to consume the key; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && modified) {
            showDiscardDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
