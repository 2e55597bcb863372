/*
 * Reviews one log passed in the "DATA" extra. The reviewer either approves it with a comment,
 * sending status "1", or returns it for revision, sending status "2". Whether a score field
 * appears depends on the log's reviewed info (need_mark == 1). Both actions go through
 * BlogMarkingService.mark. On state 0 they post MarkingEvent(1) under "MARKING_EVENT" and close
 * the screen.
 */
package com.velrania.user.activity;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BangDiListBlog;
import com.velrania.user.bean.BlogScreening;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogMarkingService;
import com.velrania.user.rx.MarkingEvent;
import com.dorvabex.utils.RxBus;

/**
 * 周志批阅
 */
public class BlogMarkingActivity extends BaseActivity implements View.OnClickListener{

    private BangDiListBlog blog;
    private EditText scoreEdit, contentEdit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_marking);
        // The extra must be present: bindViews reads its reviewed info straight away.
        blog = (BangDiListBlog) this.getIntent().getSerializableExtra("DATA");
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        initToolbar();
        bindViews();
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        scoreEdit = (EditText)findViewById(R.id.et_score);
        contentEdit = (EditText)findViewById(R.id.et_marking_content);
        Button markingBtn = (Button)findViewById(R.id.btn_marking);
        Button markingBackBtn = (Button)findViewById(R.id.btn_marking_back);
        markingBtn.setOnClickListener(this);
        markingBackBtn.setOnClickListener(this);

        LinearLayout scoring = (LinearLayout)findViewById(R.id.lly_score);
        TextView line = (TextView)findViewById(R.id.tv_line);
        TextView maxScoring = (TextView)findViewById(R.id.tv_max_scoring);
        // The score row appears only when marking is required. For example, a max of 100 shows "/
        // 100分" next to the input.
        if (blog.getReviewed_info().getNeed_mark()==1) {
            scoring.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            maxScoring.setText("/ "+blog.getReviewed_info().getMax_scoring()+"分");
        } else {
            scoring.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("批阅");
        LinearLayout backBtn = (LinearLayout) findViewById(R.id.lly_back);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_marking:
                submitMarking();
                break;
            case R.id.btn_marking_back:
                sendReturnForRevision();
                break;
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    private void sendReturnForRevision() {
        String score = scoreEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        // When returning a log, the score is optional and is range-checked only if entered. The
        // comment may also be left empty.
        if (StringUtils.isNotEmpty(score) && blog.getReviewed_info().getNeed_mark()==1) {
            // The bounds are inclusive: with min 60 and max 100, 60 and 100 pass, while 59.5 is
            // rejected with a toast.
            if (Float.parseFloat(score)<blog.getReviewed_info().getMin_scoring()||Float.parseFloat(score)>blog.getReviewed_info().getMax_scoring()) {
                ToastUtils.show(context, "评分范围"+blog.getReviewed_info().getMin_scoring()+"-"+blog.getReviewed_info().getMax_scoring());
                return;
            }
        }
        //退回修改
        BlogMarkingService.mark(context, UserSession.getUid(context), UserSession.getToken(context), blog.getBlog_id(), score, content, "2", new ResponseCallback<com.velrania.user.base.BaseResponse<BlogScreening>>(context, true) {
            @Override
            public void onSuccess(BaseResponse<BlogScreening> body) {
                super.onSuccess(body);
                switch (body.getStates()) {
                    case 0:
                        RxBus.getDefault().post("MARKING_EVENT", new MarkingEvent(1));
                        finish();
                        break;
                    default:
                        ToastUtils.show(BlogMarkingActivity.this.context, "退回修改失败，请重试。");
                        break;
                }
            }
        });
    }

    private void submitMarking() {
        String score = scoreEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if (blog.getReviewed_info().getNeed_mark()==1) {
            // The empty check comes before parsing, so Float.parseFloat never sees an empty string
            // when a score is required.
            if (StringUtils.isEmpty(score)) {
                ToastUtils.show(context, "请输入评分");
                return;
            }
        }
        // The && short-circuits, so the score is parsed only when marking is required. Otherwise
        // the score may be empty and is sent as is.
        if (blog.getReviewed_info().getNeed_mark()==1 && (Float.parseFloat(score)<blog.getReviewed_info().getMin_scoring()||Float.parseFloat(score)>blog.getReviewed_info().getMax_scoring())) {
            ToastUtils.show(context, "评分范围"+blog.getReviewed_info().getMin_scoring()+"-"+blog.getReviewed_info().getMax_scoring());
            return;
        }
        // A comment is required for approval, unlike a return for revision.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(context, "请输入评语");
            return;
        }
        //通过
        BlogMarkingService.mark(context, UserSession.getUid(context), UserSession.getToken(context), blog.getBlog_id(), score, content, "1", new ResponseCallback<com.velrania.user.base.BaseResponse<BlogScreening>>(context, true) {
            @Override
            public void onSuccess(BaseResponse<BlogScreening> body) {
                super.onSuccess(body);
                switch (body.getStates()) {
                    case 0:
                        RxBus.getDefault().post("MARKING_EVENT", new MarkingEvent(1));
                        finish();
                        break;
                    // State 2 means the log has already been reviewed: a toast is shown and the
                    // screen stays open.
                    case 2:
                        ToastUtils.show(BlogMarkingActivity.this.context, "已审批");
                        break;
                    default:
                        ToastUtils.show(BlogMarkingActivity.this.context, "审批通过失败，请重试");
                        break;
                }
            }
        });
    }

    private void goBack() {
        finish();
    }
}
