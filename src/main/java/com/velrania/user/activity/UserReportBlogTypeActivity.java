/*
 * Shows the three blog-plagiarism choices for a report and forwards the report details to the
 * screen that matches the choice. onCreate reads TYPE, REPORT_ID and REPORT_UID from the starting
 * intent. setupViews then builds one UserReportSelectBean per choice, each with its own click
 * listener, and hands the list to the adapter. Each listener copies the stored values into a new
 * intent, so onCreate must run before any row is clicked.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.adapter.UserReportSelectTypeAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.UserReportSelectBean;
import com.velrania.user.db.accessor.UserSession;

import java.util.ArrayList;

public class UserReportBlogTypeActivity extends BaseActivity {
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private UserReportSelectTypeAdapter adapter;
    private ArrayList<UserReportSelectBean> selectBeans;
    private int type;
    private String reportId;
    private String reportUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report_blog_type);
        // Binding must come before setupViews, because it fills the view fields that setupViews
        // uses.
        ButterKnife.bind(this);
        // When the extra is missing, type becomes 4; this screen only passes it on unchanged to
        // the next one.
        type = getIntent().getIntExtra("TYPE", 4);
        reportId = getIntent().getStringExtra("REPORT_ID");
        reportUid = getIntent().getStringExtra("REPORT_UID");
        setupViews();
    }

    private void setupViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.blog_report);

        // 数据
        selectBeans = new ArrayList<>();
        // The listener fields are set by their initializers when the activity is constructed, so
        // they are already non-null here.
        selectBeans.add(new UserReportSelectBean(getString(R.string.copy_my), copyMyListener));
        selectBeans.add(new UserReportSelectBean(getString(R.string.copied_my_attention), copyFollowListener));
        selectBeans.add(new UserReportSelectBean(getString(R.string.copying_other), copyOtherListener));

        // 规则 瀑布流 适配器
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new UserReportSelectTypeAdapter(context, selectBeans);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 复制我的监听
     */
    private View.OnClickListener copyMyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, UserReportBlogCopyWhatActivity.class);
            intent.putExtra("TYPE", type);
            intent.putExtra("REPORT_ID", reportId);
            intent.putExtra("REPORT_UID", reportUid);
            // Only this choice adds REPORT_BLOG_LIST_UID, which is the current session user's id
            // read at click time.
            intent.putExtra("REPORT_BLOG_LIST_UID", UserSession.getUserId(context));
            startActivity(intent);
        }
    };
    /**
     * 复制我的关注
     */
    private View.OnClickListener copyFollowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unlike the other two choices, this one forwards only the three report values.
            Intent intent = new Intent(context, UserReportBlogSelectFollowActivity.class);
            intent.putExtra("TYPE", type);
            intent.putExtra("REPORT_ID", reportId);
            intent.putExtra("REPORT_UID", reportUid);
            startActivity(intent);
        }
    };
    /**
     * 复制他人的监听
     */
    private View.OnClickListener copyOtherListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, UserReportDetailOtherActivity.class);
            intent.putExtra("TYPE", type);
            intent.putExtra("REPORT_ID", reportId);
            intent.putExtra("REPORT_UID", reportUid);
            // This flag is the only difference from UserReportDetailActivity.goToOther, which
            // opens the same screen with the same three extras.
            intent.putExtra("REPORT_BLOG_COPY", true);
            startActivity(intent);
        }
    };

}
