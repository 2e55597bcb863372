/*
 * Asks for the account password and then, according to the TYPE extra, either checks it before a
 * phone change or uses it to bind a phone and log in. With TYPE 1, PasswordCheckApi must answer
 * state 0 before BangDingPhone2Activity opens for a change with request code 114. Its RESULT_OK
 * intent is passed on to this screen's caller, and this screen closes. With any other TYPE,
 * PhoneLoginApi binds using the DATA and REG_PHONE_NUM extras; on success it saves the returned
 * user, opens Home2Activity and closes this screen after a pause.
 */
package com.velrania.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.dorvabex.task.TaskExecutor;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.User;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.PasswordCheckApi;
import com.velrania.user.net.PhoneLoginApi;

public class BangDingPhone3Activity extends BaseActivity implements View.OnClickListener{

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

    private String title;

    // 1修改，其他为绑定手机号并登录
    private int type;
    /**
     * DATA extra, passed as-is to bindingMobileLogin and unused on the TYPE 1 path.
     */
    private String data;
    /**
     * REG_PHONE_NUM extra, used only on the bind-and-login path.
     */
    private String regPhoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_ding_phone3);
        ButterKnife.bind(this);

        title = getIntent().getStringExtra("TITLE");
        // Defaults to 1, so a caller that sends no TYPE gets the change-phone path.
        type = getIntent().getIntExtra("TYPE", 1);
        data = getIntent().getStringExtra("DATA");
        regPhoneNum = getIntent().getStringExtra("REG_PHONE_NUM");

        initView();
    }

    private void initView(){
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(title);

        // Only the password field is watched, so its length alone drives the submit button's look.
        etOldPwd.addTextChangedListener(new InputWatcher());

        // Comes after ButterKnife.bind, whose setOnClickListener made the button clickable, so the
        // button starts locked.
        btnSubmit.setClickable(false);
    }


    /**
     * Checks the trimmed password length, then branches on type; no password is changed here.
     */
    private void submitChangePassword(){
        String pwd = etOldPwd.getText().toString().trim();

        // 6 to 20 characters pass: 5 fails, and 6 and 20 pass. A failure shows a toast and sends
        // nothing.
        if(pwd.length() < 6 || pwd.length() > 20){
            ToastUtils.show(context, R.string.password_format_6_20_bit_character);
            return;
        }

        // 修改手机号
        if(type == 1){
            PasswordCheckApi.checkPassword(this, UserSession.getUserId(this), pwd,
                    new ResponseCallback<BaseResponse<String>>(context, true){

                        @Override
                        public void onResponse(BaseResponse<String> response) {
                            super.onResponse(response);
                            switch (response.getStates()){
                                // Only state 0 proceeds; any other state is reported as a wrong
                                // password.
                                case 0 :
                                    // The next screen gets TYPE 1, so it requests message type "3"
                                    // and binds with type 1. Request code 114 is matched in
                                    // onActivityResult below.
                                    Intent intent = new Intent(BangDingPhone3Activity.this, BangDingPhone2Activity.class);
                                    intent.putExtra("TITLE", getString(R.string.modify_phone_title));
                                    intent.putExtra("TYPE", 1);
                                    BangDingPhone3Activity.this.startActivityForResult(intent, 114);
                                    break;
                                default:
                                    ToastUtils.show(BangDingPhone3Activity.this.context, R.string.password_error_please_reenter);
                                    break;
                            }
                        }
                    });
        } else{
            // 绑定手机号并登录
            PhoneLoginApi.bindingMobileLogin(context, data, regPhoneNum, pwd, "",
                    new ResponseCallback<BaseResponse<User>>(context, true){

                        @Override
                        public void onResponse(BaseResponse<User> response) {
                            super.onResponse(response);
                            // States 1 to 5 each have a message; a state outside 0 to 5 shows
                            // nothing from this method.
                            switch (response.getStates()){
                                case 0 :
                                    // The user is stored before Home2Activity starts.
                                    UserSession.saveUser(BangDingPhone3Activity.this.context, response.getData());
                                    Intent intent = new Intent(BangDingPhone3Activity.this.context, Home2Activity.class);
                                    startActivity(intent);
                                    // finish runs on a TaskExecutor thread after a 500 ms pause,
                                    // not right after startActivity.
                                    TaskExecutor.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(500);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            finish();
                                        }
                                    });
                                    break;
                                case 1 :
                                    ToastUtils.show(BangDingPhone3Activity.this.context, R.string.net_users_binding_mobile_login_state_1);
                                    break;
                                case 2 :
                                    ToastUtils.show(BangDingPhone3Activity.this.context, R.string.net_users_binding_mobile_login_state_2);
                                    break;
                                case 3 :
                                    ToastUtils.show(BangDingPhone3Activity.this.context, R.string.net_users_binding_mobile_login_state_3);
                                    break;
                                case 4 :
                                    ToastUtils.show(BangDingPhone3Activity.this.context, R.string.net_users_binding_mobile_login_state_4);
                                    break;
                                case 5 :
                                    ToastUtils.show(BangDingPhone3Activity.this.context, R.string.net_users_binding_mobile_login_state_5);
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Opens the forgotten-password screen without asking for a result; this screen stays
     * underneath it.
     */
    private void gotoForgetPassword(){
        startActivity(new Intent(this, ForgetPwd1Activity.class));
    }

    private void goBack(){
        finish();
    }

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
     * Any non-empty text, even spaces, gives the enabled look; the 6 to 20 length rule is checked
     * only on submit.
     */
    private void updateButtonState(){
        if(etOldPwd.getText().length() > 0){
            btnSubmit.setClickable(true);
            btnSubmit.setBackgroundResource(R.drawable.selector_bg_red);
            btnSubmit.setTextColor(Color.parseColor("#ffffff"));
        } else {
            btnSubmit.setClickable(false);
            btnSubmit.setBackgroundColor(Color.parseColor("#d06664"));
            btnSubmit.setTextColor(Color.parseColor("#e7a4a3"));
        }
    }

    @OnClick({R.id.lly_back, R.id.tv_forget_password, R.id.btn_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_forget_password:
                gotoForgetPassword();
                break;
            case R.id.btn_submit:
                submitChangePassword();
                break;
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    /**
     * Relays the phone-change result. When BangDingPhone2Activity returns RESULT_OK with an
     * intent, that same intent, carrying DATA, goes to this screen's caller and this screen
     * closes. Any other result leaves it open so the user can retry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 114 && resultCode == Activity.RESULT_OK
                && data != null){
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
