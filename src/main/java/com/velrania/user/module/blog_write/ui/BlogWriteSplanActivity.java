/*
 * Plan-selection step of blog writing: it obtains a draft, fetches the user's plans and copies the
 * chosen plan's trainee id, word minimums and project dates into the draft before passing it to
 * BlogWriteStypeActivity. With TYPE 1 the draft is read from BlogDraftDb, and if it is still
 * unsubmitted the user is asked whether to restore it. With TYPE 2 the draft arrives in the
 * intent, and loadData first fetches the existing blog's body and version. Both paths end in
 * loadPlans, which fills the list and preselects the plan matching the draft. The draft travels
 * under the "DATA" key in intents and saved state, and a draft returned by the next screen
 * replaces it.
 */
package com.velrania.user.module.blog_write.ui;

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

import com.dorvabex.manager.ThreadExecutor;
import com.dorvabex.weight.AlertDialog;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog_write.db.BlogDraftDb;
import com.velrania.user.module.blog_write.adapter.PlainListAdapter;
import com.velrania.user.blog.api.BlogContentApi;
import com.velrania.user.module.blog_write.entity.BlogEditContentVO;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoVO;
import com.velrania.user.module.common.api.PlanListApi;
import com.velrania.user.module.common.entity.PlanInfoVO;
import com.velrania.user.module.common.entity.PlanListVO;
import com.velrania.user.api.RequestCodes;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @desc 选择计划
 */
public class BlogWriteSplanActivity extends BaseActivity implements BaseView {


    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private BlogDraftDb draftStore;        // 日志草稿数据库
    private DbBlogDraftInfoVO draft;       // 日志草稿
    private ArrayList<PlanInfoVO> plans = new ArrayList<>(); // 计划列表数据
    /**
     * Created in loadPlans only when the server returns a non-empty plan list; its selected
     * position is an index into plans.
     */
    private PlainListAdapter planAdapter;
    private int entryType;                     // 1：读取本地草稿；2：编辑已有日志

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_write_splan);
        ButterKnife.bind(this);
        initViews();
        // TYPE defaults to 1, so an intent without the extra takes the local-draft path.
        entryType = getIntent().getIntExtra("TYPE", 1);
        if (entryType == 1) {
            // The database helper is created lazily, both here and inside the background task
            // below.
            if (draftStore == null) {
                draftStore = new BlogDraftDb(context);
            }
            draft = draftStore.getDraft();
        } else {
            draft = (DbBlogDraftInfoVO) getIntent().getSerializableExtra("DATA");
        }
        // A missing draft, or one already flagged submitted (isSubmited == 1) that is no blog to
        // edit (type 2), is replaced by an empty one, and no restore prompt is shown.
        if (draft == null || (draft.getIsSubmited() == 1 && entryType != 2)) {
            draft = new DbBlogDraftInfoVO();
            loadData(savedInstanceState, entryType);
        } else {
            // Only a local draft that is not yet submitted leads to the restore prompt; an edit
            // (type 2) goes straight to loading.
            if (entryType == 1) {
                // The dialog cannot be cancelled by an outside touch or by back, so one of its two
                // buttons decides how loadData is reached.
                AlertDialog dialog = new AlertDialog.AlertDialogBuilder(this)
                        .setMessage("是否恢复未提交的周日志数据?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                loadData(savedInstanceState, entryType);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Declining swaps the in-memory draft for a blank one before
                                // loading, so no field of the declined draft reaches the later
                                // screens.
                                draft = new DbBlogDraftInfoVO();
                                loadData(savedInstanceState, entryType);
                                // 没有继续草稿，把已提交标识设置为1，下次打开不再提示恢复
                                ThreadExecutor.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs on a ThreadExecutor thread; what it saves is the
                                        // new blank draft, not the declined one.
                                        if (draftStore == null) {
                                            draftStore = new BlogDraftDb(context);
                                        }
                                        draft.setIsSubmited(1);
                                        draftStore.saveDraft(draft);
                                    }
                                });
                            }
                        })
                        .create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            } else {
                loadData(savedInstanceState, entryType);
            }
        }

    }

    /**
     * A draft saved by onSaveInstanceState, which already holds the selected plan's fields, takes
     * precedence over whatever onCreate chose, including the outcome of the restore prompt. Type 2
     * then refreshes the body and version from the server before loading plans; any other type
     * loads plans directly.
     */
    private void loadData(Bundle savedInstanceState, int entryType) {
        if (savedInstanceState != null) {
            Serializable object = savedInstanceState.getSerializable("DATA");
            if (object != null) {
                if (object instanceof DbBlogDraftInfoVO) {
                    draft = (DbBlogDraftInfoVO) object;
                }
            }
        }
        switch (entryType) {
            case 2:
                // loadPlans is chained to onFinish rather than to the 200 branch, so a non-200
                // reply does not by itself stop the plan list from loading.
                BlogContentApi.requestBlogContent(context, this, false, UserSession.getUid(context), draft.getBlogId(),
                        new com.velrania.user.base.callback.HttpCallback<XybJavaResponseBean<BlogEditContentVO>>() {
                            @Override
                            public void onSuccess(XybJavaResponseBean<BlogEditContentVO> response) {
                                // Only a 200 response with non-null data changes the draft; any
                                // other code leaves the body and version as they were.
                                switch (response.getCode()) {
                                    case 200:
                                        BlogEditContentVO blog = response.getData();
                                        if (blog != null) {
                                            draft.setBlogBody(blog.getBlogBody());
                                            draft.setBlogVersion(blog.getBlogVersion());
                                        }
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
        // Copies the currently selected plan into the draft before saving it, so a recreated
        // activity keeps the choice. With no plans loaded nothing is put under "DATA", and
        // loadData keeps onCreate's draft.
        PlanInfoVO planinfo = null;
        if (plans != null && plans.size() > 0) {
            // When plans exist but no adapter has been created yet, the first plan is used.
            if (planAdapter != null) {
                planinfo = plans.get(planAdapter.getSelectedPosition());
            } else {
                planinfo = plans.get(0);
            }
            draft.setTraineeId(planinfo.getTraineeId());
            draft.setDailyBlogLeastWordNum(planinfo.getDailyBlogLeastWordNum());
            draft.setWeekBlogLeastWordNum(planinfo.getWeekBlogLeastWordNum());
            draft.setMonthlyBlogLeastWordNum(planinfo.getMonthlyBlogLeastWordNum());
            draft.setProjectStartDate(planinfo.getProjectStartDate());
            draft.setProjectEndDate(planinfo.getProjectEndDate());

            outState.putSerializable("DATA", draft);
        }
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.blog_write_splain_title);
        tvRight.setText(R.string.next);
        ivEmpty.setImageResource(R.drawable.blog_write_splan_emply);
        tvEmpty.setText(R.string.blog_write_splain_empty_explain);

        // One span in a vertical staggered grid lays the items out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    private void loadPlans() {
        // Code 200 with a missing or empty list, and code 1, both hide the next button and show
        // the empty view; any other code changes nothing here.
        PlanListApi.getPlanList(this, UserSession.getUid(this), this, true, new HttpCallback<JavaBaseResponse<PlanListVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<PlanListVO> response) {
                switch (response.getCode()) {
                    case 200:
                        if (response.getData() == null || response.getData().getPlans() == null || response.getData().getPlans().size() <= 0) {
                            tvRight.setVisibility(View.INVISIBLE);
                            llyEmpty.setVisibility(View.VISIBLE);
                        } else {
                            // Plans are appended, and the adapter is built with the preselected
                            // index.
                            plans.addAll(response.getData().getPlans());
                            planAdapter = new PlainListAdapter(context, plans, findSelectedPlanIndex(plans));
                            recyclerView.setAdapter(planAdapter);
                            tvRight.setVisibility(View.VISIBLE);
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
     * Returns the index of the first plan whose trainee id equals the draft's, or 0 when none
     * matches. For example, a draft matching the third plan gives 2, and a draft matching no plan
     * preselects the first.
     */
    private int findSelectedPlanIndex(ArrayList<PlanInfoVO> plans) {
        int sz = plans.size();
        for (int i = 0; i < sz; i++) {
            if (draft != null && draft.getTraineeId().equals(plans.get(i).getTraineeId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 保存所选计划并进入下一步
     */
    private void goToSettings() {
        // Reads the adapter's selection, so it depends on loadPlans having created planAdapter and
        // filled plans.
        PlanInfoVO planinfo = plans.get(planAdapter.getSelectedPosition());
        draft.setTraineeId(planinfo.getTraineeId());
        draft.setDailyBlogLeastWordNum(planinfo.getDailyBlogLeastWordNum());
        draft.setWeekBlogLeastWordNum(planinfo.getWeekBlogLeastWordNum());
        draft.setMonthlyBlogLeastWordNum(planinfo.getMonthlyBlogLeastWordNum());
        draft.setProjectStartDate(planinfo.getProjectStartDate());
        draft.setProjectEndDate(planinfo.getProjectEndDate());
        Intent it = new Intent(context, BlogWriteStypeActivity.class);

        it.putExtra("DATA", draft);
        // The plan itself is sent as BLOG_TYPE_DATA only when its type list is non-empty;
        // otherwise the next screen receives just the draft.
        if (planinfo.getTypeList() != null && planinfo.getTypeList().size() > 0) {
            it.putExtra("BLOG_TYPE_DATA", planinfo);
        }
        startActivityForResult(it, RequestCodes.REQUEST_CODE_127);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result carrying a non-null draft replaces the current one, so coming
        // back and going forward again keeps edits made on later screens.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCodes.REQUEST_CODE_127:
                    if (data != null) {
                        DbBlogDraftInfoVO tempDraft = (DbBlogDraftInfoVO) data.getSerializableExtra("DATA");
                        if (tempDraft != null) {
                            draft = tempDraft;
                        }
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finishActivity();
                break;
            case R.id.tv_right:
                goToSettings();
                break;
        }
    }

    /**
     * Closes the screen without writing the draft back to BlogDraftDb.
     */
    private void finishActivity() {
        this.finish();
    }
}
