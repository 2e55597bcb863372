/*
 * First step of password recovery. It lets the user choose recovery by phone or by email, each of
 * which opens its own screen, or leave. Views are bound in onCreate, and clicks on the three areas
 * all go through onViewClicked.
 */
package com.velrania.user.activity;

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
        initView();
    }

    private void initView(){
        // An empty toolbar title leaves tvTitle as the only heading shown.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.forgot_your_password);
    }

    /**
     * 转到手机找回密码页面
     */
    private void goToPhoneFindPwd(){
        // This screen stays on the back stack, so pressing back on the phone screen returns here.
        Intent intent = new Intent(ForgetPwd1Activity.this,ForgetPwdToPhoneActivity.class);
        startActivity(intent);
    }

    /**
     * 转到邮箱找回密码页面
     */
    private void goToEmailFindPwd(){
        Intent intent = new Intent(ForgetPwd1Activity.this,ForgetPwdToEmailActivity.class);
        startActivity(intent);
    }

    /**
     * 返回关闭页面
     */
    private void closePage(){
        // Closes only this screen; the previous activity on the stack shows again.
        finish() ;
    }

    @OnClick({R.id.lly_back, R.id.lly_find_pwd_by_phone, R.id.lly_find_pwd_by_email})
    public void onViewClicked(View view) {
        // Ids not listed in the OnClick annotation never reach here, and any other id would fall
        // through with no action.
        switch (view.getId()) {
            case R.id.lly_back:
                closePage();
                break;
            case R.id.lly_find_pwd_by_phone:
                goToPhoneFindPwd();
                break;
            case R.id.lly_find_pwd_by_email:
                goToEmailFindPwd();
                break;
        }
    }
}
