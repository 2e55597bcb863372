/*
 * Asks whether the user is still studying or has graduated, then forwards the EducationInfo
 * received under "DATA" to the matching edit screen. Each branch sets the auth type on that object
 * (0 for studying, 1 for graduated), opens the edit screen with it and finishes this one, so going
 * back from the editor skips this chooser.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.EducationInfo;

public class AuthSchoolTypeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Received from the launching screen; both branch methods write its auth type, so it must be
     * non-null when a tile is tapped.
     */
    EducationInfo educationInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_school_type);
        educationInfo = (EducationInfo) getIntent().getSerializableExtra("DATA");
        init();
    }

    private void init() {
        initToolbar();
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        RelativeLayout rlyStudy = (RelativeLayout) findViewById(R.id.rly_study);
        RelativeLayout rlyGraduate = (RelativeLayout) findViewById(R.id.rly_graduate);
        rlyStudy.setOnClickListener(this);
        rlyGraduate.setOnClickListener(this);
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.auth_school_title);

        LinearLayout llyBack = (LinearLayout) findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_study:
                openStudyLineEdit();
                break;
            case R.id.rly_graduate:
                openSchoolEdit();
                break;
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    /**
     * 打开学校信息编辑页（已毕业）
     */
    private void openSchoolEdit() {
        Intent intent = new Intent(context, AuthSchoolEditActivity.class);
        intent.putExtra("DATA", educationInfo);
        // The graduated branch sets auth type 1, the value AuthSchoolPicTypeActivity maps to the
        // graduate document options.
        educationInfo.setAuth_type(1);
        startActivity(intent);
        finish();
    }

    /**
     * 打开在读学生信息编辑页
     */
    private void openStudyLineEdit() {
        Intent intent = new Intent(context, AuthSchoolLineEditActivity.class);
        intent.putExtra("DATA", educationInfo);
        // The studying branch sets auth type 0, the value AuthSchoolPicTypeActivity maps to the
        // enrolled document options.
        educationInfo.setAuth_type(0);
        startActivity(intent);
        finish();
    }

    /**
     * 返回
     */
    private void goBack() {
        finish();
    }


}
