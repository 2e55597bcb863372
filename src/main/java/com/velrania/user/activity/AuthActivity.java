/*
 * Screen offering three verification entries (school, professional qualification and teacher) plus
 * a back button. All four views report to the single onClick, which dispatches by view id. School
 * and qualification open their list screens directly. The teacher entry first asks the server for
 * the current user's teacher verification record and picks the next screen from the returned
 * state.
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
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.AuthTeacherInfo;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.TeacherAuthApi;

// 认证界面
public class AuthActivity extends BaseActivity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // Views are looked up only after setContentView, since they come from that layout.
        initViews();
    }
    private void initViews() {
        initToolbar();
        bindClickListeners();
    }

    /**
     * 绑定监听事件
     */
    private void bindClickListeners() {
        // 学校认证
        RelativeLayout rlySchool = (RelativeLayout) findViewById(R.id.rly_school);
        // 专业及资格认证
        RelativeLayout rlyProfessionalQualification = (RelativeLayout) findViewById(R.id.rly_professional);
        // 老师认证
        RelativeLayout rlyTeacher = (RelativeLayout) findViewById(R.id.rly_teacher);
        // The activity itself is the listener, so every row set here needs a matching case in
        // onClick.
        rlySchool.setOnClickListener(this);
        rlyProfessionalQualification.setOnClickListener(this);
        rlyTeacher.setOnClickListener(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Cleared so that only the custom tv_title text shows in the bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.auth_title);
        LinearLayout llyBack = (LinearLayout) findViewById(R.id.lly_back);
        // The back row shares the same listener and is handled by the lly_back case.
        llyBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_school: // 学校认证
                openSchoolList();
                break;
            case R.id.rly_teacher: // 实习老师认证
                openTeacherAuth();
                break;
            case R.id.rly_professional: // 专业资格认证
                openWorkList();
                break;
            case R.id.lly_back:
                closeActivity();
                break;

        }
    }

    // 打开实习老师认证相关界面
    private void openTeacherAuth() {
        // Queries by the signed-in user's id; nothing opens until the response arrives in this
        // callback.
        TeacherAuthApi.getAuthTeacherInfo(context, UserSession.getUserId(context), new ResponseCallback<BaseResponse<AuthTeacherInfo>>(context, true) {
            @Override
            public void onResponse(BaseResponse<AuthTeacherInfo> r) {
                super.onResponse(r);
                // Any state other than 0 or 1 opens nothing beyond whatever super.onResponse does.
                switch (r.getStates()) {
                    // State 0 opens the list screen and passes the returned data under the "DATA"
                    // extra.
                    case 0:
                        Intent intent = new Intent(AuthActivity.this.context, AuthTeacherListActivity.class);
                        intent.putExtra("DATA", r.getData());
                        AuthActivity.this.startActivity(intent);
                        break;
                    // State 1 opens the verification form with no extras.
                    case 1:
                        Intent authTeacherActivity = new Intent(AuthActivity.this.context, AuthTeacherActivity.class);
                        AuthActivity.this.startActivity(authTeacherActivity);
                        break;
                }
            }
        });
    }

    // 打开专业及资格认证界面
    private void openWorkList() {
        startActivity(new Intent(context, AuthWorkListActivity.class));
    }

    // 打开学校认证相关界面
    private void openSchoolList() {
        startActivity(new Intent(context, AuthSchoolListActivity.class));
    }

    // 关闭当前界面
    private void closeActivity() {
        finish();
    }
}
