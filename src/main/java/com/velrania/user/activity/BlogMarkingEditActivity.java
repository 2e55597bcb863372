/*
 * Edits the review comment of the ReviewedInfo passed in the "DATA" extra. It sends the text with
 * BlogEditService.editComment, keyed by its reviewed id. On state 0 it posts MarkingEvent(2) under
 * "MARKING_EVENT" and closes; the 2 sets this apart from the MarkingEvent(1) the marking screen
 * posts. Cancel and back both just close the screen.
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
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogEditService;
import com.velrania.user.rx.MarkingEvent;
import com.dorvabex.utils.RxBus;

/**
 * 编辑评语
 */
public class BlogMarkingEditActivity extends BaseActivity implements View.OnClickListener {

    private BangDiListBlog.ReviewedInfo reviewedInfo;
    EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_marking_edit);
        // Must be present, because submitEdit reads its reviewed id.
        reviewedInfo = (BangDiListBlog.ReviewedInfo) this.getIntent().getSerializableExtra("DATA");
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
        // The field starts as the layout defines it, because the existing comment is not copied
        // into it.
        contentEdit = (EditText) findViewById(R.id.et_marking_content);
        Button safeBtn = (Button) findViewById(R.id.btn_cancel);
        Button okBtn = (Button) findViewById(R.id.btn_ok);
        safeBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("编辑评语");
        LinearLayout backBtn = (LinearLayout) findViewById(R.id.lly_back);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                cancel();
                break;
            case R.id.btn_ok:
                submitEdit();
                break;
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    private void submitEdit() {
        String content = contentEdit.getText().toString().trim();
        // Blank or whitespace-only text is rejected after trimming, before any request is sent.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(context, "请输入评语");
            return;
        }
        //提交评语
        BlogEditService.editComment(context, UserSession.getUid(context), UserSession.getToken(context), reviewedInfo.getReviewed_id(), content, new ResponseCallback<BaseResponse<String>>(context, true) {
            @Override
            public void onSuccess(BaseResponse<String> body) {
                super.onSuccess(body);
                switch (body.getStates()) {
                    case 0:
                        RxBus.getDefault().post("MARKING_EVENT", new MarkingEvent(2));
                        ToastUtils.show(BlogMarkingEditActivity.this.context, "编辑成功");
                        finish();
                        break;
                    // Any non-zero state keeps the screen open with the typed text, so the user
                    // can try again.
                    default:
                        ToastUtils.show(BlogMarkingEditActivity.this.context, "编辑失败，请重试");
                        break;
                }
            }
        });
    }

    private void cancel() {
        finish();
    }

    private void goBack() {
        finish();
    }
}
