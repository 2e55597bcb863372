/*
 * Shows the blog-report sub-menu: three cases, each a row in a single-column list whose click
 * opens a further report screen. onCreate reads the report type, target id and target uid from the
 * launching intent. Each row's listener forwards those same three extras unchanged to the screen
 * it opens, so the chain of report screens keeps one report context.
 */
package com.velrania.user.module.report.ui;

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
import com.velrania.user.base.BaseActivity;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.report.adapter.UserReportSelectTypeAdapter;
import com.velrania.user.module.report.entity.UserReportSelectBean;

import java.util.ArrayList;

public class UserReportBlogTypeActivity extends BaseActivity {


    /**
     * Report category from the "TYPE" extra, 4 when absent; this screen never reads it and only
     * forwards it.
     */
    private int                         reportType;
    private UserReportSelectTypeAdapter typeAdapter;
    private String                      reportId;
    private String                      reportUid;
    @BindView(R.id.lly_back)
    LinearLayout                        llyBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView                            tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView        recyclerView;

    private ArrayList<UserReportSelectBean> selectBeans;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report_blog_type);
        // Binding must follow setContentView, because the bindings look the views up in the
        // window's content.
        ButterKnife.bind(this);
        reportType = getIntent().getIntExtra("TYPE", 4);
        reportId = getIntent().getStringExtra("REPORT_ID");
        reportUid = getIntent().getStringExtra("REPORT_UID");
        initViews();
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.blog_report);
        // Rows appear in the order added. Each bean pairs a label with the listener its row
        // triggers when clicked.
        selectBeans = new ArrayList<>();
        selectBeans.add(new UserReportSelectBean(getString(R.string.copy_my),
                                                 copyMyClickListener));
        selectBeans.add(new UserReportSelectBean(getString(R.string.copied_my_attention),
                                                 copiedMyAttentionClickListener));
        selectBeans.add(new UserReportSelectBean(getString(R.string.copying_other),
                                                 copyingOtherClickListener));
        // A one-span vertical staggered grid lays the rows out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                                                                                  StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        typeAdapter = new UserReportSelectTypeAdapter(context, selectBeans);
        recyclerView.setAdapter(typeAdapter);
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The listener fields are initialized when the object is built, before onCreate, so they are
     * non-null when initViews hands them to the beans. They read reportType, reportId and
     * reportUid at click time, after onCreate has set them.
     */
    private View.OnClickListener copyMyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, UserReportBlogCopyWhatActivity.class);
            intent.putExtra("TYPE", reportType);
            intent.putExtra("REPORT_ID", reportId);
            intent.putExtra("REPORT_UID", reportUid);
            // Only this route also passes the signed-in user's uid, read from UserSession at click
            // time.
            intent.putExtra("REPORT_BLOG_LIST_UID", UserSession.getUid(context));
            startActivity(intent);
        }
    };
    private View.OnClickListener copiedMyAttentionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, UserReportBlogSelectFollowActivity.class);
            intent.putExtra("TYPE", reportType);
            intent.putExtra("REPORT_ID", reportId);
            intent.putExtra("REPORT_UID", reportUid);
            startActivity(intent);
        }
    };
    private View.OnClickListener copyingOtherClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, UserReportDetailOtherActivity.class);
            intent.putExtra("TYPE", reportType);
            intent.putExtra("REPORT_ID", reportId);
            intent.putExtra("REPORT_UID", reportUid);
            // UserReportDetailActivity opens this same screen without this extra.
            intent.putExtra("REPORT_BLOG_COPY", true);
            startActivity(intent);
        }
    };
}
