/*
 * Screen where the user picks who can see a blog draft from three options and then submits the
 * draft. The draft arrives as the "DATA" intent extra, or from saved state after recreation. The
 * list adapter's selection and the item listener both write the chosen value into that draft. When
 * the screen stops without a successful submit, the draft is saved in the background as
 * unsubmitted. Going back returns the updated draft to the caller with RESULT_OK;
 * BlogWriteStimeActivity starts this screen and reads that result. A successful submit marks the
 * draft as submitted, saves it, and closes the earlier write screens together with this one.
 */
package com.velrania.user.activity;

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

import com.dorvabex.app.AppManager;
import com.dorvabex.app.TaskExecutor;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.BlogPowerListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.AnserCommentSuccess;
import com.velrania.user.bean.RadioInfo;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.db.dao.DraftDao;
import com.velrania.user.db.bean.DbDraftInfo;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogApi;
import com.velrania.user.rx.DraftEvent;
import com.dorvabex.utils.RxBus;

import java.io.Serializable;
import java.util.ArrayList;

public class BlogWriteSpowerActivity extends BaseActivity {

    /**
     * Shared draft. It is read and written by the item listener, the back paths, submit, and the
     * background save in onStop.
     */
    private DbDraftInfo dbDraftInfo;
    /**
     * Created lazily on first use, either on the executor thread in onStop or in the submit
     * success callback.
     */
    private DraftDao draftDao;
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
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    private ArrayList<RadioInfo> radioInfos;
    private BlogPowerListAdapter powerAdapter;
    /**
     * Becomes true only after the server reports state 0. finish() then leads to onStop, which
     * checks this flag so it does not re-save the draft as unsubmitted.
     */
    private boolean submitted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_write_spower);
        ButterKnife.bind(this);
        // The intent extra is the default. A draft in the saved-state bundle overrides it, so
        // choices made before the activity was recreated survive.
        dbDraftInfo = (DbDraftInfo) getIntent().getSerializableExtra("DATA");
        if (savedInstanceState != null) {
            Serializable serializable = savedInstanceState.getSerializable("DATA");
            if (serializable != null && serializable instanceof DbDraftInfo) {
                dbDraftInfo = (DbDraftInfo) serializable;
            }
        }
        // With no draft there is nothing to edit, so the user is sent to the home screen and this
        // screen closes.
        if (dbDraftInfo == null) {
            startActivity(new Intent(this, Home2Activity.class));
            finish();
            return;
        }
        // The adapter's selected index is a position in this list. Each option's value ("0", "1",
        // "2") is what gets stored as the draft's visibility.
        radioInfos = new ArrayList<>();
        radioInfos.add(new RadioInfo("全网可见", "0"));
        radioInfos.add(new RadioInfo("仅老师和好友可见", "1"));
        radioInfos.add(new RadioInfo("仅老师可见", "2"));
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the draft, including any visibility already chosen, so onCreate can restore it.
        outState.putSerializable("DATA", dbDraftInfo);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The save runs on the executor, off the UI thread. It is skipped once a submit has
        // succeeded.
        if (!submitted) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (draftDao == null) {
                        draftDao = new DraftDao(context);
                    }
                    dbDraftInfo.setIsSubmited(0);
                    draftDao.save(dbDraftInfo);
                }
            });
        }
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                returnResult();
                break;
            case R.id.tv_right:
                submit();
                break;
        }
    }

    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.blog_write_spower_title);
        tvRight.setText(R.string.submit);
        tvRight.setVisibility(View.VISIBLE);
        // 初始化List
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The initial selection comes from indexOfVisibility, which may also set a default value
        // on the draft.
        powerAdapter = new BlogPowerListAdapter(context, radioInfos, indexOfVisibility(radioInfos));
        recyclerView.setAdapter(powerAdapter);
        // Each tap writes the option's value straight into the draft, so a later onStop save or
        // submit sends the current choice.
        powerAdapter.setListener(new OnItemClickListener<RadioInfo>() {
            @Override
            public void onItemClick(int position, RadioInfo data) {
                dbDraftInfo.setBlog_visicty(data.getValue());
            }
        });
    }


    /**
     * Finds the option whose value matches the draft's visibility, for example "2" gives index 2.
     * If the draft has no value, it stores "1" and returns 1. A non-null value that matches no
     * option also returns 1, but leaves the draft unchanged.
     */
    private int indexOfVisibility(ArrayList<RadioInfo> radioInfos) {
        if (dbDraftInfo.getBlog_visicty() != null) {
            int size = radioInfos.size();
            for (int i = 0; i < size; i++) {
                if (dbDraftInfo != null && dbDraftInfo.getBlog_visicty().equals(radioInfos.get(i).getValue())) {
                    return i;
                }
            }
        } else {
            dbDraftInfo.setBlog_visicty("1");
        }
        return 1;
    }

    private void submit() {
        // Sends the draft's fields with an empty string as the eighth argument. The response state
        // decides what happens next.
        BlogApi.submitBlog(this, UserSession.getUserId(this), dbDraftInfo.getBlog_title(), dbDraftInfo.getBlog_body(), dbDraftInfo.getPlan_id(), dbDraftInfo.getBlog_type(), dbDraftInfo.getBlog_visicty(), "", dbDraftInfo.getBlog_date(), dbDraftInfo.getIs_draft(), dbDraftInfo.getBlog_id(), new ResponseCallback<BaseResponse<AnserCommentSuccess>>(context, true) {
            @Override
            public void onSuccess(BaseResponse<AnserCommentSuccess> response) {
                super.onSuccess(response);
                // State 0 is success, and states 1 and 3 each show their own toast. Any other
                // state shows a generic data-error toast and keeps the screen open.
                switch (response.getStates()) {
                    case 0:
                        // The flag is set before finish() so the onStop that follows does not save
                        // the draft again with isSubmited 0.
                        submitted = true;
                        ToastUtils.showToast(BlogWriteSpowerActivity.this.context, "提交成功。");
                        // Posts to the "DRAFT_LIST_EVENT" key so that subscribers such as a draft
                        // list can refresh.
                        RxBus.getInstance().post("DRAFT_LIST_EVENT", new DraftEvent(1));
                        if(draftDao == null) draftDao = new DraftDao(BlogWriteSpowerActivity.this.context);
                        dbDraftInfo.setIsSubmited(1);
                        draftDao.save(dbDraftInfo);
                        // Closes the earlier screens of the write flow through AppManager, then
                        // closes this one.
                        AppManager.getInstance().finishActivities(BlogWriteSplanActivity.class, BlogWriteStypeActivity.class, BlogWriteActivity.class, BlogWriteStimeActivity.class);
                        BlogWriteSpowerActivity.this.finish();
                        break;
                    case 1:
                        ToastUtils.showToast(BlogWriteSpowerActivity.this.context, "提交失败");
                        break;
                    case 3:
                        ToastUtils.showToast(BlogWriteSpowerActivity.this.context, "关联时间不能早于实习开始时间");
                        break;
                    default:
                        ToastUtils.showToast(BlogWriteSpowerActivity.this.context, "数据错误，请联系客服");
                        break;
                }
            }
        });
    }

    private void returnResult() {
        // The value is read from the adapter's current selection rather than relying only on the
        // item listener. The draft is then handed back to the caller before the screen closes.
        dbDraftInfo.setBlog_visicty(radioInfos.get(powerAdapter.getSelectedIndex()).getValue());
        Intent intent = new Intent();
        intent.putExtra("DATA", dbDraftInfo);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The hardware back key builds the same result as returnResult but does not call
                // finish. Passing the event to super keeps the default back handling, which closes
                // the screen.
                dbDraftInfo.setBlog_visicty(radioInfos.get(powerAdapter.getSelectedIndex()).getValue());
                Intent intent = new Intent();
                intent.putExtra("DATA", dbDraftInfo);
                setResult(RESULT_OK, intent);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
