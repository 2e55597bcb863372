/*
 * Lets the user choose what to report about another user, either chat or profile data, and
 * forwards the choice to UserReportDetailActivity. onCreate reads the target id and uid from the
 * intent, then initView fills a one-column list with two entries, each carrying its own click
 * listener. Chat opens the detail screen with TYPE 4 and data opens it with TYPE 3, and both pass
 * REPORT_ID and REPORT_UID along unchanged.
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

import java.util.ArrayList;

/**
 * 用户举报
 */
public class UserReportSelectTypeActivity extends BaseActivity {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private UserReportSelectTypeAdapter typeAdapter;
    private ArrayList<UserReportSelectBean> typeList;
    private String reportId;
    private String reportUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report_select_type);
        ButterKnife.bind(this);

        reportId = getIntent().getStringExtra("REPORT_ID");
        reportUid = getIntent().getStringExtra("REPORT_UID");

        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.user_report);

        typeList = new ArrayList<UserReportSelectBean>();
        // The listener fields are initialised when the activity is constructed, before onCreate
        // runs, so they are already non-null here.
        typeList.add(new UserReportSelectBean(getString(R.string.chat), chatClickListener));
        typeList.add(new UserReportSelectBean(getString(R.string.data), dataClickListener));
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        typeAdapter = new UserReportSelectTypeAdapter(context, typeList);
        recyclerView.setAdapter(typeAdapter);
    }

    /**
     * Reads reportId and reportUid at click time, so the values set in onCreate are the ones
     * forwarded.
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

    /**
     * Back only closes this screen and returns no result to the caller.
     */
    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
