/*
 * Lets the user pick industries for a resume's job-expectancy section, up to a limit, and sends
 * the choice back over the event bus on save. onCreate reads the limit and any existing selection
 * from the intent and shows existing picks as removable chips in flowlayout. It then loads the
 * industry tree into the expandable list, using the disk cache as a fallback for the network. The
 * adapter, the chips, the flowViews map and tv_select_num all follow the one selectedList, and
 * each add or remove path updates all four and sets modified. Leaving with unsaved changes asks
 * for confirmation, and saving posts only when something changed.
 */
package com.velrania.user.module.resume.ui;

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
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.dorvabex.weight.FlowLayout;
import com.velrania.user.R;
import com.velrania.user.config.CacheKeys;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.rx.RxResume;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.auth.api.IndustryListApi;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.module.resume.adapter.IndustryAdapter;
import com.velrania.user.common.bean.JobsIndustryListVO;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 选择行业
 */

public class SelectJobExpectancyActivity extends BaseActivity implements BaseView {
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
    /**
     * Upper bound on the size of selectedList, taken from the "MAX_NUM" extra with a default of 3.
     */
    private int maxNum;
    private LayoutInflater inflater;
    private IndustryAdapter adapter;
    /**
     * Chip view for each selected id, so a deselect from either the list or the chip's delete icon
     * can find and remove the matching chip.
     */
    private HashMap<String,View> flowViews = new HashMap<>();
    private List<Id8NameVO> selectedList = new ArrayList<>();
    /**
     * Set by any add or remove; decides whether back asks for confirmation and whether save posts
     * an event.
     */
    private boolean modified;
    private ResumeDetailVO.JobsIntension jobsIntension;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_job_expectancy);
        ButterKnife.bind(this);
        initToolbar();
        maxNum = getIntent().getIntExtra("MAX_NUM",3);
        tv_max_num.setText(String.valueOf(maxNum));
        inflater = LayoutInflater.from(context);
        jobsIntension = (ResumeDetailVO.JobsIntension) getIntent().getSerializableExtra("DATA");
        // An existing selection is reused only when it is non-empty; otherwise a fresh list is
        // used and the chip area stays hidden until the first pick.
        if (jobsIntension != null && jobsIntension.getJobsExpectancy() != null && jobsIntension.getJobsExpectancy().size() > 0) {
            // selectedList now holds the list returned by getJobsExpectancy(), and this same
            // reference is later given to the adapter and posted on save.
            this.selectedList = jobsIntension.getJobsExpectancy();
            showSelected(this.selectedList);
        } else {
            this.selectedList = new ArrayList<>();
            lly_flowlayout.setVisibility(View.GONE);
        }
        // Runs after showSelected, so chips can exist before the list arrives; their delete
        // handlers allow for adapter still being null.
        loadIndustries();
    }

    /*************** 函数 ***************/
    /* 获取行业列表 */
    private void loadIndustries() {
        // Industry tree cached by an earlier successful load, or null when none has been written
        // yet.
        JobsIndustryListVO cache = (JobsIndustryListVO) FileUtils.readObject(new File(FileUtils.getDiskCacheDir(context),CacheKeys.JOBS_INDUSTRY));//读缓存
        // The cached verify value goes with the request; with no cache an empty string is sent
        // instead.
        String verify = cache != null ? cache.getVerify() : "";
        IndustryListApi.requestIndustryList(context, this, true, verify, new HttpCallback<XybJavaResponseBean<JobsIndustryListVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<JobsIndustryListVO> response) {//成功时返回，可根据response.getCode()区分业务成功和失败
                switch (response.getCode()) {
                    case 200:
                        // A 200 with a non-empty list replaces the cache and is shown; a 200 with
                        // an empty or missing list falls back to the cache, and with no cache
                        // shows nothing and no toast.
                        if(response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0){
                            FileUtils.writeObject(response.getData(), new File(FileUtils.getDiskCacheDir(context),CacheKeys.JOBS_INDUSTRY));//写缓存
                            showIndustries(response.getData());
                        } else if (cache != null) {
                            showIndustries(cache);
                        }
                        break;
                    // Any other code shows the cache if there is one, else a toast asking to
                    // retry.
                    default:
                        if (cache != null) {
                            showIndustries(cache);
                        } else {
                            ToastUtils.show(context, "服务器错误，请重试！");
                        }
                        break;
                }
            }
            @Override
            public void onError(Call call, Exception e) {
                // On a transport failure the cached tree still lets the user pick; only without a
                // cache does the inherited error handling run.
                if (cache != null) {
                    showIndustries(cache);
                } else {
                    super.onError(call, e);
                }
            }
        });
    }
    /* 初始化第一级列表 */
    private void showIndustries(JobsIndustryListVO vo) {
        // Builds a fresh adapter over the industry list and passes in the same selectedList; each
        // call replaces the previous adapter and click listener.
        adapter = new IndustryAdapter(activity, vo.getList(), selectedList);
        elv.setAdapter(adapter);
        elv.setGroupIndicator(null);
        adapter.setOnItemClickListener(new IndustryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Id8NameVO item) {
                // Matches by id, not by object, because entries in selectedList are copies made
                // below or came from the intent.
                boolean contains = false;
                Id8NameVO selected = null;
                for (Id8NameVO vo : selectedList) {
                    if(vo.getId().equals(item.getId())){
                        contains = true;
                        selected = vo;
                        break;
                    }
                }
                // Clicking a selected industry deselects it: it is removed from the list, the
                // adapter is refreshed, its chip is dropped and the chip area is hidden once
                // nothing is left.
                if (contains) {
                    modified = true;
                    selectedList.remove(selected);
                    adapter.notifyDataSetChanged();
                    if (selectedList.size() == 0) {
                        lly_flowlayout.setVisibility(View.GONE);
                    } else {
                        lly_flowlayout.setVisibility(View.VISIBLE);
                    }
                    flowlayout.removeView(flowViews.get(selected.getId()));
                    flowViews.remove(selected.getId());
                } else {
                    // The limit applies only to adding; e.g. with maxNum 3 and three picks, a
                    // fourth click only shows a toast and changes nothing, while removing is
                    // always allowed.
                    if(selectedList.size() >= maxNum){
                        ToastUtils.show(context,"行业最多选择"+maxNum+"个");
                    } else {
                        modified = true;
                        // Stores a new Id8NameVO holding only the id and name, separate from the
                        // adapter's item.
                        selected = new Id8NameVO();
                        selected.setId(item.getId());
                        selected.setName(item.getName());
                        selectedList.add(selected);
                        adapter.notifyDataSetChanged();
                        addFlowItem(selected);
                    }
                }
                // The count is rewritten on every click path, including a rejected add where it
                // stays the same.
                tv_select_num.setText(String.valueOf(selectedList.size()));
            }
        });
    }
    /* 显示已选完整列表 */
    private void showSelected(List<Id8NameVO> list) {
        // Renders the initial selection; called only from onCreate, before any list is loaded.
        tv_select_num.setText(String.valueOf(list.size()));
        for(Id8NameVO id8NameVO : list){
            addFlowItem(id8NameVO);
        }
        lly_flowlayout.setVisibility(View.VISIBLE);
    }
    /* 添加一个选中项 */
    private void addFlowItem(Id8NameVO selected) {
        // Inflated with no parent, then attached to flowlayout at the end and recorded in
        // flowViews under the entry's id.
        final View flowView = inflater.inflate(R.layout.view_flow_item_jobs_expectancy, null);
        TextView tv_name = (TextView) flowView.findViewById(R.id.tv_name);
        ImageView iv_delete = (ImageView) flowView.findViewById(R.id.iv_delete);
        tv_name.setText(selected.getName());
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the deselect path in the list click handler, so removing a chip and
                // toggling in the list leave selectedList, adapter, chips and counter in the same
                // state.
                modified = true;
                selectedList.remove(selected);
                // 列表可能尚未加载
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (selectedList.size() == 0) {
                    lly_flowlayout.setVisibility(View.GONE);
                } else {
                    lly_flowlayout.setVisibility(View.VISIBLE);
                }
                tv_select_num.setText(String.valueOf(selectedList.size()));
                flowlayout.removeView(flowViews.get(selected.getId()));
                flowViews.remove(selected.getId());
            }
        });
        // Keyed by id, matching how the list handler looks up chips on deselect.
        flowViews.put(selected.getId(), flowView);
        flowlayout.addView(flowView);
        // Shows the chip area again after removing the last pick had hidden it.
        if(lly_flowlayout.getVisibility() == View.GONE) {
            lly_flowlayout.setVisibility(View.VISIBLE);
        }
    }
    /* 初始化ToolBar */
    private void initToolbar() {
        // Empty toolbar title so that only the tv_title text shows.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("选择行业");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
    }

    /*************** 监听事件 ***************/
    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                // Back with unsaved edits goes through the confirmation dialog instead of closing.
                if(modified){
                    confirmExit();
                }else{
                    finish();
                }
                break;
            case R.id.tv_right:
                if(modified){
                    // Posts the whole selectedList with code 5 on "RESUME_EVENT" and closes; with
                    // no edits it closes without posting, so listeners keep the earlier value.
                    RxResume rxResume = new RxResume(5, selectedList);
                    RxBus.getDefault().post("RESUME_EVENT", rxResume);
                    finish();
                }else{
                    finish();
                }
                break;
        }
    }

    //退出二次确认
    private void confirmExit() {
        // Confirm closes the screen and discards the edits; cancel only dismisses the dialog.
        new AlertDialogBuilder(this).setMessage("您修改的数据还未保存，确定要放弃编辑吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
        }).create().show();
    }

    /* 复写返回按钮事件 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gets the same guard as lly_back; returning true consumes the key
        // so the default handling does not finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && modified) {
            confirmExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
