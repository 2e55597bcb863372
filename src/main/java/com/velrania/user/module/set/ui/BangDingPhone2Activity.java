/*
 * Lets the user enter a phone number and a verification code to bind that number to the current
 * user. "TITLE" sets the header, and "TYPE" (default 0) picks the code type and is also sent with
 * the binding. Getting a code first checks the number locally, then with
 * MobileQueryApi.queryMobile. Only on code 200 does it request a code through AuthApi.verifyAuth
 * and start a 60-second countdown that locks the get-code button. Finishing calls
 * MobileBindingApi.bindMobile, and on code 200 it returns the number under "DATA" with RESULT_OK
 * and closes. The finish button is clickable only while both fields hold text.
 */
package com.velrania.user.module.set.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.dorvabex.utils.FormatUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.velrania.user.R;
import com.velrania.user.account.api.MobileQueryApi;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.network.api.AuthApi;
import com.velrania.user.set.api.MobileBindingApi;

public class BangDingPhone2Activity extends XybActivity implements View.OnClickListener, BaseView {
    /*
     属性
      */
    private CodeCountDownTimer countDownTimer;
    /**
     * A value of 1 makes sendCode request code type "3", and any other value requests "4". The
     * same value goes to bindMobile.
     */
    private int type;
    private String title;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    @OnClick({R.id.lly_back, R.id.btn_get_code, R.id.btn_finish})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.btn_get_code:
                sendCode();
                break;
            case R.id.btn_finish:
                bindPhone();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_ding_phone2);
        ButterKnife.bind(this);
        // With no extra this is 0, so the code type requested is "4".
        type = getIntent().getIntExtra("TYPE", 0);
        title = getIntent().getStringExtra("TITLE");
        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(title);

        // The two watchers are separate, but both call updateFinishButton, which checks both
        // fields, so an edit to either one re-evaluates the button.
        etPhone.addTextChangedListener(new InputTextWatcher());
        etCode.addTextChangedListener(new InputTextWatcher());
        // Only the clickable flag changes here; the disabled colours appear after the first edit.
        btnFinish.setClickable(false);
    }

    private void bindPhone() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Only the number is checked here; the code is sent trimmed, with no check beyond the
        // field length that made the button clickable.
        if (StringUtils.isNullOrEmpty(phone) || !FormatUtils.isMobile(phone)) {
            ToastUtils2.toastView(context, R.string.bang_phone_error_toast);
            return;
        }

        MobileBindingApi.bindMobile(this, this, true, UserSession.getUid(this),
                phone, code, type, new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> objectXybJavaResponseBean) {
                        // On failure the screen stays open so the user can correct the input and
                        // retry.
                        if (objectXybJavaResponseBean.getCode() != 200) {
                            ResponseErrorHandler.handleError(context, objectXybJavaResponseBean);
                        } else {
                            ToastUtils2.toastView(context, R.string.bang_phone_net_state_0_toast);
                            // The caller reads the bound number from "DATA";
                            // BangDingPhone3Activity passes this same intent up as its own result.
                            Intent intent = new Intent();
                            intent.putExtra("DATA", phone);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }

    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(phone) || !FormatUtils.isMobile(phone)) {
            ToastUtils2.toastView(context, R.string.bang_phone_error_toast);
            return;
        }
        // The query acts as a gate: a non-200 code stops here, and no code is requested and no
        // countdown started.
        MobileQueryApi.queryMobile(this, this, true, phone, new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> objectXybJavaResponseBean) {
                if (objectXybJavaResponseBean.getCode() != 200) {
                    ResponseErrorHandler.handleError(context, objectXybJavaResponseBean);
                    return;
                } else {
                    String codeType = "4";
                    // For example, TYPE 1 (as BangDingPhone3Activity sends) gives "3", while a
                    // missing TYPE gives "4".
                    if (type == 1) {
                        codeType = "3";
                    }
                    // A failure here only shows a toast. startCountDown runs as soon as this
                    // request is made, without waiting for its reply.
                    AuthApi.verifyAuth(BangDingPhone2Activity.this, BangDingPhone2Activity.this, false,
                            0, phone, codeType, new HttpCallback<XybJavaResponseBean<Object>>() {
                                @Override
                                public void onSuccess(XybJavaResponseBean<Object> objectXybJavaResponseBean) {
                                    if (objectXybJavaResponseBean.getCode() != 200) {
                                        ToastUtils2.toastView(context, objectXybJavaResponseBean.getMsg());
                                    }
                                }
                            });
                    startCountDown();
                }
            }
        });
    }

    private void updateFinishButton() {

        // Raw lengths are used, so a field holding only spaces still counts as filled.
        if (etPhone.getText().length() > 0 && etCode.getText().length() > 0) {
            btnFinish.setClickable(true);
            btnFinish.setBackgroundResource(R.drawable.selector_bg_red);
            btnFinish.setTextColor(Color.parseColor("#ffffff"));
        } else {
            btnFinish.setClickable(false);
            btnFinish.setBackgroundColor(Color.parseColor("#d06664"));
            btnFinish.setTextColor(Color.parseColor("#e7a4a3"));
        }
    }

    private void goBack() {
        finish();
    }

    private void startCountDown() {
        // The timer is created once and reused for every later send.
        if (countDownTimer == null) {
            // 60 000 ms in total with a 1 000 ms interval gives a tick about once a second for a
            // minute.
            countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        }
        countDownTimer.start();
    }


    private class InputTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateFinishButton();
        }
    }


    /**
     * 验证码倒计时
     */
    private class CodeCountDownTimer extends CountDownTimer {
        /**
         * countDownInterval 间隔
         * millisInFuture 总计
         *
         * @param millisInFuture
         * @param countDownInterval
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // This restores the clickable, red look that onTick replaced, so a new code can be
            // requested.
            btnGetCode.setText("获取验证码");
            btnGetCode.setClickable(true);
            btnGetCode.setBackgroundResource(R.drawable.selector_bg_red);
            btnGetCode.setTextColor(Color.parseColor("#ffffff"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is kept unclickable on each tick for as long as the countdown runs.
            btnGetCode.setClickable(false);
            // Integer division turns 59 400 ms left into "59秒".
            btnGetCode.setText(millisUntilFinished / 1000 + "秒");
            btnGetCode.setBackgroundColor(Color.parseColor("#d06664"));
            btnGetCode.setTextColor(Color.parseColor("#e7a4a3"));
        }
    }

}
