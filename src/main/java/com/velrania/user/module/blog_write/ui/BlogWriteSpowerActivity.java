/*
 * Final visibility step of blog writing: it receives the draft, offers three visibility options,
 * and either submits the blog or hands the draft back to the screen that started it. The draft
 * comes from the intent's DATA extra, overridden by saved state; with neither, the app returns to
 * HomeActivity. Each tap on an option writes its value into the draft. Until a submit succeeds,
 * each onStop stores the draft in BlogDraftDb marked unsubmitted, which is the draft
 * BlogWriteSplanActivity later offers to restore. A successful submit marks the stored draft
 * submitted, posts a BLOG_EVENT and closes the flow's screens.
 */
package com.velrania.user.module.blog_write.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.manager.BaseActivityMgr;
import com.dorvabex.manager.ThreadExecutor;
import com.dorvabex.utils.RxBus;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.module.blog_write.db.BlogDraftDb;
import com.velrania.user.module.blog_write.adapter.BlogPowerListAdapter;
import com.velrania.user.module.blog_write.api.BlogSubmitApi;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoVO;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.common.entity.RadioInfoVO;
import com.velrania.user.module.home.ui.HomeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 选择可见性
 */
public class BlogWriteSpowerActivity extends BaseActivity implements BaseView {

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

    private BlogPowerListAdapter visibilityAdapter;
    private ArrayList<RadioInfoVO> visibilityOptions;
    private BlogDraftDb draftStore;        // 日志草稿数据库
    private DbBlogDraftInfoVO draft;        // 日志草稿

    /**
     * Also read in onStop, which checks it before saving.
     */
    private boolean submitted = false;      // 是否已提交，未提交则继续保留草稿

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_write_spower);
        ButterKnife.bind(this);
        draft = (DbBlogDraftInfoVO) getIntent().getSerializableExtra("DATA");
        if (savedInstanceState != null) {
            Serializable object = savedInstanceState.getSerializable("DATA");
            if (object != null) {
                if (object instanceof DbBlogDraftInfoVO) {
                    draft = (DbBlogDraftInfoVO) object;
                }
            }
        }
        // Returning here skips initViews, so the list and adapter are never created for a missing
        // draft.
        if (draft == null) {
            // 退出重新进入流程
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }
        visibilityOptions = new ArrayList<>();
        // The values "0", "1" and "2" go into the draft and to the server. The list order must
        // stay as is, because findSelectedVisibilityIndex falls back to index 1, which pairs with
        // value "1".
        visibilityOptions.add(new RadioInfoVO("全网可见", "0"));
        visibilityOptions.add(new RadioInfoVO("仅老师和好友可见", "1"));
        visibilityOptions.add(new RadioInfoVO("仅老师可见", "2"));
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("DATA", draft);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The success path sets submitted before calling finish(), so the onStop that follows does
        // not overwrite the submitted mark with 0.
        if (!submitted) {
            // 未提交时以未提交状态保存草稿
            ThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on a ThreadExecutor thread, and the database helper is created lazily
                    // there.
                    if (draftStore == null) {
                        draftStore = new BlogDraftDb(context);
                    }
                    draft.setIsSubmited(0);
                    draftStore.saveDraft(draft);
                }
            });
        }
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.blog_write_spower_title);
        tvRight.setText(R.string.submit);
        tvRight.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The initial selection comes from the draft, and the listener then keeps the draft's
        // visibility in step with each tap.
        visibilityAdapter = new BlogPowerListAdapter(context, visibilityOptions, findSelectedVisibilityIndex(visibilityOptions));
        recyclerView.setAdapter(visibilityAdapter);
        visibilityAdapter.setOnItemSelectListener(new OnItemClickListener<RadioInfoVO>() {
            @Override
            public void onItemClick(int position, RadioInfoVO data) {
                draft.setBlogVisicty(data.getValue());
            }
        });
    }

    /**
     * Returns the index of the option whose value equals the draft's visibility. A draft with no
     * visibility is set to "1" and gets index 1. A value matching no option also gets index 1, but
     * the draft keeps its own value; for example, "7" shows the second option selected while the
     * draft still holds "7" until the user taps or leaves.
     */
    private int findSelectedVisibilityIndex(ArrayList<RadioInfoVO> visibilities) {
        if (draft.getBlogVisicty() != null) {
            int sz = visibilities.size();
            for (int i = 0; i < sz; i++) {
                if (draft != null && draft.getBlogVisicty().equals(visibilities.get(i).getValue())) {
                    return i;
                }
            }
        } else {
            draft.setBlogVisicty("1");
            return 1;
        }
        return 1;
    }

    private void submitBlog() {
        List<Id8NameVO> labs = draft.getLabDatas();
        // Tag ids are joined with commas and the trailing comma is dropped, so ids 3 and 8 give
        // "3,8" and no tags give "".
        StringBuilder sb = new StringBuilder();
        if(labs != null && labs.size() > 0){
            for(Id8NameVO lab : labs){
                sb.append(lab.getId() + ",");
            }
        }
        String labIds = sb.length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "";
        // Sends the draft's fields as they stand; blogId and blogVersion are set on the edit path
        // of BlogWriteSplanActivity.
        BlogSubmitApi.submit(this, NetworkHelper.getAccessToken(this),
                draft.getBlogTitle(),
                draft.getBlogBody(),
                draft.getTraineeId(),
                draft.getBlogType(),
                draft.getBlogVisicty(),
                "",
                draft.getBlogDate(),
                draft.getIsDraft(),
                draft.getBlogId(),
                draft.getBlogVersion(),
                labIds,
                this, true,
                new HttpCallback<JavaBaseResponse<Object>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<Object> response) {
                        switch (response.getCode()) {
                            case 200:
                                // 友盟日志
                                MobclickAgent.onEvent(context, "Stu_Daily_NumberWrite");
                                // Set before finish() so that the onStop caused by finishing skips
                                // the unsubmitted save.
                                submitted = true;
                                // 发送日志事件，按是否为草稿区分事件类型
                                if ("0".equals(draft.getIsDraft())) {
                                    RxBus.getInstance().post("BLOG_EVENT", new RxBlog(1));
                                } else {
                                    RxBus.getInstance().post("BLOG_EVENT", new RxBlog(5));
                                }
                                if (draftStore == null) {
                                    draftStore = new BlogDraftDb(context);
                                }
                                // Marking the stored draft submitted makes
                                // BlogWriteSplanActivity's local path replace it with a blank
                                // draft and skip the restore prompt.
                                draft.setIsSubmited(1);
                                draftStore.saveDraft(draft);
                                // Finishes the earlier flow screens tracked by BaseActivityMgr,
                                // then this one, so none of the flow's screens stays on the back
                                // stack.
                                BaseActivityMgr.getInstance()
                                        .finishActivities(BlogWriteSplanActivity.class,
                                                BlogWriteStypeActivity.class,
                                                BlogWriteActivity.class,
                                                BlogWriteStimeActivity.class
                                        );
                                finish();
                                toast("发布成功");
                                break;
                            default:
                                // submitted stays false here, so leaving the screen still stores
                                // the draft as unsubmitted.
                                PraiseHelper.handleResponse(context, response);
                                break;
                        }
                    }
                });
    }

    /**
     * Stores the adapter's selected value in the draft and returns the draft as RESULT_OK to the
     * activity that started this one.
     */
    private void saveVisibilityAndFinish() {
        draft.setBlogVisicty(visibilityOptions.get(visibilityAdapter.getSelectedPosition()).getValue());
        Intent it = new Intent();
        it.putExtra("DATA", draft);
        setResult(RESULT_OK, it);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key sets the same result as the toolbar back button, and the
        // superclass then finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            draft.setBlogVisicty(visibilityOptions.get(visibilityAdapter.getSelectedPosition()).getValue());
            Intent it = new Intent();
            it.putExtra("DATA", draft);
            setResult(RESULT_OK, it);
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                saveVisibilityAndFinish();
                break;
            case R.id.tv_right:
                submitBlog();
                break;
        }
    }
}
