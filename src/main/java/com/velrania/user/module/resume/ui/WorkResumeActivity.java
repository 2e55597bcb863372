/*
 * Shows the resume screen, with a title and the current user's resume completion score. Taps on
 * the back, edit and send rows either finish the screen or go to a presenter.
 */
package com.velrania.user.module.resume.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.presenter.ResumeActions;
import com.velrania.user.module.resume.presenter.WorkResumePresenter;

public class WorkResumeActivity extends BaseActivity implements WorkResumeView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_resume_num)
    TextView tvResumeNum;

    private ResumeActions resumeActions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_resume);
        ButterKnife.bind(this);
        // The activity is passed twice to the presenter's constructor; editing and sending the
        // resume are delegated to that presenter.
        resumeActions = new WorkResumePresenter(this, this);
    }

    @Override
    public void init() {
        tvTitle.setText("简历");
        // The score is read from the current user session each time; for example, a score of 80
        // shows as 完善度：80%.
        tvResumeNum.setText("完善度："+UserSession.getCurrentUser(context).getResume_score()+"%");
    }

    @OnClick({R.id.lly_back, R.id.rly_resume, R.id.rly_resume_send})
    public void onViewClicked(View view) {
        // Only the three ids listed in @OnClick reach this switch, so it has no default case.
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.rly_resume:
                resumeActions.editResume();
                break;
            case R.id.rly_resume_send:
                resumeActions.sendResume();
                break;
        }
    }
}
