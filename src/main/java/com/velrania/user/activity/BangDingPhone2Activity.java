/*
 * Collects a phone number and an SMS code and submits them to bind or change the account's phone,
 * depending on the TYPE extra. Tapping the code button checks the number locally and asks
 * PhoneCheckApi about it. Only when that call answers state 0 does it request a code and start a
 * 60-second countdown that locks the button. The finish button looks enabled only while both
 * fields hold text, which InputWatcher and updateButtonState keep current. A state-0 bind response
 * returns the trimmed phone under DATA with RESULT_OK and closes the screen, so the caller that
 * started it for a result can show the new number.
 */
package com.velrania.user.activity;

import android.app.Activity;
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
import com.velrania.user.net.BindPhoneApi;
import com.velrania.user.net.MsgCodeApi;
import com.velrania.user.net.PhoneCheckApi;

/**
 * Receives TITLE and TYPE extras. BangDingPhoneActivity sends TYPE 0 for a first binding, and
 * BangDingPhone3Activity sends TYPE 1 for a change after a password check.
 */
public class BangDingPhone2Activity extends BaseActivity implements View.OnClickListener{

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
    @BindView(R.id.btn_finish)
    Button btnFinish;

    /**
     * Created on the first countdown and reused by every later start.
     */
    private Countdown timer;

    private String title;
    /**
     * TYPE extra, 0 when absent. It is passed to BindPhoneApi and also picks the message type sent
     * to MsgCodeApi.
     */
    private int type;

    // 0绑定，1修改

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_ding_phone2);
        // Views must be bound before initView touches the toolbar and buttons. Binding also
        // attaches the click listeners, and Android's setOnClickListener marks each of those views
        // clickable.
        ButterKnife.bind(this);

        type = getIntent().getIntExtra("TYPE", 0);
        title = getIntent().getStringExtra("TITLE");

        initView();
    }

    private void initView(){
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(title);

        // Each field gets its own watcher, but both only re-evaluate the finish button, so typing
        // in either field updates it.
        etPhone.addTextChangedListener(new InputWatcher());
        etCode.addTextChangedListener(new InputWatcher());

        // Must follow ButterKnife.bind, whose listener made the button clickable; this locks it at
        // start. It is not restyled here, so it keeps its layout look until the first text change.
        btnFinish.setClickable(false);
    }


    /**
     * Checks the phone locally, then sends the user id, phone, code and TYPE to BindPhoneApi. The
     * code is not checked here beyond the finish button needing non-empty fields.
     */
    private void submitBindPhone(){
        // Declared final so the anonymous callback can put it into the result intent.
        final String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // An empty or non-mobile number stops here with a toast and sends no request. Surrounding
        // spaces were already removed by trim.
        if(StringUtils.isEmpty((CharSequence) phone) || !RegexUtil.isMobile(phone)){
            ToastUtils.show(context, R.string.bang_phone_error_toast);
            return;
        }
        BindPhoneApi.bindPhone(this, UserSession.getUserId(this), phone, code, type,
                new ResponseCallback<BaseResponse<String>>(context, true){

                    @Override
                    public void onResponse(BaseResponse<String> response) {
                        super.onResponse(response);
                        // Only state 0 counts as success. States 1 to 4 each have their own
                        // message, and any other state reuses the state-1 message.
                        switch (response.getStates()){
                            case 0 :
                                ToastUtils.show(BangDingPhone2Activity.this.context, R.string.bang_phone_net_state_0_toast);
                                Intent intent = new Intent();
                                // The bound number goes under DATA, which BangDingPhoneActivity
                                // and BangDingPhone3Activity read in onActivityResult for request
                                // code 114.
                                intent.putExtra("DATA", phone);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                                break;
                            case 1:
                                ToastUtils.show(BangDingPhone2Activity.this.context, R.string.bang_phone_net_state_1_toast);
                                break;
                            case 2:
                                ToastUtils.show(BangDingPhone2Activity.this.context, R.string.bang_phone_net_state_2_toast);
                                break;
                            case 3:
                                ToastUtils.show(BangDingPhone2Activity.this.context, R.string.bang_phone_net_state_3_toast);
                                break;
                            case 4:
                                ToastUtils.show(BangDingPhone2Activity.this.context, R.string.bang_phone_net_state_4_toast);
                                break;
                            default:
                                ToastUtils.show(BangDingPhone2Activity.this.context, R.string.bang_phone_net_state_1_toast);
                                break;
                        }
                    }
                });
    }

    /**
     * Two steps: the number must pass the local checks, and PhoneCheckApi must answer state 0,
     * before a code is requested.
     */
    private void sendCode(){
        final String phone = etPhone.getText().toString().trim();
        if(StringUtils.isEmpty((CharSequence) phone) || !RegexUtil.isMobile(phone)){
            ToastUtils.show(context, R.string.bang_phone_error_toast);
            return;
        }
        PhoneCheckApi.checkPhone(this, phone,
                new ResponseCallback<BaseResponse<String>>(context, true){

                    @Override
                    public void onResponse(BaseResponse<String> response) {
                        super.onResponse(response);
                        switch (response.getStates()){
                            case 0 :
                                // TYPE 1 requests message type "3"; any other TYPE requests "4".
                                final String msgType = type == 1 ? "3" : "4";
                                // 请求验证码
                                MsgCodeApi.getMsgCode(BangDingPhone2Activity.this, 0, phone, msgType,
                                        new ResponseCallback<BaseResponse<MegCode>>(BangDingPhone2Activity.this.context, false){

                                            @Override
                                            public void onResponse(BaseResponse<MegCode> response) {
                                                super.onResponse(response);
                                                // Only state 2 has its own toast; every other state,
                                                // success included, shows the state-1 message.
                                                switch (response.getStates()){

                                                    case 2 :
                                                        ToastUtils.show(BangDingPhone2Activity.this.context, R.string.get_msg_code_net_state_2_toast);
                                                        break;
                                                    default:
                                                        ToastUtils.show(BangDingPhone2Activity.this.context, R.string.get_msg_code_net_state_1_toast);
                                                        break;
                                                }
                                            }

                                        });

                                // Runs as soon as the code request is issued, not in its callback,
                                // so the lock does not wait on the code response.
                                startCountdown();
                                break;
                            // Only state 1 shows a message; any other state shows nothing from
                            // this method.
                            case 1:
                                ToastUtils.show(BangDingPhone2Activity.this.context, R.string.register_cert_net_state_1_toast);
                                break;

                        }
                    }
                });
    }

    private void goBack(){
        finish();
    }

    /**
     * Locks the code button for 60000 ms with a tick every 1000 ms, reusing the same timer object
     * each time.
     */
    private void startCountdown(){
        if(timer == null){
            timer = new Countdown(60000, 1000);
        }
        timer.start();
    }

    /**
     * Drives the code button. Each tick shows the seconds left and keeps the button unclickable;
     * the finish restores the label, red background and white text.
     */
    private class Countdown extends CountDownTimer{

        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnGetCode.setText("获取验证码");
            // Making the button clickable again lets sendCode be reached from it once more.
            btnGetCode.setClickable(true);
            btnGetCode.setBackgroundResource(R.drawable.selector_bg_red);
            btnGetCode.setTextColor(Color.parseColor("#ffffff"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is set again on every tick rather than once at start.
            btnGetCode.setClickable(false);
            // Integer division drops the fraction, so 45500 ms left shows 45秒.
            btnGetCode.setText(millisUntilFinished / 1000 + "秒");
            btnGetCode.setBackgroundColor(Color.parseColor("#d06664"));
            btnGetCode.setTextColor(Color.parseColor("#e7a4a3"));
        }
    }

    /**
     * Only afterTextChanged acts, after the edit is applied, so the lengths read in
     * updateButtonState are current.
     */
    private class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateButtonState();
        }
    }
    /**
     * Both fields must be non-empty for the enabled look. Lengths are not trimmed, so a field of
     * only spaces counts as filled, though submitBindPhone trims before its checks.
     */
    private void updateButtonState(){
        if(etPhone.getText().length() > 0
                && etCode.getText().length() > 0){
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
     * Bound to the back row and both buttons, and dispatches on the view id.
     */
    @OnClick({R.id.lly_back, R.id.btn_get_code, R.id.btn_finish})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_get_code:
                sendCode();
                break;
            case R.id.btn_finish:
                submitBindPhone();
                break;
            case R.id.lly_back:
                goBack();
                break;
        }
    }
}
