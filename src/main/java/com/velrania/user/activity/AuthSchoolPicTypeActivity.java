/*
 * Lets the user choose which kind of school document image to supply for education authentication,
 * then hands the chosen image path back to the screen that opened it. The auth type of the
 * EducationInfo passed in under "DATA" decides which group of options is shown: the
 * enrolled-student group or the graduate group. Tapping any option opens SelectImgActivity with
 * request code 128. A non-empty returned path is passed back with RESULT_OK and the screen closes;
 * otherwise a failure toast is shown and the screen stays open.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.EducationInfo;

public class AuthSchoolPicTypeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Supplied by the launching screen; initViews reads its auth type, so it has to be set before
     * init runs.
     */
    private EducationInfo educationInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_school_pic_type);
        // Read before init because initViews branches on its auth type.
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
        RelativeLayout rlyStudentCard = (RelativeLayout) findViewById(R.id.rly_student_card);
        RelativeLayout rlyGraduation = (RelativeLayout) findViewById(R.id.rly_graduation);
        RelativeLayout rlyCertificate = (RelativeLayout) findViewById(R.id.rly_certificate);
        LinearLayout llyIn = (LinearLayout) findViewById(R.id.lly_in);
        LinearLayout llyOut = (LinearLayout) findViewById(R.id.lly_out);
        rlyStudentCard.setOnClickListener(this);
        rlyGraduation.setOnClickListener(this);
        rlyCertificate.setOnClickListener(this);
        // Auth type 0 shows the enrolled layout and hides the graduate one, and 1 does the
        // reverse; any other value leaves both layouts as the XML declares them.
        switch (educationInfo.getAuth_type()) {
            case 0:// 在读
                llyIn.setVisibility(View.VISIBLE);
                llyOut.setVisibility(View.GONE);
                break;
            case 1:// 已毕业
                llyIn.setVisibility(View.GONE);
                llyOut.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("学籍认证");

        LinearLayout llyBack = (LinearLayout) findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three document tiles take the same path: each opens the same picker with the same
        // request code, so the result does not record which tile was tapped.
        switch (v.getId()) {
            case R.id.rly_student_card:
            case R.id.rly_graduation:
            case R.id.rly_certificate:
                startSelectImage(v);
                break;
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    /**
     * 选择图片
     */
    private void startSelectImage(View v) {
        Intent intent = new Intent(context, SelectImgActivity.class);
        intent.putExtra("TYPE", 1);
        startActivityForResult(intent, 128);
    }

    /**
     * 返回
     */
    private void goBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or without RESULT_OK, are ignored and the screen
        // stays open.
        if (resultCode == RESULT_OK && requestCode == 128) {
            if (data != null) {// 选中图片
                String imagePath = data.getStringExtra("DATA");
                // An empty path is handled like no selection; only a non-empty path is passed
                // back, under the same "DATA" key.
                if (StringUtils.isNotEmpty(imagePath)) {
                    Intent intent = new Intent();
                    intent.putExtra("DATA", imagePath);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.show(context, R.string.picture_acquisition_failed);
                }
            } else {// 没有选中图片
                ToastUtils.show(context, R.string.picture_acquisition_failed);
            }
        }
    }


}
