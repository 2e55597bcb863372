/*
 * Asks for the login password before letting the user change the bound phone. With TYPE 1, the
 * default, submit sends the password through PasswordChangeRequest.changePassword. On code 200 it
 * opens BangDingPhone2Activity for a result with TYPE 1 under REQUEST_CODE_114. When that screen
 * returns RESULT_OK with an intent, this screen passes the same intent up as its own result and
 * closes. The forgot-password link opens ForgetPwdToPhoneActivity without waiting for a result.
 */
package com.velrania.user.module.set.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.login.ui.ForgetPwdToPhoneActivity;
import com.velrania.user.set.api.PasswordChangeRequest;
import com.velrania.user.api.RequestCodes;

public class BangDingPhone3Activity extends XybActivity implements View.OnClickListener, BaseView {
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /*
     属性
      */
    private String title;
    /**
     * Only the value 1 makes submit send a request; any other value stops after the empty check.
     */
    private int type;
    private String data;
    private String regPhoneNum;

    /**
     * Each id listed here gets its own click binding, and all of them end up in this switch.
     */
    @OnClick({R.id.lly_back, R.id.tv_forget_password, R.id.btn_submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;

            case R.id.tv_forget_password:
                openForgetPassword();
                break;
            case R.id.btn_submit:
                submitPassword();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_ding_phone3);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("TITLE");
        // The default is 1, so a missing extra still leads to the password check.
        type = getIntent().getIntExtra("TYPE", 1);
        data = getIntent().getStringExtra("DATA");
        regPhoneNum = getIntent().getStringExtra("REG_PHONE_NUM");
        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(title);
        etOldPwd.addTextChangedListener(new PasswordTextWatcher());
        // The button starts unclickable and stays that way until updateSubmitButton sees text.
        btnSubmit.setClickable(false);
    }

    private void goBack() {
        finish();
    }

    private void updateSubmitButton() {
        if (etOldPwd.getText().length() > 0) {
            btnSubmit.setClickable(true);
            btnSubmit.setBackgroundResource(R.drawable.selector_bg_red);
            btnSubmit.setTextColor(Color.parseColor("#ffffff"));
        } else {
            btnSubmit.setClickable(false);
            btnSubmit.setBackgroundColor(Color.parseColor("#d06664"));
            btnSubmit.setTextColor(Color.parseColor("#e7a4a3"));
        }
    }

    private void openForgetPassword() {
        startActivity(new Intent(BangDingPhone3Activity.this, ForgetPwdToPhoneActivity.class));
    }

    private void submitPassword() {
        String loginPwd = etOldPwd.getText().toString().trim();
        // Input that trims to empty shows a toast and sends nothing.
        if (StringUtils.isNullOrEmpty(loginPwd)) {
            toast("请输入登录密码");
            return;
        }
        if (type == 1) {
            PasswordChangeRequest.changePassword(this, this, true, UserSession.getUid(this),
                    loginPwd, new HttpCallback<XybJavaResponseBean<Object>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<Object> objectXybJavaResponseBean) {
                            // Any code other than 200 goes to ResponseErrorHandler and keeps this
                            // screen open.
                            if (objectXybJavaResponseBean.getCode() != 200) {
                                ResponseErrorHandler.handleError(context, objectXybJavaResponseBean);
                            } else {
                                Intent intent = new Intent(BangDingPhone3Activity.this, BangDingPhone2Activity.class);
                                intent.putExtra("TITLE", getString(R.string.modify_phone_title));
                                // TYPE 1 makes BangDingPhone2Activity request code type "3" and
                                // pass 1 to its binding call.
                                intent.putExtra("TYPE", 1);
                                startActivityForResult(intent, RequestCodes.REQUEST_CODE_114);
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or empty result leaves this screen open, so the user can retry or go back.
        if (requestCode == RequestCodes.REQUEST_CODE_114) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    // The intent is forwarded unchanged, so its "DATA" holding the new number
                    // reaches whoever opened this screen.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    private class PasswordTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This runs after every edit, so clearing the password disables the button again.
            updateSubmitButton();
        }
    }
}
