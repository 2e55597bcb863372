/*
 * Confirms that a verification email was sent to the address passed as "REG_EMAIL". The request
 * goes out as soon as the screen opens and again on each press of resend. The response state picks
 * which toast to show. The right-hand "edit" text opens ForgetPwdToEmail3Activity so another
 * address can be entered.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.FindPwdByEmailApi;

public class ForgetPwdToEmail2Activity extends BaseActivity {
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.btn_reSend)
    Button btnReSend;

    /**
     * Read once in onCreate and reused for every send, including resends.
     */
    private String regEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_to_email_2);
        ButterKnife.bind(this);
        // Null when the extra is absent; the string concatenation in initView then shows the text
        // "null" after the message.
        regEmail = getIntent().getStringExtra("REG_EMAIL");
        initView();
        // Runs after initView, so each opening of this screen sends one email request straight
        // away.
        sendVerifyEmail();
    }

    private void initView(){
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.forgot_your_password);
        tvRight.setText(R.string.edit);
        tvRight.setVisibility(View.VISIBLE);
        // The address is appended directly to the localized message with no separator added here.
        tvEmail.setText(getString(R.string.verify_message_sent_to_mail)+regEmail);
    }

    /**
     * 转到邮箱输入页面
     */
    private void goToEmailInput(){
        Intent intent = new Intent(ForgetPwdToEmail2Activity.this,ForgetPwdToEmail3Activity.class);
        startActivity(intent);
    }

    /**
     * 发送验证邮件
     */
    private void sendVerifyEmail(){
        FindPwdByEmailApi.request(context, regEmail, new ResponseCallback<BaseResponse<String>>(context, true) {
        @Override
        public void onResponse(BaseResponse<String> response) {
            super.onResponse(response);
            // States 1, 3, 4 and 5 each map to their own string resource; any other state,
            // including 2, shows no toast from this handler.
            switch (response.getStates()){
                case 1:
                    ToastUtils.show(ForgetPwdToEmail2Activity.this.context,R.string.net_users_find_pwd_by_email_state_1);
                    break;
                case 3:
                    ToastUtils.show(ForgetPwdToEmail2Activity.this.context,R.string.net_users_find_pwd_by_email_state_3);
                    break;
                case 4:
                    ToastUtils.show(ForgetPwdToEmail2Activity.this.context,R.string.net_users_find_pwd_by_email_state_4);
                    break;
                case 5:
                    ToastUtils.show(ForgetPwdToEmail2Activity.this.context,R.string.net_users_find_pwd_by_email_state_5);
                    break;
            }
        }
        });
    }

    /**
     * 返回关闭页面
     */
    private void closePage(){
        finish() ;
    }

    @OnClick({R.id.lly_back, R.id.tv_right, R.id.btn_reSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                closePage();
                break;
            case R.id.tv_right:
                // This screen is not finished, so going back from the input screen returns here.
                goToEmailInput();
                break;
            case R.id.btn_reSend:
                // Each press sends a new request; this screen adds no wait between presses.
                sendVerifyEmail();
                break;
        }
    }
}
