/*
 * Signs a user in, either with an account and password or through a social-platform authorization
 * run by UMShareAPI, and then decides where to go next. Every successful path leads into
 * handleLoginResponse. That method asks LoginStateApi for the account state and then either shows
 * LoginErrorDialog or calls finishLogin, which stores the session, posts a USER_EVENT on RxBus,
 * opens the next screen and closes this one. The type field, read in onCreate, is shared by the
 * back key, the back button and finishLogin. The shareApi field is created lazily on the first
 * social login, and activity results are forwarded to it so UMShareAPI can complete the
 * authorization.
 */
package com.velrania.user.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.DorvabexEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrania.user.R;
import com.velrania.user.account.api.LoginApi;
import com.velrania.user.account.api.LoginStateApi;
import com.velrania.user.account.api.ThirdPartyLoginApi;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.dialog.LoginErrorDialog;
import com.velrania.user.module.login.entity.LoginState;
import com.velrania.user.module.login.entity.UserVO;
import com.velrania.user.module.personal_center.ui.PersonEditActivity;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.Map;

import okhttp3.Call;

public class LoginActivity extends XybActivity implements BaseView {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.et_user)
    DorvabexEditText etUser;
    @BindView(R.id.et_pwd)
    DorvabexEditText etPwd;
    @BindView(R.id.btn_login)
    ButtonForEdit btnLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Stores type under the int TYPE extra that onCreate reads. Reg1Activity passes 1 here.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    /**
     * Same as startActivity but adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the
     * context passed in is not an Activity.
     */
    public static void startActivityNewTask(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    /**
     * Null until the first social-login click. The same instance is kept so onActivityResult can
     * forward results to it.
     */
    private UMShareAPI shareApi;
    private int type;// 2: open the web home page when leaving

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // A missing TYPE extra defaults to 1, which takes the plain-finish branch everywhere type
        // is checked.
        type = getIntent().getIntExtra("TYPE", 1);
        initView();
    }

    private void initView() {
        tvRight.setText(R.string.register);
        // Prefills the last username saved by loginWithPassword. Focus then goes to the password
        // field if a name was filled in, otherwise to the username field.
        String phone = UserSession.getLoginKey(this);
        if (StringUtils.hasText(phone)) {
            etUser.getEditText().setText(phone);
            etPwd.focusEnd();
        } else {
            etUser.focusEnd();
        }
        // btnLogin is tied to both input fields. applyStyle then receives two colour/drawable
        // pairs: #ffffff with btn_login_click, and #99ffffff (the same white at alpha 0x99, about
        // 60%) with btn_login_unclick.
        btnLogin.addInputs(etPwd, etUser);
        btnLogin.applyStyle(Color.parseColor("#ffffff"), R.drawable.btn_login_click, Color.parseColor("#99ffffff"), R.drawable.btn_login_unclick, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null means no social login was started in this activity, so there is nothing to forward.
        if (shareApi != null) {
            shareApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void openForgetPassword() {
        startActivity(new Intent(context, ForgetPwdToPhoneActivity.class));
    }

    /**
     * One handler for all six clickable views; the switch dispatches on the view id.
     */
    @OnClick({R.id.btn_login, R.id.iv_qq, R.id.iv_weixin, R.id.lly_back, R.id.tv_forget_password, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                loginWithPassword();
                break;
            case R.id.iv_qq:
                loginWithQq();
                break;
            case R.id.iv_weixin:
                loginWithWeixin();
                break;
            case R.id.lly_back:
                onBackClicked();
                break;
            case R.id.tv_forget_password:
                openForgetPassword();
                break;
            case R.id.tv_right:
                openRegister();
                break;
        }
    }

    private void openRegister() {
        Reg1Activity.startActivity(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only adds the web-home launch for type 2. The event still goes to super, so the usual
        // back handling also closes this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == 2) {
                WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Matches the back key: both branches finish, and type 2 first opens the web home page.
     */
    private void onBackClicked() {
        if (type == 2) {
            WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
            finish();
        } else {
            finish();
        }
    }

    private void loginWithPassword() {
        // The username is stored as the login key before the empty check below, so initView
        // prefills it next time even if this attempt is rejected.
        String username = etUser.getEditTextContent().toString().trim();
        UserSession.setLoginKey(this, username);
        String password = etPwd.getEditTextContent().toString().trim();
        // An empty username or password gets the same toast as wrong credentials and refocuses the
        // password field, and no request is made.
        if (StringUtils.isNullOrEmpty((CharSequence) username) || StringUtils.isNullOrEmpty((CharSequence) password)) {
            toast(R.string.account_or_password_is_incorrect_please_reenter);
            etPwd.focusEnd();
        } else {
            LoginApi.login(this, this, true, username, password, new HttpCallback<XybJavaResponseBean<UserVO>>() {
                @Override
                public void onSuccess(final XybJavaResponseBean<UserVO> loginResponse) {
                    // Code 200 moves on to the account-state check. Any other code refocuses the
                    // password and passes the response to ResponseErrorHandler.
                    if (loginResponse.getCode() == 200) {
                        handleLoginResponse(loginResponse);
                    } else {
                        etPwd.focusEnd();
                        ResponseErrorHandler.handle(context, loginResponse);
                    }
                }
            });
        }
    }

    private void loginWithQq() {
        if (shareApi == null) {
            shareApi = UMShareAPI.get(this);
        }
        // onComplete receives the platform's user map. openid and unionid are required, while name
        // and iconurl are only passed along and may be null.
        shareApi.getPlatformInfo(LoginActivity.this.activity, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                final String openId = map.get("openid");
                final String unionId = map.get("unionid");
                final String name = map.get("name");
                final String iconUrl = map.get("iconurl");
                // A missing id of either kind is treated like a failed grant, and no server call
                // is made.
                if (StringUtils.isNullOrEmpty((CharSequence) openId) || StringUtils.isNullOrEmpty((CharSequence) unionId)) {
                    toast(R.string.privilege_grant_failed);
                } else {
                    // "2" is the platform code sent for SHARE_MEDIA.QQ, and the same code is
                    // passed as TYPE if the account is unbound.
                    ThirdPartyLoginApi.thirdPartyLogin(getApplication(), LoginActivity.this, true, "2", openId, unionId, new HttpCallback<XybJavaResponseBean<UserVO>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<UserVO> thirdLoginResponse) {
                            switch (thirdLoginResponse.getCode()) {
                                case 200:
                                    handleLoginResponse(thirdLoginResponse);
                                    break;
                                // A 403 response (marked unbound) opens ThirdBangPhoneActivity
                                // with the platform code and all four map values. This activity is
                                // not finished and stays underneath.
                                case 403://未绑定
                                    Intent intent = new Intent(context, ThirdBangPhoneActivity.class);
                                    // This TYPE extra is the String "2", unlike the int TYPE used
                                    // to start LoginActivity itself.
                                    intent.putExtra("TYPE", "2");
                                    intent.putExtra("OPEN_ID", openId);
                                    intent.putExtra("UNION_ID", unionId);
                                    intent.putExtra("NAME", name);
                                    intent.putExtra("ICON_URL", iconUrl);
                                    startActivity(intent);
                                    break;
                                default:
                                    ResponseErrorHandler.handle(context, thirdLoginResponse);
                                    break;
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                toast(R.string.privilege_grant_failed);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                toast(R.string.authorization_cancel);
            }
        });
    }

    /**
     * Same flow as loginWithQq, but with SHARE_MEDIA.WEIXIN and platform code "1". Keep
     * both listeners in step when changing either one.
     */
    private void loginWithWeixin() {
        if (shareApi == null) {
            shareApi = UMShareAPI.get(this);
        }
        shareApi.getPlatformInfo(LoginActivity.this.activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                final String openId = map.get("openid");
                final String unionId = map.get("unionid");
                final String name = map.get("name");
                final String iconUrl = map.get("iconurl");
                if (StringUtils.isNullOrEmpty((CharSequence) openId) || StringUtils.isNullOrEmpty((CharSequence) unionId)) {
                    toast(R.string.privilege_grant_failed);
                } else {
                    ThirdPartyLoginApi.thirdPartyLogin(getApplication(), LoginActivity.this, true, "1", openId, unionId, new HttpCallback<XybJavaResponseBean<UserVO>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<UserVO> thirdLoginResponse) {
                            switch (thirdLoginResponse.getCode()) {
                                case 200:
                                    handleLoginResponse(thirdLoginResponse);
                                    break;
                                case 403://未绑定
                                    Intent intent = new Intent(context, ThirdBangPhoneActivity.class);
                                    // A String again, matching the QQ branch; only the value "1"
                                    // differs.
                                    intent.putExtra("TYPE", "1");
                                    intent.putExtra("OPEN_ID", openId);
                                    intent.putExtra("UNION_ID", unionId);
                                    intent.putExtra("NAME", name);
                                    intent.putExtra("ICON_URL", iconUrl);
                                    startActivity(intent);
                                    break;
                                default:
                                    ResponseErrorHandler.handle(context, thirdLoginResponse);
                                    break;
                            }
                        }
                    });
                }
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                toast(R.string.privilege_grant_failed);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                toast(R.string.authorization_cancel);
            }
        });
    }

    /**
     * userVO comes from a 200 login response, and its uid keys the state lookup.
     */
    private void handleLoginResponse(XybJavaResponseBean<UserVO> loginResponse) {
        final UserVO userVO = loginResponse.getData();
        LoginStateApi.getLoginState(context, this, true, userVO.getUid(), new HttpCallback<XybJavaResponseBean<LoginState>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<LoginState> stateResponse) {
                // Only a 200 response whose LoginState has level 4 blocks the login and shows
                // LoginErrorDialog with argument 1. Any other code, a null state or a network
                // error falls through to finishLogin, so a failed check never stops the user.
                if (stateResponse.getCode() == 200) {
                    LoginState info = stateResponse.getData();
                    if (info != null && info.getLevel() == 4) {
                        new LoginErrorDialog(context, 1).show();
                    } else {
                        finishLogin(userVO);
                    }
                } else {
                    finishLogin(userVO);
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                finishLogin(userVO);
            }
        });
    }

    /**
     * Saves the session and broadcasts the user event before any navigation, so listeners on
     * USER_EVENT see the new login while this screen closes.
     */
    private void finishLogin(UserVO userVO) {
        UserSession.saveLoginInfo(context, userVO);
        RxBus.getInstance().post("USER_EVENT", new RxUser(6));
        // Type 2 with an empty nickname opens PersonEditActivity with IS_FRIST_LOGIN, and type 2
        // with a nickname opens the web home page. Type 1 with a nickname opens nothing and just
        // finishes back to the caller.
        if (type == 2) {
            if (StringUtils.isNullOrEmpty((CharSequence) userVO.getNickname())) {
                Intent intent = new Intent(context, PersonEditActivity.class);
                intent.putExtra("IS_FRIST_LOGIN", true);
                startActivity(intent);
            } else {
                WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
            }
        } else {
            if (StringUtils.isNullOrEmpty((CharSequence) userVO.getNickname())) {
                Intent intent = new Intent(context, PersonEditActivity.class);
                intent.putExtra("IS_FRIST_LOGIN", true);
                startActivity(intent);
                // RESULT_OK is set only in the type-1, empty-nickname branch; every other path
                // finishes with the default RESULT_CANCELED.
                setResult(RESULT_OK);
            }
        }
        // Every path through finishLogin ends here, so the login screen does not stay on the back
        // stack after a successful login.
        finish();
    }
}
