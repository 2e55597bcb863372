/*
 * Binds a phone number to an account after a third-party login. The login type, open id and union
 * id arrive as intent extras and are carried into every request. The get-code action in the
 * msgCode widget triggers sendCode. sendCode validates the phone number, requests an SMS through
 * AuthApi.verifyAuth, and on success starts a sixty-second countdown in the widget. The bind
 * button triggers submit, which calls ThirdPartyMobileBindApi and branches on the response code.
 * Code 200 saves the session and navigates onward, 406 hands every value on to
 * ThirdBangPhone3Activity, 405 clears the typed code, and any other code depends on whether the
 * widget allows another attempt.
 */
package com.velrania.user.module.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.dorvabex.weight.CodeForNet;
import com.dorvabex.weight.EditTextWithDel;
import com.velrania.user.R;
import com.velrania.user.account.api.ThirdPartyMobileBindApi;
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

import okhttp3.Call;

public class ThirdBangPhone2Activity extends XybActivity implements BaseView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.etwd_phone)
    EditTextWithDel etwdPhone;
    @BindView(R.id.msg_code)
    CodeForNet msgCode;
    @BindView(R.id.btn_bang)
    ButtonForEdit btnBang;
    /**
     * Read once in onCreate and never changed. They are sent with the bind request and forwarded
     * to ThirdBangPhone3Activity on a 406 response; openId also decides the SMS type in sendCode.
     */
    private String type;
    private String openId;
    private String unionId;

    private void initView() {
        tvTitle.setText(R.string.bang_phone);
        // The get-code trigger sits inside the CodeForNet widget, so its listener is set here by
        // hand rather than through @OnClick.
        msgCode.setGetCodeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode();
            }
        });
        // The button watches the inner edit texts of both compound widgets: the phone field and
        // the code field.
        btnBang.addInputs(etwdPhone.getEditText(), msgCode.getEditText());
        btnBang.setClickableBg(R.drawable.selector_bg_red);
        btnBang.setClickableTextColor(Color.parseColor("#ffffff"));
        btnBang.setUnClickableBg(R.drawable.shape_btn_normal_noclick);
        btnBang.setUnClickableTextColor(Color.parseColor("#e7a4a3"));
        btnBang.setClickable(false);
        btnBang.setClickable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_bang_phone2);
        ButterKnife.bind(this);
        // These extra keys are the same ones written again when a 406 response forwards to
        // ThirdBangPhone3Activity.
        type = getIntent().getStringExtra("TYPE");
        openId = getIntent().getStringExtra("OPEN_ID");
        unionId = getIntent().getStringExtra("UNION_ID");
        initView();

    }

    @OnClick({R.id.lly_back, R.id.btn_bang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.btn_bang:
                submit();
                break;
        }
    }

    /**
     * 绑定手机号：第三方登录后，手机号未绑定
     */
    private void submit() {
        // Only the phone number is checked locally; the SMS code is sent as typed, even if it is
        // empty, and the server decides whether it is valid.
        final String phone = etwdPhone.getEditTextContent();
        final String smsCode = msgCode.getEditTextContent();
        if (!FormatUtils.isPhoneValid(phone)) {//手机号格式错误
            toast(R.string.bang_phone_error_toast);
            etwdPhone.focusEditTextAndMoveCursorToEnd();
            return;
        }

        ThirdPartyMobileBindApi.bindThirdPartyMobile(context, this, true, type, openId, unionId,
                phone,smsCode, new HttpCallback<XybJavaResponseBean<UserVO>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<UserVO> xybJavaResponseBean) {
                        // The body's code decides the next step; network failures never reach this
                        // switch and are left to HttpCallback's own onError, since that method is
                        // not overridden here.
                        int code = xybJavaResponseBean.getCode();
                        switch (code) {
                            case 200://绑定成功并登录
                                //登录成功后，保存用户信息——本地数据库
                                UserSession.saveLoginInfo(context, xybJavaResponseBean.getData());
                                // An empty nickname sends the user to profile editing; otherwise
                                // login is announced on RxBus and the student home page opens.
                                // Both paths finish this screen.
                                if(StringUtils.isNullOrEmpty(xybJavaResponseBean.getData().getNickname())){
                                    Intent intent = new Intent(context, PersonEditActivity.class);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    //通知登录成功
                                    RxBus.getInstance().post("USER_EVENT", new RxUser(6));
                                    WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
                                    finish();
                                }
                                break;
                            // This branch forwards the identity extras plus the typed phone number
                            // and code to the next screen. It does not call finish, so going back
                            // from there returns here.
                            case 406:
                                Intent intent = new Intent(context, ThirdBangPhone3Activity.class);
                                intent.putExtra("TYPE", type);
                                intent.putExtra("OPEN_ID", openId);
                                intent.putExtra("UNION_ID", unionId);
                                intent.putExtra("REG_PHONE_NUM", phone);
                                intent.putExtra("MSG_CODE", smsCode);
                                startActivity(intent);
                                break;
                            // The error is shown and the code input is cleared, but the phone
                            // number stays, so the user can request a fresh code for the same
                            // number.
                            case 405:
                                ResponseErrorHandler.handle(context, xybJavaResponseBean);
                                msgCode.clearInput();
                                break;
                            // When the widget reports that no retry is left, the code input is
                            // reset and the user is told to get a new code. Otherwise the typed
                            // code is kept, the cursor moves to its end, and the server's error is
                            // shown.
                            default:
                                if (!msgCode.canRetry()) {
                                    msgCode.resetInput();
                                    toast(R.string.enter_the_exception_please_get_it_again);
                                } else {
                                    msgCode.moveCursorToEnd();
                                    ResponseErrorHandler.handle(context, xybJavaResponseBean);
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        final String phone = etwdPhone.getEditTextContent();
        // Starts with SMS type "2" and switches to "5" only when openId contains text; the chosen
        // value is passed unchanged to verifyAuth.
        String smsType = "2";
        if (StringUtils.hasText(openId)) {//如果是第三方登录后绑定手机号
            smsType = "5";
        }
        // An invalid number stops the request before the widget enters its waiting state, so the
        // get-code control stays usable.
        if (StringUtils.isNullOrEmpty(phone) || !FormatUtils.isPhoneValid(phone)) {//手机号格式错误
            toast(R.string.bang_phone_error_toast);
            etwdPhone.focusEditTextAndMoveCursorToEnd();
            return;
        }
        // The widget is put into its waiting state before the request goes out, and every outcome
        // below moves it out of that state again.
        msgCode.showWaiting();
        AuthApi.verifyAuth(this, this, false, 0, phone, smsType,
                new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> xybJavaResponseBean) {
                        // A non-200 body puts the widget into its retry state and shows the
                        // server's message as a toast; no countdown starts.
                        if (xybJavaResponseBean.getCode() != 200) {
                            msgCode.getCodeError();
                            msgCode.moveCursorToEnd();
                            ToastUtils2.showToast(context, xybJavaResponseBean.getMsg());
                            return;
                        }
                        msgCode.resetInput();
                        // Counts down 60000 ms in 1000 ms steps, that is sixty one-second ticks,
                        // before another code can be requested.
                        msgCode.startCountdown(60000L, 1000L);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure leaves the widget in the same retry state as a
                        // rejected request. The message comes from the base onError, so no toast
                        // is shown here.
                        super.onError(call, e);
                        //发送验证码失败，显示重试文字
                        msgCode.getCodeError();
                        msgCode.moveCursorToEnd();
                    }
                });
    }
}
