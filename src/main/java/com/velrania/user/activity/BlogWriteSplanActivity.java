/*
 * Lets the user pick a plan for a blog draft before the type step. onCreate takes the draft from
 * DraftDao for TYPE 1 (the default) or from the intent otherwise, offers to restore it when it is
 * not marked submitted, and then calls loadContent. For TYPE 2 loadContent first fetches the blog
 * body from BlogApi and loads plans from onFinish; other types load plans directly. The plans fill
 * a single-column list with the draft's plan preselected, and next copies the chosen plan's id,
 * word minimums and project dates into the draft and opens BlogWriteStypeActivity.
 */
package com.velrania.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.thread.TaskExecutor;
import com.velrania.user.R;
import com.velrania.user.adapter.PlainListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BlogEdit;
import com.velrania.user.bean.PlanList;
import com.velrania.user.db.bean.DbDraftInfo;
import com.velrania.user.db.dao.DraftDao;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogApi;
import com.velrania.user.net.PlanApi;
import com.velrania.user.view.ConfirmDialog;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 日志计划选择
 */

public class BlogWriteSplanActivity extends BaseActivity {
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * TYPE extra: 1 (the default) reads the stored draft, 2 edits the blog passed in DATA and
     * fetches its body from the server.
     */
    private int type;
    private PlainListAdapter adapter;
    /**
     * Appended to by loadPlans; its positions match the adapter's selected index.
     */
    private ArrayList<PlanList.PlanInfo> planList = new ArrayList<>();
    private DbDraftInfo draftInfo;
    private DraftDao draftDao;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_write_splan);
        ButterKnife.bind(this);

        setupViews();

        // Read before the draft is chosen and passed on to loadContent from the dialog callbacks.
        type = getIntent().getIntExtra("TYPE", 1);


        if (type == 1) {
            if (draftDao == null) {
                draftDao = new DraftDao(context);
            }
            draftInfo = draftDao.getDraft();
        } else {
            draftInfo = (DbDraftInfo) getIntent().getSerializableExtra("DATA");
        }


        // Any submitted flag other than 1, including the 0 written by BlogWriteActivity.onStop,
        // brings up the recovery prompt.
        if (draftInfo != null && draftInfo.getIsSubmited() != 1) {
            // Cancel and outside touch are disabled below, so one of the two buttons must be
            // pressed and both go on to loadContent.
            ConfirmDialog confirmDialog = new ConfirmDialog.Builder(this)
                    .setMessage("是否恢复未提交的周日志数据?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            loadContent(savedInstanceState, type);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Declining swaps in a blank draft except for TYPE 2, where the passed
                            // blog stays; either way a blank draft with submitted flag 1 is saved
                            // in the background.
                            final DbDraftInfo blankDraft = new DbDraftInfo();
                            if (type != 2) {
                                draftInfo = blankDraft;
                            }
                            loadContent(savedInstanceState, type);
                            /*将草稿的状态更改成不需要恢复草稿*/
                            TaskExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (draftDao == null) {
                                        draftDao = new DraftDao(context);
                                    }
                                    blankDraft.setIsSubmited(1);
                                    draftDao.save(blankDraft);
                                }
                            });
                        }
                    })
                    .create();
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        } else {
            // Without a restorable draft, work starts from a blank one, except when editing a
            // passed blog.
            if (type != 2 || draftInfo == null) {
                draftInfo = new DbDraftInfo();
            }
            loadContent(savedInstanceState, type);
        }
    }

    private void loadContent(Bundle savedInstanceState, int type) {
        // Saved state replaces the chosen draft, so after recreation the plan fields stored by
        // onSaveInstanceState are used.
        if (savedInstanceState != null) {
            Serializable serializable = savedInstanceState.getSerializable("DATA");
            if (serializable != null && serializable instanceof DbDraftInfo) {
                draftInfo = (DbDraftInfo) serializable;
            }
        }
        switch (type) {
            /*日志详细*/
            case 2:
                // With states 0 the server body replaces the draft's body; plans are loaded from
                // onFinish rather than onSuccess.
                BlogApi.getBlogDetail(
                        context,
                        UserSession.getUserId(context),
                        draftInfo.getBlog_id(),
                        new ResponseCallback<BaseResponse<BlogEdit>>(context, false) {
                            @Override
                            public void onSuccess(BaseResponse<BlogEdit> responseData) {
                                super.onSuccess(responseData);
                                switch (responseData.getStates()) {
                                    case 0:
                                        /* 用返回的正文更新草稿 */
                                        draftInfo.setBlog_body(responseData.getData().getBlog_body());
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                loadPlans();
                            }
                        });
                break;
            default:
                loadPlans();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only when plans are loaded: the selected plan, or the first one if no adapter exists
        // yet, is copied into the draft and stored under "DATA"; otherwise nothing is saved and a
        // restart falls back to the draft chosen in onCreate.
        if (planList != null && planList.size() > 0) {
            PlanList.PlanInfo planInfo;
            if (adapter != null) {
                planInfo = planList.get(adapter.getSelectedIndex());
            } else {
                planInfo = planList.get(0);
            }
            draftInfo.setPlan_id(planInfo.getPlan_id());
            draftInfo.setDaily_blog_least_word_num(planInfo.getDaily_blog_least_word_num());
            draftInfo.setWeek_blog_least_word_num(planInfo.getWeek_blog_least_word_num());
            draftInfo.setMonthly_blog_least_word_num(planInfo.getMonthly_blog_least_word_num());
            draftInfo.setProject_start_date(planInfo.getProject_start_date());
            draftInfo.setProject_end_date(planInfo.getProject_end_date());
            outState.putSerializable("DATA", draftInfo);
        }
    }

    private void setupViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.blog_write_splain_title);
        tvRight.setText(R.string.next);
        ivEmpty.setImageResource(R.drawable.blog_write_splan_emply);
        tvEmpty.setText(R.string.blog_write_splain_empty_explain);
        // One span in vertical direction gives a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    private void loadPlans() {
        PlanApi.getPlans(this, UserSession.getUserId(this),
                new ResponseCallback<BaseResponse<PlanList>>(context, true) {
                    @Override
                    public void onSuccess(BaseResponse<PlanList> responseData) {
                        super.onSuccess(responseData);
                        switch (responseData.getStates()) {
                            case 0:
                                // States 0 with at least one plan shows the list and the next
                                // button; no plans, or states 1, hides next and shows the empty
                                // view.
                                if (responseData.getData() != null && responseData.getData().getPlans() != null && responseData.getData().getPlans().size() > 0) {
                                    planList.addAll(responseData.getData().getPlans());
                                    // The adapter starts with the draft's current plan selected.
                                    adapter = new PlainListAdapter(BlogWriteSplanActivity.this.context,
                                            planList, findSelectedPlanIndex(planList));
                                    recyclerView.setAdapter(adapter);
                                    tvRight.setVisibility(View.VISIBLE);
                                } else {
                                    tvRight.setVisibility(View.INVISIBLE);
                                    llyEmpty.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 1:
                                tvRight.setVisibility(View.INVISIBLE);
                                llyEmpty.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
    }

    /**
     * 找到草稿中已选计划在列表中的位置，找不到则为0
     */
    private int findSelectedPlanIndex(ArrayList<PlanList.PlanInfo> planList) {
        int index = 0;
        int planSize = planList.size();
        for (int i = 0; i < planSize; i++) {
            if ((draftInfo != null) && (draftInfo.getPlan_id().equals(planList.get(i).getPlan_id()))) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 进入下一步
     */
    private void goToStyleSelect() {
        // Reads the adapter's selection, so loadPlans must have created the adapter first.
        PlanList.PlanInfo planInfo = planList.get(adapter.getSelectedIndex());
        draftInfo.setPlan_id(planInfo.getPlan_id());
        draftInfo.setDaily_blog_least_word_num(planInfo.getDaily_blog_least_word_num());
        draftInfo.setWeek_blog_least_word_num(planInfo.getWeek_blog_least_word_num());
        draftInfo.setMonthly_blog_least_word_num(planInfo.getMonthly_blog_least_word_num());
        draftInfo.setProject_start_date(planInfo.getProject_start_date());
        draftInfo.setProject_end_date(planInfo.getProject_end_date());
        // The type screen can send back an updated draft under request code 127, which
        // onActivityResult keeps.
        Intent intent = new Intent(context, BlogWriteStypeActivity.class);
        intent.putExtra("DATA", draftInfo);
        startActivityForResult(intent, 127);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 127:
                    if (data != null) {
                        DbDraftInfo draft = (DbDraftInfo) data.getSerializableExtra("DATA");
                        if (draft != null) {
                            draftInfo = draft;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 结束该界面
     */
    private void finishActivity() {
        finish();
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finishActivity();
                break;
            case R.id.tv_right:
                goToStyleSelect();
                break;
        }
    }
}
