/*
 * Tells the user that a binding email was sent to the address passed as "DATA", and lets them
 * resend it or go to the screen for entering an address. ButterKnife binds the views and sends
 * clicks on back, the right-hand text and resend to onClick. A binding email is requested once
 * when the screen opens and again on each resend, and a toast is chosen from the response code.
 */
package com.velrania.user.module.set.ui;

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
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.set.api.EmailBindingApi;

public class BandDingEmail3Activity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.btn_reSend)
    Button btnReSend;


    private String email;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bang_ding_email3);
        // Must run after setContentView, because the views only exist once the layout is inflated,
        // and before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        // Read before initViews and sendVerifyEmail, because both use it.
        email=getIntent().getStringExtra("DATA");
        initViews();
        sendVerifyEmail();              // 发送绑定邮件
    }


    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.mailbox_binding);
        // The right-hand text acts as the edit button and leads to the address-entry screen.
        tvRight.setText("编辑");
        tvRight.setVisibility(View.VISIBLE);
        // 发送邮件提示
        tvEmail.setText(getString(R.string.verify_message_sent_to_mail)+email);
    }


    @Override
    @OnClick(value = {R.id.lly_back,R.id.tv_right,R.id.btn_reSend})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:                     // 返回
                goBack();
                break;
            case R.id.tv_right:     // 进入填写邮箱页面
                openBindingStep4();
                break;
            case R.id.btn_reSend:   // 重新发送邮件
                sendVerifyEmail();
                break;
        }
    }



    /**
     * 打开输入邮箱页面
     */
    private void openBindingStep4() {
        // finish removes this screen, so going back from step 4 does not return here.
        Intent intent=new Intent(this,BangDingEmail4Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 发送邮箱绑定邮件
     */
    private void sendVerifyEmail() {
        // Every call sends a new request and the screen keeps no record of earlier sends, so each
        // tap on resend triggers another email request.
        EmailBindingApi.bindEmail(this, this, true, UserSession.getUid(this), email, new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> response) {
                // Only codes 200, 1, 2, 5 and 6 show a toast; any other code is silent.
                switch (response.getCode()) {
                    case 200:
                        ToastUtils.showToast(context,"邮件发送成功");
                        break;
                    case 5:
                        ToastUtils.showToast(context,"邮件已发送");
                        break;
                    case 2:
                        ToastUtils.showToast(context,"邮件已绑定");
                        break;
                    case 6:
                    case 1:
                        ToastUtils.showToast(context,"邮件发送失败");
                        break;

                }

            }
        });
    }




    private void goBack() {
        finish();
    }


}
