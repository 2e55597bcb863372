/*
 * Shows the result screen after a blog has been retracted, and on creation posts an RxBlog with
 * code 8 on the "BLOG_EVENT" channel. Its buttons open either the user's blog list or the draft
 * list, passing along the "TYPE" extra it was started with, and then close this screen.
 */
package com.velrania.user.module.blog_write.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.module.blog.ui.MyBlogListActivity;

/**
 * 日志撤回成功提示
 */
public class BlogRetractSuccessActivity extends XybActivity {

    @BindView(R.id.tv_title)
    TextView     tvTitle;

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_retract_success);
        ButterKnife.bind(this);
        // Read once and handed unchanged to whichever list screen the user opens next.
        type = getIntent().getStringExtra("TYPE");
        initView();
        // Posted each time onCreate runs, including when the activity is recreated.
        RxBus.getInstance().post("BLOG_EVENT",new RxBlog(8));
    }

    private void initView() {
        tvTitle.setText("发布结果");
    }

    /**
     * Puts the type under the "TYPE" key that onCreate reads back.
     */
    public static void startActivity(Context context,String type) {
        Intent intent = new Intent(context, BlogRetractSuccessActivity.class);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @OnClick({R.id.lly_back, R.id.tv_my_blog, R.id.tv_draft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_my_blog:
                navigateToMyBlog();
                break;
            case R.id.tv_draft:
                navigateToDraftList();
                break;
        }
    }

    //跳转到草稿箱界面
    private void navigateToDraftList() {
        // Finishing after starting the next screen keeps this result screen from staying on the
        // back stack.
        DraftListActivity.startActivity(context,type);
        finish();
    }

    //跳转到我的日志界面
    private void navigateToMyBlog() {
        MyBlogListActivity.startActivity(context,type);
        finish();
    }

}
