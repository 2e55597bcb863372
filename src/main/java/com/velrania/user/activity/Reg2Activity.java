/*
 * Second registration step: it takes the phone number and optional DATA extra from the first step,
 * requests an SMS code straight away, and collects the code and a password entered twice. One
 * SmsCountDownTimer drives the get-code button through a 60-second lockout. InputTextWatcher
 * enables the finish button only when all three fields are non-empty. On finish, the passwords are
 * checked locally, then RegisterApi.register runs when there is no DATA and
 * PhoneLoginApi.bindPhone runs when there is. On success the returned user is saved through
 * UserSession before moving on to profile editing or the home screen.
 */
package com.velrania.user.activity;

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

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.MegCode;
import com.velrania.user.bean.User;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.MsgCodeApi;
import com.velrania.user.net.PhoneLoginApi;
import com.velrania.user.net.RegisterApi;
import com.velrania.user.rx.LoginEvent;

/**
 * 注册第二步
 */

public class Reg2Activity extends BaseActivity {
    /**
     * Phone number from the "REG_PHONE_NUM" extra; it is shown in tvPhone and sent with every code
     * request and every submission.
     */
    private String phone;
    /**
     * The "DATA" extra: when empty it selects plain registration, and when non-empty it selects
     * phone binding and a different code type.
     */
    private String data;
    @BindView(R.id.lly_back)   LinearLayout llyBack;
    @BindView(R.id.tv_title)   TextView     tvTitle;
    @BindView(R.id.toolbar)    Toolbar      toolbar;
    @BindView(R.id.tv_phone)    TextView     tvPhone;
    @BindView(R.id.et_code)    EditText     etCode;
    @BindView(R.id.btn_get_code)    Button  btnGetCode;
    @BindView(R.id.et_password_1)    EditText     etPassword1;
    @BindView(R.id.et_password_2)    EditText     etPassword2;
    @BindView(R.id.btn_finish)    Button  btnFinish;
    /**
     * Created on the first countdown and reused for every later request.
     */
    private SmsCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_2);
        ButterKnife.bind(this);   //绑定ButterKnife
        data = getIntent().getStringExtra("DATA");
        phone = getIntent().getStringExtra("REG_PHONE_NUM");
        initView();
        // The code is sent from onCreate, so the first step never requests it; this call must
        // follow binding because the countdown writes to btnGetCode.
        requestVerifyCode(phone);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.reg_2_title);
        // The phone number is appended to a localized prefix string.
        tvPhone.setText(getString(R.string.reg_2_tv_phone_txt) + phone);
        // Disabled until InputTextWatcher sees all three fields filled; this must come after
        // ButterKnife.bind, whose click listener would otherwise make the button clickable again.
        btnFinish.setClickable(false);
        // Each field gets its own watcher instance, but every instance runs the same check over
        // all three fields.
        etCode.addTextChangedListener(new InputTextWatcher());
        etPassword1.addTextChangedListener(new InputTextWatcher());
        etPassword2.addTextChangedListener(new InputTextWatcher());
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode(String phone) {
        // The countdown starts before the request and regardless of its result, so a failed send
        // still locks the button for the full 60 seconds.
        startCountDown();
        // The code type is "2" when DATA is empty and "5" when it is present. State 0 needs no
        // action, state 2 reports the 60-second resend limit, and any other state reports a send
        // failure.
        MsgCodeApi.sendMsgCode(this, 0, phone, StringUtils.isEmpty((CharSequence) data) ? "2" : "5", new ResponseCallback<BaseResponse<MegCode>>(context, false) {

            @Override
            public void onResponse(BaseResponse<MegCode> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        break;
                    case 2:
                        ToastUtils.show(Reg2Activity.this.context, "短信已存在（60秒内不能重发短信）。");
                        break;
                    default:
                        ToastUtils.show(Reg2Activity.this.context, "验证码发送失败。");
                        break;
                }
            }
        });
    }

    /**
     * 更新完成按钮状态
     */
    private void updateFinishButton() {
        // All three fields must hold at least one character; the length and match rules are left
        // to submitRegister.
        if ((etCode.getText().length() > 0)
                && (etPassword1.getText().length() > 0)
                && (etPassword2.getText().length() > 0)
                ) {
            btnFinish.setClickable(true);
            btnFinish.setBackgroundResource(R.drawable.selector_bg_red);
            btnFinish.setTextColor(Color.parseColor("#ffffff"));
        } else {
            btnFinish.setClickable(false);
            btnFinish.setBackgroundColor(Color.parseColor("#d06664"));
            btnFinish.setTextColor(Color.parseColor("#e7a4a3"));
        }
    }

    /**
     * 开启计时
     */
    private void startCountDown() {
        // Reusing one instance keeps a single timer updating the get-code button.
        if (countDownTimer == null) {
            // A total of 60 * 1000 ms with a 1000 ms interval gives one onTick per second for a
            // minute.
            countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
        }
        countDownTimer.start();
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        // Each value is trimmed, so surrounding spaces neither count toward the password length
        // nor break the equality check.
        final String code = etCode.getText().toString().trim();
        String password_1 = etPassword1.getText().toString().trim();
        String password_2 = etPassword2.getText().toString().trim();
        // Allowed length is 6 to 20 characters after trimming: "abc12" (5 characters) and any
        // 21-character password are rejected with a toast, and no request is sent.
        if ((password_1.length() < 6) || (password_1.length() > 20)) {
            ToastUtils.show(context, "密码错误，密码6-20位字符。");
            return;
        }
        // This runs only after the length rule, so a short, mismatched pair reports the length
        // error first.
        if (!password_1.equals(password_2)) {
            ToastUtils.show(context, "两次密码不一致，请重新输入。");
            return;
        }
        // The same DATA test that chose the code type picks the endpoint here, so both requests
        // from this screen follow the same path.
        if (StringUtils.isEmpty((CharSequence) data)) {
            RegisterApi.register(this, phone, code, password_1, new ResponseCallback<BaseResponse<User>>(context, true) {
                @Override
                public void onResponse(BaseResponse<User> response) {
                    super.onResponse(response);
                    switch (response.getStates()) {
                        case 0:
                            // The user is saved before any navigation so the next screen can read
                            // the session; getNickname is then read from the same data object, so
                            // state 0 must carry user data.
                            UserSession.saveUser(Reg2Activity.this.context, response.getData());
                            // An empty nickname sends the user to PersonEditActivity with
                            // IS_FRIST_LOGIN set to true; otherwise the user goes straight to
                            // Home2Activity.
                            if (StringUtils.isEmpty((CharSequence) response.getData().getNickname())) {
                                Intent intent = new Intent(Reg2Activity.this.context, PersonEditActivity.class);
                                intent.putExtra("IS_FRIST_LOGIN", true);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(Reg2Activity.this.context, Home2Activity.class);
                                startActivity(intent);
                                finish();
                                // Only this registration branch posts a LoginEvent with value 1 on
                                // the "LOGIN_EVENT" channel, after finishing; the binding branch
                                // below does not post it.
                                RxBus.getInstance().post("LOGIN_EVENT", new LoginEvent(1));
                            }
                            break;
                        // States 1 to 3 only show a toast and keep this screen open for another
                        // try; states outside 0 to 3 give no feedback.
                        case 1:
                            ToastUtils.show(Reg2Activity.this.context, "手机号码已存在。");
                            break;
                        case 2:
                            ToastUtils.show(Reg2Activity.this.context, "验证码过期，请重新输入。");
                            break;
                        case 3:
                            ToastUtils.show(Reg2Activity.this.context, "验证码有误，请重新输入。");
                            break;
                    }
                }
            });
        } else {
            // Arguments go in the order DATA, phone, password, code; success handling mirrors the
            // registration branch except for the event post.
            PhoneLoginApi.bindPhone(context, data, phone, password_1, code, new ResponseCallback<BaseResponse<User>>(context, true) {
                @Override
                public void onResponse(BaseResponse<User> response) {
                    super.onResponse(response);
                    switch (response.getStates()) {
                        case 0:
                            UserSession.saveUser(Reg2Activity.this.context, response.getData());
                            if (StringUtils.isEmpty((CharSequence) response.getData().getNickname())) {
                                Intent intent = new Intent(Reg2Activity.this.context, PersonEditActivity.class);
                                intent.putExtra("IS_FRIST_LOGIN", true);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(Reg2Activity.this.context, Home2Activity.class);
                                startActivity(intent);
                                finish();
                            }
                            break;
                        // States 1 to 5 each show their own toast; any other state gives no
                        // feedback.
                        case 1:
                            ToastUtils.show(Reg2Activity.this.context, "手机绑定失败。");
                            break;
                        case 2:
                            ToastUtils.show(Reg2Activity.this.context, "用户密码错误。");
                            break;
                        case 3:
                            ToastUtils.show(Reg2Activity.this.context, "短信验证超时。");
                            break;
                        case 4:
                            ToastUtils.show(Reg2Activity.this.context, "短信验证失败。");
                            break;
                        case 5:
                            ToastUtils.show(Reg2Activity.this.context, "绑定信息为空。");
                            break;
                    }
                }
            });
        }

    }

    /**
     * 返回
     */
    private void goBack() {
        finish();
    }

    /**
     * While the countdown runs, onTick keeps the get-code button unclickable; after onFinish, a
     * click requests a fresh code and restarts the countdown.
     */
    @OnClick({R.id.lly_back, R.id.btn_get_code, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.btn_get_code:
                requestVerifyCode(phone);
                break;
            case R.id.btn_finish:
                submitRegister();
                break;
        }
    }

    /**
     * 监听输入
     */
    class InputTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs once per edit, after the text is final, and re-evaluates all three fields
            // together.
            updateFinishButton();
        }
    }

    /**
     * 验证码倒计时
     */
    class SmsCountDownTimer extends CountDownTimer {

        /**
         * Both arguments are in milliseconds.
         */
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the get-code text, clickability and enabled styling once the minute is
            // over.
            btnGetCode.setText("获取验证码");
            btnGetCode.setClickable(true);
            btnGetCode.setBackgroundResource(R.drawable.selector_bg_red);
            btnGetCode.setTextColor(Color.parseColor("#ffffff"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is reset on every tick, not just once, so the button stays locked for
            // the whole countdown.
            btnGetCode.setClickable(false);
            // Integer division floors the remaining time: with 42,700 ms left the button shows 42
            // seconds.
            btnGetCode.setText((millisUntilFinished / 1000) + "秒");
            btnGetCode.setBackgroundColor(Color.parseColor("#d06664"));
            btnGetCode.setTextColor(Color.parseColor("#e7a4a3"));
        }
    }
}
