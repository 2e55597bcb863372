/*
 * Lets the user choose which kind of user report to file, then opens UserReportDetailActivity.
 * REPORT_ID and REPORT_UID read in onCreate are copied onto the next intent, together with TYPE 4
 * for the chat entry or 3 for the data entry. Each list row is built with its own click listener
 * inside UserReportSelectBean.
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
import com.velrania.user.module.report.adapter.UserReportSelectTypeAdapter;
import com.velrania.user.module.report.entity.UserReportSelectBean;

import java.util.ArrayList;

public class UserReportSelectTypeActivity extends BaseActivity {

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

    private String reportUid;
    private String reportId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report_select_type);
        ButterKnife.bind(this);

        // Either extra may be null. It is then passed on as null.
        reportId = getIntent().getStringExtra("REPORT_ID");
        reportUid = getIntent().getStringExtra("REPORT_UID");

        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.user_report);

        selectBeans = new ArrayList<>();
        // The listener fields are set in field initializers at construction, so they are already
        // non-null when initView runs.
        selectBeans.add(new UserReportSelectBean(getString(R.string.chat), chatClickListener));
        selectBeans.add(new UserReportSelectBean(getString(R.string.data), dataClickListener));
        // A single-column staggered grid gives a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new UserReportSelectTypeAdapter(context, selectBeans);
        recyclerView.setAdapter(adapter);

    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        // Closes only this screen and returns to whatever opened it.
        finish();
    }

    /**
     * reportId and reportUid are read when the click happens, after onCreate has filled them.
     */
    private View.OnClickListener chatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, UserReportDetailActivity.class);
            intent.putExtra("TYPE", 4);
            intent.putExtra("REPORT_ID", reportId);
            intent.putExtra("REPORT_UID", reportUid);
            startActivity(intent);
        }
    };

    private View.OnClickListener dataClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, UserReportDetailActivity.class);
            intent.putExtra("TYPE", 3);
            intent.putExtra("REPORT_ID", reportId);
            intent.putExtra("REPORT_UID", reportUid);
            startActivity(intent);
        }
    };
}
