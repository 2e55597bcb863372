/*
 * Lets a user reset a forgotten password by phone. The screen requests an SMS code for the entered
 * number, then sends the code, number and new password to PasswordApi.resetPassword. Four text
 * watchers keep the finish button clickable only while all four fields hold text. submitReset then
 * checks the phone pattern, a password of 6 to 20 characters and that both entries match, stopping
 * with a toast at the first failure. A single timer locks the get-code button after each request.
 * On a success state, confirming the dialog saves the phone as the account, closes this screen and
 * opens LoginActivity.
 */
package com.velrania.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RegexUtil;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.MegCode;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.MsgCodeApi;
import com.velrania.user.net.PasswordApi;
import com.velrania.user.view.ConfirmDialog;

public class ForgetPwdToPhoneActivity extends BaseActivity {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_password_1)
    EditText etPassword1;
    @BindView(R.id.et_password_2)
    EditText etPassword2;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    /**
     * Null until the first code request, then reused for every later one.
     */
    private CodeCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_to_phone);

        // Binding fills the fields and attaches click listeners that make the buttons clickable,
        // so the setClickable(false) in initViews must run after it.
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.forgot_your_password);

        // Each field gets its own watcher instance, but every instance calls the same refresh, so
        // editing any one field re-evaluates all four.
        etPhone.addTextChangedListener(new FormTextWatcher());
        etCode.addTextChangedListener(new FormTextWatcher());
        etPassword1.addTextChangedListener(new FormTextWatcher());
        etPassword2.addTextChangedListener(new FormTextWatcher());
        // The dimmed colors are not applied until the first edit triggers refreshFinishButton.
        btnFinish.setClickable(false);

    }

    private void refreshFinishButton() {
        // Only emptiness is checked here. The code field gets no further local check, and the
        // phone and password rules wait for submitReset.
        if (etPhone.getText().length() > 0
                && etCode.getText().length() > 0
                && etPassword1.getText().length() > 0
                && etPassword2.getText().length() > 0) {
            btnFinish.setClickable(true);
            btnFinish.setBackgroundResource(R.drawable.selector_bg_red);
            btnFinish.setTextColor(Color.parseColor("#ffffff"));
        } else {
            btnFinish.setClickable(false);
            btnFinish.setBackgroundColor(Color.parseColor("#d06664"));
            btnFinish.setTextColor(Color.parseColor("#e7a4a3"));
        }
    }

    private void submitReset() {
        // Declared final so that the success dialog's listener can save it as the account.
        final String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd1 = etPassword1.getText().toString().trim();
        String pwd2 = etPassword2.getText().toString().trim();

        if (StringUtils.isEmpty((CharSequence) phone) || !RegexUtil.isPhoneNumber(phone)) {
            ToastUtils.show(context, "请输入正确手机号");
        } else if (pwd1.length() < 6 || pwd1.length() > 20) {
            ToastUtils.show(context, "密码错误，密码6-20位字符");
        } else if (!pwd1.equals(pwd2)) {
            ToastUtils.show(context, "两次密码不一致，请重新输入");
        } else {
            PasswordApi.resetPassword(ForgetPwdToPhoneActivity.this, code, phone, pwd1,
                    new ResponseCallback<BaseResponse<String>>(context, true) {

                        @Override
                        public void onResponse(BaseResponse<String> response) {
                            super.onResponse(response);
                            // States 0 and 4 are both handled as success; 1, 2 and 3 each show
                            // their own toast, and any other state shows nothing.
                            switch (response.getStates()) {
                                case 0:
                                case 4:
                                    new ConfirmDialog.Builder(ForgetPwdToPhoneActivity.this)
                                            .setMessage("密码修改成功。")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    // Runs only when the user confirms the dialog, so
                                                    // the account is saved and the screen is left on
                                                    // that tap, not when the response arrives.
                                                    UserSession.saveAccount(ForgetPwdToPhoneActivity.this, phone);
                                                    dialogInterface.dismiss();
                                                    ForgetPwdToPhoneActivity.this.finish();
                                                    Intent intent = new Intent(ForgetPwdToPhoneActivity.this, LoginActivity.class);
                                                    ForgetPwdToPhoneActivity.this.startActivity(intent);
                                                }
                                            }).create().show();
                                    break;
                                case 1:
                                    ToastUtils.show(ForgetPwdToPhoneActivity.this.context, "密码修改失败");
                                    break;
                                case 2:
                                    ToastUtils.show(ForgetPwdToPhoneActivity.this.context, "验证码有误，请重新输入");
                                    break;
                                case 3:
                                    ToastUtils.show(ForgetPwdToPhoneActivity.this.context, "验证码过期，请重新输入");
                                    break;
                            }
                        }
                    });
        }
    }

    private void requestCode() {
        String phone = etPhone.getText().toString().trim();
        // Uses the same phone check as submitReset, so a code is requested only for a number that
        // passes the pattern.
        if (StringUtils.isEmpty((CharSequence) phone) || !RegexUtil.isPhoneNumber(phone)) {
            ToastUtils.show(context, "请输入正确手机号");
        } else {
            // The callback reports only failures: state 0 is silent, states 2 and 4 get specific
            // toasts, and every other state gets a generic one.
            MsgCodeApi.sendMsgCode(this, 0, phone, "1", new ResponseCallback<BaseResponse<MegCode>>(context, false) {
                @Override
                public void onResponse(BaseResponse<MegCode> response) {
                    super.onResponse(response);
                    switch (response.getStates()) {
                        case 0:
                            break;
                        case 2:
                            ToastUtils.show(ForgetPwdToPhoneActivity.this.context, "短信已存在（60秒内不能重发短信）。");
                            break;
                        case 4:
                            ToastUtils.show(ForgetPwdToPhoneActivity.this.context, "用户不存在。");
                            break;
                        default:
                            ToastUtils.show(ForgetPwdToPhoneActivity.this.context, "发送失败。");
                    }
                }
            });
            // Starts as soon as the request is issued, without waiting for the response, so the
            // button is locked whatever the outcome.
            startCountdown();
        }
    }

    private void goBack() {
        finish();
    }

    // 60 s countdown on the "get code" button, ticking every second
    private void startCountdown() {
        // Created once and kept in the field; every later request calls start on the same
        // instance.
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(60000, 1000);
        }

        countDownTimer.start();

    }

    @OnClick({R.id.lly_back, R.id.btn_get_code, R.id.btn_finish})
    public void onViewClicked(View view) {
        // Handles the three views the binding wired to this method; any other id falls through
        // with no action.
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.btn_get_code:
                requestCode();
                break;
            case R.id.btn_finish:
                submitReset();
                break;
        }
    }

    /**
     * An inner class so that its callbacks can reach btnGetCode. It is created from a click
     * handler, so its callbacks arrive on the main thread.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button's label, clickability and active colors once the countdown ends.
            btnGetCode.setText("获取验证码");
            btnGetCode.setClickable(true);
            btnGetCode.setBackgroundResource(R.drawable.selector_bg_red);
            btnGetCode.setTextColor(Color.parseColor("#ffffff"));
        }

        @Override
        public void onTick(long l) {
            // Set on every tick, so the button stays locked for the whole countdown.
            btnGetCode.setClickable(false);
            // l is the remaining time in milliseconds, truncated to whole seconds: 59,995 ms left
            // shows 59, and 1,500 ms shows 1.
            btnGetCode.setText(l / 1000 + "秒");
            btnGetCode.setBackgroundColor(Color.parseColor("#d06664"));
            btnGetCode.setTextColor(Color.parseColor("#e7a4a3"));
        }
    }

    /**
     * Shared by all four fields; only afterTextChanged does anything.
     */
    class FormTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            refreshFinishButton();
        }
    }
}
