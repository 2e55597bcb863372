/*
 * A screen titled "职位详情" whose back row closes it and whose button opens JobRecommendActivity.
 */
package com.velrania.user.module.job_recommend.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;

public class JobExceedActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_exceed);
        ButterKnife.bind(this);
        // The title is set in code, after binding, not in the layout.
        tvTitle.setText("职位详情");
    }

    /**
     * Both ids share this handler, which picks the action from the clicked view's id.
     */
    @OnClick({R.id.lly_back, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.btn:
                // 去职位推荐界面
                Intent intent = new Intent(context, JobRecommendActivity.class);
                startActivity(intent);
                break;
        }
    }
}
