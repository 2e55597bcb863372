/*
 * Final step of a phone-binding flow: the user types a password twice, and the screen logs in with
 * the phone number and SMS code handed over by the previous step. onCreate reads the intent extras
 * into fields, initView sets up live checking of the first password box, and the finish button
 * leads to submitPassword. When openId is null or empty the request goes through SmsLoginApi;
 * otherwise it goes through ThirdPartyLoginRequest with the platform type and ids. Both paths
 * share the same success handling, which stores the session and picks the next screen by whether
 * the returned user has a nickname.
 */
package com.velrania.user.module.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.utils.FormatUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.EditTextPwd;
import com.velrania.user.R;
import com.velrania.user.account.api.SmsLoginApi;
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
import com.velrania.user.set.api.ThirdPartyLoginRequest;

import okhttp3.Call;

public class ThirdBangPhone3Activity extends XybActivity implements BaseView{

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.etp)
    EditTextPwd etp;
    @BindView(R.id.etp2)
    EditTextPwd etp2;
    @BindView(R.id.btn_finish)
    ButtonForEdit btnFinish;

    /**
     * Platform marker passed as-is to ThirdPartyLoginRequest; the SMS path does not use it.
     */
    private String type;// 1=微信登录，其他=QQ登录
    private String openId; // 第三方平台分配的用户唯一标志(微信OpenID/QQ-OpenID)
    private String unionId; // 平台用户标志
    private String regPhoneNum; // 用户注册手机
    /**
     * All five fields come from intent extras in onCreate and stay null when an extra is absent.
     */
    private String msgCode; // 短信验证码

    private void initView() {
        tvTitle.setText(R.string.reg_2_title);
        etp.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is live feedback only. Lengths 1 to 7 show the too-short error, lengths 8
                // to 14 are checked with FormatUtils.isValidPassword, and an empty box or one
                // longer than 14 clears the error. For example, 3 characters show the length error
                // while 15 characters show none.
                if (s.length() > 0 && s.length() < 8) {
                    etp.showError(R.string.less_than_8_bits_of_password);
                } else if (s.length() >= 8 && s.length() <= 14) {
                    if (!FormatUtils.isValidPassword(s.toString())) {
                        etp.showError(R.string.password_format_error);
                    } else {
                        etp.hideError();
                    }
                } else {
                    etp.hideError();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The finish button is tied to the inner edit texts of both password boxes, gets its
        // clickable and unclickable backgrounds and text colors here, and starts unclickable.
        btnFinish.addInputs(etp.getEditText(), etp2.getEditText());
        btnFinish.setClickableBg(R.drawable.selector_bg_red);
        btnFinish.setClickableTextColor(Color.parseColor("#ffffff"));
        btnFinish.setUnClickableBg(R.drawable.shape_btn_normal_noclick);
        btnFinish.setUnClickableTextColor(Color.parseColor("#e7a4a3"));
        btnFinish.setClickable(false);
        btnFinish.setClickable(false);
    }

    /**
     * 返回
     */
    private void goBack() {
        finish();
    }

    /**
     * 确认修改
     */
    private void submitPassword() {
        // The watcher's length hint does not block submission. Only FormatUtils.isValidPassword
        // and the equality check below gate the request, and each failure shows a toast and
        // refocuses the box to correct.
        final String password = etp.getEditTextContent();
        final String passwordAgain = etp2.getEditTextContent();
        if (!FormatUtils.isValidPassword(password)) {
            ToastUtils2.toastView(context, R.string.password_format_error);
            etp.focusEditTextAndMoveCursorToEnd();
            return;
        }
        // This runs after the format check, so a mismatch is reported only once the first password
        // is valid.
        if (!password.equals(passwordAgain)) {
            ToastUtils2.toastView(context, R.string.the_two_password_is_inconsistent_please_reenter);
            etp2.focusEditTextAndMoveCursorToEnd();
            return;
        }
        // The presence of openId picks the endpoint. Absent means a plain SMS login with phone,
        // code and password; present means the third-party account is bound using the same phone,
        // code and password.
        if (StringUtils.isNullOrEmpty((CharSequence) openId)) { // 无第三方 openId
            SmsLoginApi.smsLogin(this, this, true, regPhoneNum, msgCode, password, new HttpCallback<XybJavaResponseBean<UserVO>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<UserVO> responseBean) {
                    // Any response code other than 200 counts as failure. The handler shows the
                    // error, and focus returns to the confirmation box for a retry.
                    if (responseBean.getCode() != 200) {
                        ResponseErrorHandler.handleError(context, responseBean);
                        etp2.focusEditTextAndMoveCursorToEnd();
                    } else {
                        // The session is stored first. A null or empty nickname then sends the
                        // user to profile editing, while a present one posts RxUser(6) on
                        // USER_EVENT and opens the student Home page. This screen finishes in both
                        // cases.
                        UserSession.saveLoginInfo(context, responseBean.getData());
                        if (StringUtils.isNullOrEmpty((CharSequence) responseBean.getData().getNickname())) {
                            // 转换个人中心
                            Intent intent = new Intent(context, PersonEditActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // 转换首页
                            RxBus.getInstance().post("USER_EVENT", new RxUser(6));
                            WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
                            finish();
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Runs the inherited onError first, then refocuses the confirmation box as on
                    // a non-200 reply.
                    super.onError(call, e);
                    etp2.focusEditTextAndMoveCursorToEnd();
                }
            });
        } else { // 第三方账号登录
            ThirdPartyLoginRequest.login(context, this, true, type, openId, unionId, regPhoneNum, password, msgCode,
                    new HttpCallback<XybJavaResponseBean<UserVO>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<UserVO> responseBean) {
                            if (responseBean.getCode() != 200) {
                                ResponseErrorHandler.handleError(context, responseBean);
                                etp2.focusEditTextAndMoveCursorToEnd();
                            } else {
                                UserSession.saveLoginInfo(context, responseBean.getData());
                                if (StringUtils.isNullOrEmpty((CharSequence) responseBean.getData().getNickname())) {
                                    // 转换个人中心 设置首次登录
                                    Intent intent = new Intent(context, PersonEditActivity.class);
                                    // Unlike the SMS path, this path opens the profile screen with
                                    // IS_FRIST_LOGIN set to true.
                                    intent.putExtra("IS_FRIST_LOGIN", true);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // 转换首页
                                    RxBus.getInstance().post("USER_EVENT", new RxUser(6));
                                    WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            etp2.focusEditTextAndMoveCursorToEnd();
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_bang_phone_3);
        ButterKnife.bind(this);
        // Extras are read before initView, but initView uses none of them; they matter only when
        // the finish button is pressed.
        type = getIntent().getStringExtra("TYPE");
        openId = getIntent().getStringExtra("OPEN_ID");
        unionId = getIntent().getStringExtra("UNION_ID");
        regPhoneNum = getIntent().getStringExtra("REG_PHONE_NUM");
        msgCode = getIntent().getStringExtra("MSG_CODE");
        initView();
    }

    /**
     * The back area just finishes, and the finish button runs validation and login.
     */
    @OnClick({R.id.lly_back, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.btn_finish:
                submitPassword();
                break;
        }
    }

}
