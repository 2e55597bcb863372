/*
 * Shows the first step of password recovery, where the user picks a reset by phone or by email.
 * onCreate inflates the layout, binds the views through ButterKnife and then sets up the toolbar,
 * so the bound fields hold views only after bind has run. Taps on the three bound rows all reach
 * onViewClicked, which uses the view id to start the matching reset screen or to close this one.
 */
package com.velrania.user.module.login.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;

public class ForgetPwd1Activity extends BaseActivity {


    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lly_find_pwd_by_phone)
    LinearLayout llyFindPwdByPhone;
    @BindView(R.id.lly_find_pwd_by_email)
    LinearLayout llyFindPwdByEmail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_1);
        ButterKnife.bind(this);
        // initToolbar must run after ButterKnife.bind because it uses toolbar and tvTitle.
        initToolbar();
    }

    private void initToolbar() {
        // Blanks the toolbar's own title so that only the tvTitle text is shown.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.forgot_your_password);
    }

    private void goToPhoneReset() {
        startActivity(new Intent(this,ForgetPwdToPhoneActivity.class));
    }

    private void goToEmailReset() {
        startActivity(new Intent(this,ForgetPwdToEmailActivity.class));
    }

    /**
     * Finishing removes this screen and returns to the previous one on the back stack.
     */
    private void goBack() {
        finish();
    }

    @OnClick({R.id.lly_back, R.id.lly_find_pwd_by_phone, R.id.lly_find_pwd_by_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.lly_find_pwd_by_phone:
                goToPhoneReset();
                break;
            case R.id.lly_find_pwd_by_email:
                goToEmailReset();
                break;
        }
    }
}
