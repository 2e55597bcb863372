/*
 * Runs the second registration step. It receives the phone number and SMS code passed through
 * startActivity's extras, asks for the password twice, and submits all three values to
 * SmsLoginApi.smsLogin. A successful response is saved as the login session. If the account has no
 * nickname, the user is sent to profile editing; otherwise a user event is posted on RxBus and the
 * student home page opens in WebActivity. Both success paths close this screen.
 */
package com.velrania.user.module.login.ui;

import android.content.Context;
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
import com.dorvabex.weight.DorvabexEditText;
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

import okhttp3.Call;

public class Reg2Activity extends XybActivity implements BaseView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_pwd_1)
    DorvabexEditText etPwd1;
    @BindView(R.id.et_pwd_2)
    DorvabexEditText etPwd2;
    @BindView(R.id.btn_finish)
    ButtonForEdit btnFinish;
    /**
     * Read from the intent extras in onCreate and passed unchanged to smsLogin. getStringExtra
     * yields null if the activity was started without those extras.
     */
    private String phoneNum;
    private String msgCode;


    private void initView() {
        tvTitle.setText(R.string.register);
        tvRight.setText(R.string.login);
        tvRight.setVisibility(View.VISIBLE);
        btnFinish.addInputs(etPwd1,etPwd2);
        btnFinish.applyStyle(Color.parseColor("#ffffff"), R.drawable.shape_ff6a5c_ff463c,
                Color.parseColor("#99ffffff"), R.drawable.shape_99ff6a5c_99ff463c,false);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg2);
        // Binding must follow setContentView, because the binder looks the views up in the decor
        // view that setContentView fills.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // These keys must match the ones written by startActivity below.
        phoneNum = intent.getStringExtra("REG_PHONE_NUM");
        msgCode = intent.getStringExtra("MSG_CODE");
        initView();

    }
    /**
     * Starting the screen through this helper guarantees that the extras read in onCreate are
     * present.
     */
    public static void startActivity(Context context, String phoneNum,String msgCode){
        Intent intent = new Intent(context,Reg2Activity.class);
        intent.putExtra("REG_PHONE_NUM", phoneNum);
        intent.putExtra("MSG_CODE", msgCode);
        context.startActivity(intent);
    }

    @OnClick({R.id.lly_back, R.id.tv_right, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_right:
                LoginActivity.startActivity(context,1);
                break;
            case R.id.btn_finish:
                submit();
                break;
        }
    }

    /**
     * Checks run in a fixed order: the first password's format is checked first, then both entries
     * are compared. If a badly formatted first password is typed twice, the user gets the format
     * error, not the mismatch error. Because the second entry must equal a valid first entry, it
     * never needs its own format check.
     */
    private void submit(){
        String pwd1 = etPwd1.getEditTextContent();
        String pwd2 = etPwd2.getEditTextContent();
        if(!FormatUtils.isPasswordValid(pwd1)){
            ToastUtils2.showToast(context, R.string.password_format_error);
            etPwd1.focusEnd();
            return;
        }
        if(!pwd1.equals(pwd2)){
            ToastUtils2.showToast(context,R.string.the_two_password_is_inconsistent_please_reenter);
            etPwd2.focusEnd();
            return;
        }
        // The request is sent only after both local checks have passed. The activity serves as the
        // context and as the BaseView for the call.
        SmsLoginApi.smsLogin(this,this,true,phoneNum,msgCode,pwd1,new HttpCallback<XybJavaResponseBean<UserVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<UserVO> xybJavaResponseBean) {
                // Any body code other than 200 is passed to the shared error handler, and focus
                // returns to the confirmation field. No session is saved in this case.
                if (xybJavaResponseBean.getCode() != 200) {
                    ResponseErrorHandler.handle(context, xybJavaResponseBean);
                    etPwd2.focusEnd();
                    return;
                }
                //不一定有昵称。注册后需要设置昵称
                UserSession.saveLoginInfo(context, xybJavaResponseBean.getData());
                // With a missing or empty nickname, the user goes to PersonEditActivity to set
                // one; otherwise login is announced and the web home opens.
                if(StringUtils.isNullOrEmpty(xybJavaResponseBean.getData().getNickname())){
                    Intent intent = new Intent(context, PersonEditActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    //注册成功，通知登录成功
                    RxBus.getInstance().post("USER_EVENT", new RxUser(6));
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
                    finish();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The base HttpCallback error handling runs first; then the cursor goes back to
                // the confirmation field so the user can resubmit.
                super.onError(call,e);
                etPwd2.focusEnd();
            }
        });
    }
}
