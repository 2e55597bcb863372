/*
 * Shows a fixed confirmation screen. onCreate fills the title and message from string resources
 * and makes the back area close the activity. It reads no extras and keeps no state.
 */
package com.velrania.user.module.job_recommend.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;

/**
 * 投递成功: shown once a resume was sent from a job's page (JobRecommendDetailActivity).
 */
public class JobRecommendSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_recommend_success);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.job_send_success_title);
        ((TextView) findViewById(R.id.tv_message)).setText(R.string.job_send_success);
        // Back only finishes this screen, returning to whatever screen lies below it.
        findViewById(R.id.lly_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
