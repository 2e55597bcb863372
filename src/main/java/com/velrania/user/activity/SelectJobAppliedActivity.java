/*
 * Lets the user pick up to five positions for a job intention, shown as removable chips above a
 * list of positions grouped by industry. onCreate seeds the selection from the intention passed in
 * the launch intent. It then requests industries and, only once those resolve, positions; each
 * request falls back to a copy cached on disk. The chip panel, the chip map and the adapter all
 * follow the one selectedItems list, so each add or remove updates that list, notifies the
 * adapter, toggles the panel and refreshes the counter together. Save posts the selection on the
 * RxBus only when something changed, and leaving with changes asks for confirmation.
 */
package com.velrania.user.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.velrania.user.adapter.JobsAppliedAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.Id8Name;
import com.velrania.user.bean.JobsIndustryList;
import com.velrania.user.bean.PositonListData;
import com.velrania.user.bean.ResumeDetail;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.JobsIndustryApi;
import com.velrania.user.net.PositionListApi;
import com.velrania.user.rx.EditJobIntentionEvent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.view.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 选择岗位期望
 */

public class SelectJobAppliedActivity extends BaseActivity {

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
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.lly_flowlayout)
    LinearLayout lly_flowlayout;

    private LayoutInflater inflater;
    /**
     * Holds the chip view for each item id, so a deselect from either the chip or the list can
     * find and remove the right child of flowlayout.
     */
    private HashMap<String, View> flowViews = new HashMap<>();
    /**
     * Current selection, in the order picked. onCreate may replace it with the intention's own
     * list, and the adapter is built with this same reference, so after setup it is only changed
     * in place and never reassigned.
     */
    private ArrayList<Id8Name> selectedItems = new ArrayList<>();
    private ResumeDetail.JobsIntension jobsIntension;

    /**
     * 最多可选择的数目
     */
    private static final int maxSelectCount = 5;
    /**
     * Set by any add or remove, even if the user later restores the original picks. It decides
     * whether back asks for confirmation and whether save posts an event.
     */
    private boolean modified;
    /**
     * Null until setupRecycler runs, which needs both requests to finish; chip deletions can
     * happen before then.
     */
    private JobsAppliedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_job_applied);
        ButterKnife.bind(this);
        initToolbar();
        // The limit label comes from the same constant that caps selection in the list click
        // handler.
        tv_max_num.setText(String.valueOf(maxSelectCount));

        inflater = LayoutInflater.from(context);
        // The caller's job intention, read as a Serializable under the key DATA. If it is absent
        // or has no positions, the screen starts with nothing selected.
        jobsIntension = (ResumeDetail.JobsIntension) getIntent().getSerializableExtra("DATA");
        if (jobsIntension != null && jobsIntension.getPosition_applied() != null && jobsIntension.getPosition_applied().size() > 0) {
            // The intention's own list becomes the working selection, so later edits change that
            // list object.
            selectedItems = jobsIntension.getPosition_applied();
            showSelectedItems(selectedItems);
        } else {
            selectedItems = new ArrayList<>();
            // With no initial picks the chip panel starts hidden; addFlowItem shows it again on
            // the first pick.
            lly_flowlayout.setVisibility(View.GONE);
        }
        // Starts the load chain: industries, then positions, then setupRecycler with both.
        loadJobsIndustry();
    }

    private void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("选择岗位");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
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
        // Inflated without a parent; the flowlayout.addView call below attaches it.
        View view = inflater.inflate(R.layout.view_flow_item_jobs_expectancy, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        tv_name.setText(item.getName());
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the exact Id8Name this chip was built for, then brings the counter, the
                // panel visibility and the chip map in line with the list.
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
        // Needed when the first pick comes after onCreate hid the empty panel.
        if (lly_flowlayout.getVisibility() == View.GONE) {
            lly_flowlayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadJobsIndustry() {
        // Reads the last saved industry list from the app cache directory; a null result is
        // treated as no cache.
        final JobsIndustryList cachedList = (JobsIndustryList) FileUtils.readObject(new File(FileUtils.getCacheDir(context), AppConstants.JOBS_INDUSTRY_FILE_NAME));
        // The cached list's verify value is sent with the request; with no cache an empty string
        // is sent instead.
        String verify = cachedList != null ? cachedList.getVerify() : "";
        JobsIndustryApi.request(context, verify, new ResponseCallback<BaseResponse<JobsIndustryList>>(context, true) {
            @Override
            public void onSuccess(BaseResponse<JobsIndustryList> response) {
                super.onSuccess(response);
                switch (response.getStates()) {
                    case 0:
                        // A success state with missing data, a missing list or size 0 falls back
                        // to the cache. With no cache nothing more happens: positions are never
                        // requested and no message is shown.
                        if (response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                            if (cachedList != null) {
                                loadPositionList(cachedList);
                            }
                        } else {
                            // A non-empty response overwrites the cached copy before it is used,
                            // so later loads have a fallback.
                            FileUtils.saveObject(response.getData(), new File(FileUtils.getCacheDir(context), AppConstants.JOBS_INDUSTRY_FILE_NAME));
                            loadPositionList(response.getData());
                        }
                        break;
                    // Any non-zero state uses the cache if there is one; otherwise it shows a
                    // server error toast and the chain stops.
                    default:
                        if (cachedList != null) {
                            loadPositionList(cachedList);
                        } else {
                            ToastUtils.show(context, "服务器错误，请重试！");
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // A network failure also prefers the cache; the base error handling runs only when
                // there is none.
                if (cachedList != null) {
                    loadPositionList(cachedList);
                } else {
                    super.onError(call, e);
                }
            }
        });
    }

    /**
     * Uses the same cache-then-network pattern as loadJobsIndustry, for positions. The resolved
     * industry list is carried along so that setupRecycler receives both lists.
     */
    private void loadPositionList(final JobsIndustryList jobsIndustryList) {
        final PositonListData cachedList = (PositonListData) FileUtils.readObject(new File(FileUtils.getCacheDir(context), AppConstants.POSITION_LIST_FILE_NAME));
        String verify = cachedList != null ? cachedList.getVerify() : "";
        PositionListApi.request(context, verify, new ResponseCallback<BaseResponse<PositonListData>>(context, false) {
            @Override
            public void onSuccess(BaseResponse<PositonListData> response) {
                super.onSuccess(response);
                switch (response.getStates()) {
                    case 0:
                        if (response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                            if (cachedList != null) {
                                setupRecycler(jobsIndustryList, cachedList);
                            }
                        } else {
                            FileUtils.saveObject(response.getData(), new File(FileUtils.getCacheDir(context), AppConstants.POSITION_LIST_FILE_NAME));
                            setupRecycler(jobsIndustryList, response.getData());
                        }
                        break;
                    default:
                        if (cachedList != null) {
                            setupRecycler(jobsIndustryList, cachedList);
                        } else {
                            ToastUtils.show(context, "服务器错误，请重试！");
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (cachedList != null) {
                    setupRecycler(jobsIndustryList, cachedList);
                } else {
                    super.onError(call, e);
                }
            }
        });
    }

    private void setupRecycler(JobsIndustryList listCategory, PositonListData listPosition) {
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(StaggeredGridLayoutManager.VERTICAL, StaggeredGridLayoutManager.VERTICAL));
        recycler_view.addOnScrollListener(new OnRcvScrollListener(context));
        // The adapter receives the industry groups, the positions and the live selection list;
        // each change below is followed by notifyDataSetChanged.
        adapter = new JobsAppliedAdapter(activity, listCategory.getList(), listPosition.getList(), selectedItems);
        adapter.setItemClickListener(new OnItemClickListener<Id8Name>() {
            @Override
            public void onItemClick(int itemId, Id8Name bean) {
                // Matches by id with equals, so a tapped bean that is a different object from the
                // stored one, for example one taken from the intention, still counts as selected.
                Id8Name find = null;
                for (Id8Name u : selectedItems) {
                    if (u.getId().equals(bean.getId())) {
                        find = u;
                        break;
                    }
                }
                if (find != null) {
                    // 取消选中
                    modified = true;
                    // The stored instance found above is removed, not the tapped bean, because the
                    // two may be different objects.
                    selectedItems.remove(find);
                    adapter.notifyDataSetChanged();
                    if (selectedItems.size() == 0) {
                        lly_flowlayout.setVisibility(View.GONE);
                    } else {
                        lly_flowlayout.setVisibility(View.VISIBLE);
                    }
                    flowlayout.removeView(flowViews.get(find.getId()));
                    flowViews.remove(find.getId());
                } else {
                    // 选中
                    if (selectedItems.size() >= maxSelectCount) {
                        // With five already selected, a sixth tap only shows this toast; the
                        // selection stays at 5.
                        ToastUtils.show(context, "岗位最多选择5个");
                    } else {
                        modified = true;
                        // The tapped bean itself is stored and given a chip, so deleting that chip
                        // later removes this same object.
                        selectedItems.add(bean);
                        adapter.notifyDataSetChanged();
                        addFlowItem(bean);
                    }
                }
                // Runs in every branch, including a refused sixth pick, where it shows the
                // unchanged count again.
                tv_select_num.setText(String.valueOf(selectedItems.size()));
            }
        });
        recycler_view.setAdapter(adapter);
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                // Unsaved changes bring up the discard prompt instead of leaving at once.
                if (modified) {
                    showDiscardDialog();
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                if (modified) {
                    // Posts the whole selection under the shared EDIT_JOB_INTENTION_EVENT key with
                    // 2 passed to the event, where the industry screen passes 1. The screen
                    // finishes whether or not anything was posted.
                    EditJobIntentionEvent event = new EditJobIntentionEvent(2);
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
        // The positive button closes the dialog and the screen, dropping the changes; the negative
        // button only closes the dialog.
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
        // The hardware back key follows the same rule as the toolbar back. With changes it shows
        // the prompt and returns true to consume the key; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && modified) {
            showDiscardDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
