/*
 * Signs a user in with phone and password, or through a Weixin or QQ authorization handled by
 * UMShareAPI, and then chooses where to go using the launch mode read from the "TYPE" extra. The
 * login button is clickable only while both input fields hold text; a watcher on each field keeps
 * this in step. Password login sends the credentials through LoginApi. Social login first gets an
 * openid from the authorization result and then exchanges it through ThirdPartyLoginApi. A success
 * status stores the user in UserSession before any navigation, and onResume refills the phone
 * field from the number the last login attempt saved.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.User;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.LoginApi;
import com.velrania.user.net.ThirdPartyLoginApi;
import com.velrania.user.rx.LoginEvent;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.tv_reg)
    TextView tvReg;

    /**
     * Launch mode from the "TYPE" extra. 1 sends a successful login to Home2Activity; the other
     * values mostly close this screen and return to the caller, with details differing per login
     * path.
     */
    private int loginType;
    /**
     * Created on the first social login and reused afterwards; it stays null until then, which
     * onActivityResult checks.
     */
    private UMShareAPI shareApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // A missing extra gives 1, so a plain launch behaves as the home-bound mode.
        loginType = getIntent().getIntExtra("TYPE", 1);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume and overwrites whatever is typed with the number login() saved
        // last. The setText also fires the watchers, so the button state is recomputed.
        etPhone.setText(UserSession.getPhone(this));
    }

    private void initViews() {
        // The toolbar's own title is blanked before it becomes the action bar, so tvTitle is the
        // only heading shown.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        tvTitle.setText(R.string.login);

        // Each field gets its own watcher, but both call the same check, which looks at both
        // fields.
        etPhone.addTextChangedListener(new LoginInputWatcher());
        etPassword.addTextChangedListener(new LoginInputWatcher());
        // Starts unclickable and becomes clickable only when the watchers see text in both fields.
        btnLogin.setClickable(false);
    }

    /**
     * Compares raw lengths without trimming. For example, phone "138" with password "   " enables
     * the button, but login() trims the password to "" and rejects it with a toast.
     */
    private void updateLoginButton() {
        if (etPhone.getText().length() > 0 && etPassword.getText().length() > 0) {
            btnLogin.setClickable(true);
            btnLogin.setBackgroundResource(R.drawable.selector_bg_red);
            btnLogin.setTextColor(Color.parseColor("#ffffff"));
        } else {
            btnLogin.setClickable(false);
            btnLogin.setBackgroundResource(R.drawable.shape_btn_normal_noclick);
            btnLogin.setTextColor(Color.parseColor("#e7a4a3"));
        }
    }

    /**
     * Only afterTextChanged does any work, re-evaluating the button after every edit to either
     * field.
     */
    class LoginInputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateLoginButton();
        }
    }


    /**
     * 微信登陆
     **/
    private void loginWithWeixin() {
        if (shareApi == null) {
            shareApi = UMShareAPI.get(this);
        }
        // The result arrives asynchronously through the listener. For it to arrive, the
        // authorization screen's result must reach shareApi through onActivityResult.
        shareApi.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // A missing or empty openid is treated as a failed authorization, and no login
                // request is sent.
                final String openId = data.get("openid");
                if (StringUtils.isEmpty(openId)) {
                    ToastUtils.showLong(context, R.string.privilege_grant_failed);
                } else {
                    ThirdPartyLoginApi.login(context, openId, "1", new ResponseCallback<BaseResponse<User>>(context, true) {
                        @Override
                        public void onResponse(BaseResponse<User> response) {
                            super.onResponse(response);
                            // Status 0 means signed in. Status 1 sends the openid to Reg1Activity
                            // as "DATA" and leaves this screen open underneath. Any other status
                            // does nothing here beyond what the base callback does.
                            switch (response.getStates()) {
                                case 0:
                                    UserSession.saveUser(LoginActivity.this, response.getData());
                                    // Only modes 1 and 2 are handled. Any other value keeps this
                                    // screen open, even though the user is already saved and the
                                    // event is still posted.
                                    switch (loginType) {
                                        case 1: {
                                            Intent intent = new Intent(LoginActivity.this, Home2Activity.class);
                                            startActivity(intent);
                                            finish();
                                            break;
                                        }
                                        case 2:
                                            finish();
                                            break;
                                    }
                                    // finish() does not stop this method, so the event is posted
                                    // after navigation in every success case.
                                    RxBus.getInstance().post("LOGIN_EVENT", new LoginEvent(1));
                                    break;
                                case 1: {
                                    Intent intent = new Intent(LoginActivity.this.context, Reg1Activity.class);
                                    intent.putExtra("DATA", openId);
                                    startActivity(intent);
                                    break;
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtils.showLong(context, R.string.privilege_grant_failed);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtils.showLong(context, R.string.authorization_cancel);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before any social login has run, shareApi is null and results are dropped here. After
        // that, every result is forwarded so the pending authorization listener can fire.
        if (shareApi != null) {
            shareApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * QQ登陆
     **/
    private void loginWithQq() {
        if (shareApi == null) {
            shareApi = UMShareAPI.get(this);
        }
        // Same flow as the Weixin login, except that here every mode other than 1 closes the
        // screen.
        shareApi.doOauthVerify(activity, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                final String openId = data.get("openid");
                if (StringUtils.isEmpty(openId)) {
                    ToastUtils.showLong(context, R.string.privilege_grant_failed);
                } else {
                    ThirdPartyLoginApi.login(context, openId, "1", new ResponseCallback<BaseResponse<User>>(context, true) {
                        @Override
                        public void onResponse(BaseResponse<User> response) {
                            super.onResponse(response);
                            switch (response.getStates()) {
                                case 0:
                                    UserSession.saveUser(LoginActivity.this, response.getData());
                                    if (loginType == 1) {
                                        Intent intent = new Intent(LoginActivity.this, Home2Activity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        finish();
                                    }
                                    RxBus.getInstance().post("LOGIN_EVENT", new LoginEvent(1));
                                    break;
                                case 1: {
                                    Intent intent = new Intent(LoginActivity.this.context, Reg1Activity.class);
                                    intent.putExtra("DATA", openId);
                                    startActivity(intent);
                                    break;
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtils.showLong(context, R.string.privilege_grant_failed);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtils.showLong(context, R.string.authorization_cancel);
            }
        });
    }

    /**
     * 忘记密码
     **/
    private void openForgetPassword() {
        Intent intent = new Intent(this, ForgetPwd1Activity.class);
        startActivity(intent);
    }

    /**
     * 注册
     **/
    private void openRegister() {
        Intent intent = new Intent(this, Reg1Activity.class);
        startActivity(intent);
    }

    /**
     * 登陆
     **/
    private void login() {
        // The phone is saved before validation, so even a rejected attempt is shown again by
        // onResume.
        final String phone = etPhone.getText().toString().trim();
        UserSession.savePhone(this, phone);
        final String password = etPassword.getText().toString().trim();
        // Rejects an empty phone, or a password shorter than 6 characters after trimming. For
        // example, "abc12 " trims to "abc12", which has length 5, so a toast is shown and no
        // request is sent.
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(password) || password.length() < 6) {
            ToastUtils.showShort(context, R.string.account_or_password_is_incorrect_please_reenter);
        } else {
            LoginApi.login(this, phone, password, new ResponseCallback<BaseResponse<User>>(context, true) {
                @Override
                public void onResponse(BaseResponse<User> response) {
                    super.onResponse(response);
                    switch (response.getStates()) {
                        case 0:
                            // Saved before navigation so the next screen can read the session.
                            UserSession.saveUser(LoginActivity.this, response.getData());
                            if (loginType == 1) {
                                // An empty nickname sends the user to PersonEditActivity with
                                // IS_FRIST_LOGIN true in both modes. Only a non-empty nickname
                                // leads home.
                                if (StringUtils.isEmpty(response.getData().getNickname())) {
                                    Intent intent = new Intent(LoginActivity.this.context, PersonEditActivity.class);
                                    intent.putExtra("IS_FRIST_LOGIN", true);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(LoginActivity.this, Home2Activity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                if (StringUtils.isEmpty(response.getData().getNickname())) {
                                    Intent intent = new Intent(LoginActivity.this.context, PersonEditActivity.class);
                                    intent.putExtra("IS_FRIST_LOGIN", true);
                                    startActivity(intent);
                                    // RESULT_OK is set only on this branch: non-1 mode with an
                                    // empty nickname.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    // In this path LOGIN_EVENT is posted only for non-1 mode with
                                    // a nickname. The mode 1 branches post no event.
                                    RxBus.getInstance().post("LOGIN_EVENT", new LoginEvent(1));
                                    finish();
                                }
                            }
                            break;
                        // Statuses 1 and 6 share a message, and 2 to 5 each have their own. Any
                        // other non-zero status shows nothing.
                        case 1:
                        case 6:
                            ToastUtils.showShort(LoginActivity.this.context, R.string.net_users_login_state_1);
                            break;
                        case 2:
                            ToastUtils.showShort(LoginActivity.this.context, R.string.net_users_login_state_2);
                            break;
                        case 3:
                            ToastUtils.showShort(LoginActivity.this.context, R.string.net_users_login_state_3);
                            break;
                        case 4:
                            ToastUtils.showShort(LoginActivity.this.context, R.string.net_users_login_state_4);
                            break;
                        case 5:
                            ToastUtils.showShort(LoginActivity.this.context, R.string.net_users_login_state_5);
                            break;
                    }
                }
            });
        }
    }

    /**
     * 返回
     **/
    private void goBack() {
        finish();
    }

    /**
     * Routes each bound view's click to one action by id. Ids not listed here never reach this
     * method.
     */
    @OnClick({R.id.tv_forget_password, R.id.btn_login, R.id.lly_back, R.id.iv_weixin, R.id.iv_qq, R.id.tv_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password:
                openForgetPassword();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_reg:
                openRegister();
                break;
            case R.id.iv_weixin:
                loginWithWeixin();
                break;
            case R.id.iv_qq:
                loginWithQq();
                break;
        }
    }
}
