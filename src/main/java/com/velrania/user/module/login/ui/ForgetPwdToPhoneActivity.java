/*
 * Phone-based password reset. The user enters a phone number, requests a code, then types the code
 * and the new password twice. The code request, the final submit and the jumps to the email and
 * account routes are all handed to the presenter built in onCreate. The presenter reports a sent
 * code back through setCodeSuccess, which starts the code field's countdown. The get-code action
 * stays locked until the phone field holds text.
 */
package com.velrania.user.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.input.Checkable;
import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.DorvabexEditText;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.view.login.EmailCodeView;
import com.velrania.user.view.login.EmailResetView;
import com.velrania.user.presenter.login.EmailResetPresenter;

/**
 * @desc 忘记密码
 */
public class ForgetPwdToPhoneActivity extends XybActivity implements EmailCodeView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    DorvabexEditText etPhone;
    @BindView(R.id.et_code)
    DorvabexEditText etCode;
    @BindView(R.id.et_new_pwd_1)
    DorvabexEditText etNewPwd1;
    @BindView(R.id.et_new_pwd_2)
    DorvabexEditText etNewPwd2;
    @BindView(R.id.btn_ok)
    ButtonForEdit btnOk;
    /**
     * Assigned in onCreate before initView, so the get-code listener and every click below find it
     * set. This activity is passed as both arguments.
     */
    private EmailResetView presenter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ForgetPwdToPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_1);
        ButterKnife.bind(this);
        presenter = new EmailResetPresenter(this, this);
        initView();
    }

    private void initView() {
        tvTitle.setText("重置密码");

        etPhone.setMaxEms(11);
        etPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        etPhone.addTextWatcher(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text unlocks get-code, even a single digit, and clearing the field
                // locks it again; no length or format check happens here.
                if (s.length() > 0) {
                    etCode.setClicable(true);
                } else {
                    etCode.setClicable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCode.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        etCode.setGetCodeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is read when get-code is tapped, not when the watcher last
                // fired, and the code field itself goes to the presenter with it.
                presenter.sendEmailCode(etCode, etPhone.getEditTextContent());
            }
        });
        // Starts locked because the phone field begins empty and the watcher runs only on later
        // edits.
        etCode.setClicable(false);
        // All four fields are registered as inputs of the OK button.
        btnOk.addInputs(new Checkable[]{etPhone, etCode, etNewPwd1, etNewPwd2});
        btnOk.applyStyle(Color.parseColor("#ffffff"), R.drawable.shape_ff6a5c_ff463c, Color.parseColor("#99ffffff"), R.drawable.shape_99ff6a5c_99ff463c, false);
    }

    @OnClick({R.id.lly_back, R.id.tv_go_email, R.id.lly_account, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Raw field contents go straight to the presenter; this activity neither compares
                // the two passwords nor checks the code.
                presenter.submitEmailReset(etPhone.getEditTextContent(), etCode.getEditTextContent(), etNewPwd1.getEditTextContent(), etNewPwd2.getEditTextContent());
                break;
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_go_email:
                // Navigation to the other reset routes is left to the presenter, unlike the email
                // screen, which opens them itself.
                presenter.goEmailReset();
                break;
            case R.id.lly_account:
                presenter.goAccountReset();
                break;
            default:
                break;
        }
    }

    @Override
    public void setCodeSuccess() {
        toast("验证码已发送");
        etCode.focusEnd();
        // 60 * 1000 ms in total with 1 * 1000 ms steps gives a sixty-second countdown that ticks
        // once per second.
        etCode.startCountDown(60 * 1000, 1 * 1000);
    }
}
