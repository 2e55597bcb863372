/*
 * Registers or signs in a user with a phone number, SMS code and password. Typing in the phone
 * field makes the code control clickable. That control calls sendCode, which asks AuthApi to send
 * a code and starts a 60-second countdown on success. submitRegister checks the phone format, that
 * a code is present and the password format before calling SmsLoginApi.smsLogin. A 200 response
 * saves the session and moves on to the profile editor or the web home page.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.FormatUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.DorvabexCheckBox;
import com.dorvabex.weight.DorvabexEditText;
import com.velrania.user.R;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.login.entity.UserVO;
import com.velrania.user.module.personal_center.ui.PersonEditActivity;
import com.velrania.user.module.web.ui.WebActivity;
import com.velrania.user.network.api.AuthApi;
import com.velrania.user.account.api.SmsLoginApi;

import okhttp3.Call;

public class Reg1Activity extends XybActivity implements BaseView {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.et_phone)
    DorvabexEditText etPhone;
    @BindView(R.id.et_net_code)
    DorvabexEditText etNetCode;
    @BindView(R.id.et_pwd_1)
    DorvabexEditText etPwd1;
    @BindView(R.id.btn_next)
    ButtonForEdit btnNext;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.cb)
    DorvabexCheckBox cb;

    /**
     * Plain launch with no extras; LoginActivity's register link uses it.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, Reg1Activity.class));
    }

    @OnClick({R.id.lly_back, R.id.btn_next, R.id.tv_reg_protocol, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.btn_next:
                submitRegister();
                break;
            case R.id.tv_reg_protocol:
                // Opens the agreement page at ServerUrls.registerProtocolUrl under the given
                // title; this screen stays open.
                WebActivity.startActivity(context, "示例平台用户协议", ServerUrls.registerProtocolUrl, true);
                break;
            case R.id.tv_right:
                openLogin();
                break;
        }
    }

    private void openLogin() {
        // Passes type 1, so LoginActivity just finishes when left instead of opening the web home
        // page. This activity is not finished and stays underneath.
        LoginActivity.startActivity(context, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_1);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvRight.setText(R.string.login);
        tvRight.setVisibility(View.VISIBLE);
        etPhone.setMaxEms(11);
        // Sets the phone keyboard only; the number format is still checked with
        // FormatUtils.isPhoneNumber in sendCode and submitRegister.
        etPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        etPhone.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even a single digit, makes the code control clickable, and
                // clearing the field turns it off. sendCode does the real format check.
                if (s.length() > 0) {
                    etNetCode.setClicable(true);
                } else {
                    etNetCode.setClicable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etNetCode.setGetCodeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode();
            }
        });
        // btnNext is tied to all three fields and cb, with the same style pairs as LoginActivity's
        // button.
        btnNext.addInputs(etPhone, etNetCode, etPwd1, cb);
        btnNext.applyStyle(Color.parseColor("#ffffff"), R.drawable.btn_login_click, Color.parseColor("#99ffffff"), R.drawable.btn_login_unclick, false);
    }

    private void goBack() {
        finish();
    }

    private void sendCode() {
        String phoneNumber = etPhone.getEditTextContent();
        // An empty or badly formatted number shows the phone-error toast and refocuses the field,
        // and no request is sent.
        if (StringUtils.isNullOrEmpty((CharSequence) phoneNumber) || !FormatUtils.isPhoneNumber(phoneNumber)) {
            toast(R.string.bang_phone_error_toast);
            etPhone.focusEnd();
        } else {
            // The waiting state is set before the request. Both failure paths call getNetCodeError
            // to leave it, while success starts the countdown instead.
            etNetCode.showWaiting();
            AuthApi.verifyAuth(this, this, false, 0, phoneNumber, "2", new HttpCallback<XybJavaResponseBean<Object>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<Object> getMesResponse) {
                    if (getMesResponse.getCode() == 200) {
                        toast("验证码已发送");
                        // 60 * 1000 ms in total with 1000 ms ticks, which gives sixty one-second
                        // steps.
                        etNetCode.startCountDown(60 * 1000, 1000);
                    } else {
                        etNetCode.getNetCodeError();
                        ToastUtils2.toastView(context, getMesResponse.getMsg());
                    }
                }

                @Override
                public void onError(Call request, Exception e) {
                    // super.onError keeps the callback's default error handling before the code
                    // control is reset.
                    super.onError(request, e);
                    etNetCode.getNetCodeError();
                }
            });
        }
    }

    private void submitRegister() {
        String phoneNumber = etPhone.getEditTextContent();
        String phoneCode = etNetCode.getEditTextContent();
        String newPhoneCode = etPwd1.getEditTextContent();
        // The checks run in order and stop at the first failure: phone format, then a non-empty
        // code, then FormatUtils.isValidPassword. Only the phone and password failures move focus.
        if (!FormatUtils.isPhoneNumber(phoneNumber)) {
            toast(R.string.bang_phone_error_toast);
            etPhone.focusEnd();
        } else if (StringUtils.isNullOrEmpty((CharSequence) phoneCode)) {
            toast("请输入短信验证码");
        } else if (!FormatUtils.isValidPassword(newPhoneCode)) {// 密码
            ToastUtils2.toastView(context, R.string.password_format_error);
            etPwd1.focusEnd();
        } else {
            SmsLoginApi.smsLogin(this, this, true, phoneNumber, phoneCode, newPhoneCode, new HttpCallback<XybJavaResponseBean<UserVO>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<UserVO> registerResponse) {
                    if (registerResponse.getCode() == 200) {
                        // The placeholder nickname is written into the response data, so the
                        // saveLoginInfo call below stores that placeholder rather than an empty
                        // nickname.
                        if (StringUtils.isNullOrEmpty((CharSequence) registerResponse.getData().getNickname())) {
                            registerResponse.getData().setNickname("请填写名字哦");
                            Intent intent = new Intent(context, PersonEditActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // Only the branch with an existing nickname posts USER_EVENT before
                            // opening the web home page.
                            RxBus.getInstance().post("USER_EVENT", new RxUser(6));
                            WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
                            finish();
                        }
                        // This runs after finish() in both branches. finish only schedules the
                        // close, so the session is still saved during this callback.
                        UserSession.saveLoginInfo(context, registerResponse.getData());
                    } else {
                        // A non-200 code goes to ResponseErrorHandler and refocuses the password;
                        // network errors below do the same after super.onError.
                        ResponseErrorHandler.handle(context, registerResponse);
                        etPwd1.focusEnd();
                    }
                }

                @Override
                public void onError(Call request, Exception e) {
                    super.onError(request, e);
                    etPwd1.focusEnd();
                }
            });
        }
    }
}
