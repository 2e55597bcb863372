/*
 * Lets the user pick up to a maximum number of applied-for positions, shows each pick as a
 * removable tag in a flow layout, and publishes the final list when saved. onCreate reads the
 * limit and any existing selection from the intent. loadJobs then fetches the industry list, and
 * its result chains into loadPositions, which chains into setupRecycler. Each step falls back to a
 * file cache checked with a verify token. The tag delete handlers, the list item handler and the
 * adapter all work on the shared selectedJobs list, and flowItemViews maps job ids to tag views so
 * either path can remove the right tag. The changed flag decides whether leaving asks for
 * confirmation and whether saving posts bus events.
 */
package com.velrania.user.module.resume.ui;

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
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.FlowLayout;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.velrania.user.R;
import com.velrania.user.config.CacheKeys;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.base.rx.RxCommentJob;
import com.velrania.user.common.rx.RxResume;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.auth.api.IndustryListApi;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.module.resume.api.PositionRequest;
import com.velrania.user.module.resume.adapter.JobsAppliedAdapter;
import com.velrania.user.common.bean.JobsIndustryListVO;
import com.velrania.user.module.resume.entity.PositonListVO;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SelectJobAppliedActivity extends BaseActivity implements BaseView {

    /**
     * Used when the intent carries no MAX_NUM extra.
     */
    private static final int defaultMaxNum = 5;
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.flowlayout) FlowLayout flowlayout;
    @BindView(R.id.lly_flowlayout) LinearLayout lly_flowlayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_right) TextView tv_right;
    @BindView(R.id.tv_select_num) TextView tv_select_num;
    @BindView(R.id.tv_max_num) TextView tv_max_num;
    @BindView(R.id.recycler_view) RecyclerView recycler_view;
    private LayoutInflater layoutInflater;
    private JobsAppliedAdapter adapter;
    private ResumeDetailVO.JobsIntension jobsIntension;
    private List<Id8NameVO> selectedJobs;
    private HashMap<String, View> flowItemViews = new HashMap<>();  // 已经添加到标签中的view集合
    /**
     * Upper bound on selectedJobs size, enforced only when adding from the list; a preselected
     * list from the intent is not trimmed to it.
     */
    private int maxSelectNum;
    /**
     * Set by every add or remove and never reset, so removing and re-adding a job still counts as
     * an edit.
     */
    private boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_job_applied);
        // Binding must come before initViews, which uses the toolbar and title views.
        ButterKnife.bind(this);
        initViews();
        // Created before showSelectedJobs runs, because addJobView inflates tags with it.
        layoutInflater = LayoutInflater.from(context);
        maxSelectNum = getIntent().getIntExtra("MAX_NUM", defaultMaxNum);
        tv_max_num.setText(String.valueOf(maxSelectNum));
        jobsIntension = (ResumeDetailVO.JobsIntension) getIntent().getSerializableExtra("DATA");
        if (jobsIntension != null && jobsIntension.getPositionApplied() != null && jobsIntension.getPositionApplied().size() > 0) {
            // The list returned by getPositionApplied is used directly as the working selection.
            selectedJobs = jobsIntension.getPositionApplied();
            showSelectedJobs(selectedJobs);
        } else {
            selectedJobs = new ArrayList<>();
            // Tag area stays hidden until addJobView adds the first tag.
            lly_flowlayout.setVisibility(View.GONE);
        }
        // Positions are requested only after the industry request finishes, so the list appears
        // only once both are available.
        loadJobs();
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("选择岗位");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
    }

    private void showSelectedJobs(List<Id8NameVO> jobs) {
        // Sets the initial count; after that, only the click handlers update it.
        tv_select_num.setText(String.valueOf(jobs.size()));
        for (Id8NameVO job : jobs) {
            addJobView(job);
        }
        lly_flowlayout.setVisibility(View.VISIBLE);
    }

    private void addJobView(final Id8NameVO item) {
        // Inflated without a parent; the tag gets its layout params when flowlayout.addView
        // attaches it.
        View flowItemView = layoutInflater.inflate(R.layout.view_flow_item_jobs_expectancy, null);
        TextView tv_name = (TextView) flowItemView.findViewById(R.id.tv_name);
        ImageView iv_delete = (ImageView) flowItemView.findViewById(R.id.iv_delete);
        tv_name.setText(item.getName());
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changed = true;
                // 从已选列表中去除
                selectedJobs.remove(item);
                // 列表数据可能尚未加载
                if (adapter != null) {
                    // adapter is still null if neither a fresh nor a cached list has arrived yet,
                    // for example after a code 200 with an empty list and no cache.
                    adapter.notifyDataSetChanged();
                }
                // 控制view显隐
                if (selectedJobs.size() == 0) {
                    lly_flowlayout.setVisibility(View.GONE);
                } else {
                    lly_flowlayout.setVisibility(View.VISIBLE);
                }
                // 更新数量
                tv_select_num.setText(String.valueOf(selectedJobs.size()));
                // 删除view并移除内存
                flowlayout.removeView(flowItemViews.get(item.getId()));
                // Dropping the map entry lets the same id be added again later with a fresh tag
                // view.
                flowItemViews.remove(item.getId());
            }
        });
        // 存入内存，方便删除
        flowItemViews.put(item.getId(), flowItemView);
        flowlayout.addView(flowItemView);
        // Covers the first add after the selection had been emptied and the area hidden.
        if (lly_flowlayout.getVisibility() == View.GONE) {
            lly_flowlayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadJobs() {
        String verifyJobsIndustry = "";
        File industryFile = new File(FileUtils.getCacheDir(context), CacheKeys.JOB_INDUSTRY);
        // A null result is treated as no cache; the cached object's verify value is sent along
        // with the request.
        final JobsIndustryListVO jobsIndustryListVOCache = (JobsIndustryListVO) FileUtils.readObject(industryFile);
        if (jobsIndustryListVOCache != null) {
            verifyJobsIndustry = jobsIndustryListVOCache.getVerify();
        }
        IndustryListApi.requestIndustryList(context, this, true, verifyJobsIndustry, new HttpCallback<XybJavaResponseBean<JobsIndustryListVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<JobsIndustryListVO> response) {
                // Code 200 with a non-empty list refreshes the cache and uses the fresh data. Code
                // 200 with an empty list uses the cache if there is one, and otherwise silently
                // does nothing. Any other code uses the cache or shows an error toast.
                switch (response.getCode()) {
                    case 200:
                        if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                            FileUtils.writeObject(response.getData(), new File(FileUtils.getCacheDir(context), CacheKeys.JOB_INDUSTRY));
                            loadPositions(response.getData());
                        } else {
                            if (jobsIndustryListVOCache != null) {
                                loadPositions(jobsIndustryListVOCache);
                            }
                        }
                        break;
                    default:
                        if (jobsIndustryListVOCache != null) {
                            loadPositions(jobsIndustryListVOCache);
                        } else {
                            ToastUtils.show(context, "服务器错误，请重试！");
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (jobsIndustryListVOCache != null) {
                    loadPositions(jobsIndustryListVOCache);
                } else {
                    // Without a cache, the base callback's default error handling applies.
                    super.onError(call, e);
                }
            }
        });
    }

    private void loadPositions(final JobsIndustryListVO jobsIndustryListVO) {
        String verifyPosition = "";
        File jobFile = new File(FileUtils.getCacheDir(context), CacheKeys.POSITION);
        // Same cache-then-verify pattern as loadJobs, using a separate cache file for positions.
        final PositonListVO positonListVOCache = (PositonListVO) FileUtils.readObject(jobFile);
        if (positonListVOCache != null) {
            verifyPosition = positonListVOCache.getVerify();
        }
        PositionRequest.request(context, verifyPosition, this, false, new HttpCallback<JavaBaseResponse<PositonListVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<PositonListVO> response) {
                switch (response.getCode()) {
                    case 200:
                        // Same branching as the industry response: a fresh non-empty list is
                        // cached and used, otherwise the cached copy is used if present.
                        if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                            FileUtils.writeObject(response.getData(), new File(FileUtils.getCacheDir(context), CacheKeys.POSITION));
                            setupRecycler(jobsIndustryListVO, response.getData());
                        } else {
                            if (positonListVOCache != null) {
                                setupRecycler(jobsIndustryListVO, positonListVOCache);
                            }
                        }
                        break;
                    default:
                        if (positonListVOCache != null) {
                            setupRecycler(jobsIndustryListVO, positonListVOCache);
                        } else {
                            ToastUtils.show(context, "服务器错误，请重试！");
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (positonListVOCache != null) {
                    setupRecycler(jobsIndustryListVO, positonListVOCache);
                } else {
                    // With no cached positions, the screen keeps an empty list and the base error
                    // handling runs.
                    super.onError(call, e);
                }
            }
        });
    }

    private void setupRecycler(JobsIndustryListVO jobsIndustryListVO, PositonListVO positonListVO) {
        // A staggered grid with one span lays items out as a plain vertical list.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recycler_view.addOnScrollListener(new OnRcvScrollListener(context));
        // The adapter receives selectedJobs, and every change below is followed by
        // notifyDataSetChanged so rows reflect the current selection.
        adapter = new JobsAppliedAdapter(activity, jobsIndustryListVO.getList(), positonListVO.getList(), selectedJobs);
        // item点击事件
        adapter.setOnItemSelectListener(new OnItemClickListener<Id8NameVO>() {
            @Override
            public void onItemClick(int position, Id8NameVO itemData) {
                // 如果在已选集合中，则删除标签
                Id8NameVO removeJob = null;
                // Matched by id rather than by object, so a job preselected from the intent is
                // recognised even when the tapped item is a different object.
                for (Id8NameVO selectedJob : selectedJobs) {
                    if (selectedJob.getId().equals(itemData.getId())) {
                        removeJob = selectedJob;
                        break;
                    }
                }

                // A tap toggles: a selected job is removed; an unselected one is added only while
                // under the limit.
                if (removeJob != null) {
                    changed = true;
                    selectedJobs.remove(removeJob);
                    adapter.notifyDataSetChanged();
                    // 控制view显隐
                    if (selectedJobs.size() == 0) {
                        lly_flowlayout.setVisibility(View.GONE);
                    } else {
                        lly_flowlayout.setVisibility(View.VISIBLE);
                    }
                    // 不需要更新数量，放到外面统一更新。
                    // 删除view并移除内存
                    flowlayout.removeView(flowItemViews.get(removeJob.getId()));
                    flowItemViews.remove(removeJob.getId());
                } else if (selectedJobs.size() >= maxSelectNum) {  // 超出最大选择数量
                    ToastUtils.show(context, "岗位最多选择" + maxSelectNum + "个");
                } else { // 添加标签
                    changed = true;
                    selectedJobs.add(itemData);
                    adapter.notifyDataSetChanged();
                    // 不需要控制view显隐，在addJobView中统一控制。
                    // 不需要更新数量，放到外面统一更新。
                    // 添加view并存入内存
                    addJobView(itemData);
                }
                // Runs for all three branches; in the refused branch the count is simply
                // unchanged.
                tv_select_num.setText(String.valueOf(selectedJobs.size()));
            }
        });
        recycler_view.setAdapter(adapter);
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                // Unsaved edits trigger a confirmation instead of closing at once.
                if (changed) {
                    confirmDiscard();
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                if (changed) {
                    // The same selectedJobs list is posted on two bus topics with the type numbers
                    // given here, so subscribers of both receive the final selection.
                    RxResume rxResume = new RxResume(6, selectedJobs);
                    RxBus.getInstance().post("RESUME_EVENT", rxResume);

                    // 通知填写评价页面
                    RxCommentJob rxCommentJob = new RxCommentJob(3, selectedJobs);
                    RxBus.getInstance().post("COMPANY_EVALUATE_EVENT", rxCommentJob);

                    finish();
                } else {
                    // Without edits, saving just closes and nothing is posted.
                    finish();
                }
                break;
        }
    }

    /**
     * Confirming closes the screen and drops the edits; cancelling only dismisses the dialog and
     * keeps editing.
     */
    private void confirmDiscard() {
        new AlertDialogBuilder(this)
                .setMessage("您修改的数据还未保存，确定要放弃编辑吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK && changed) {
            confirmDiscard();
            // Returning true consumes the key, so the activity stays open until the dialog is
            // answered.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
