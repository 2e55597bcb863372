/*
 * Collects an email address and asks the server to send a password-reset mail to it. initToolbar
 * runs after ButterKnife.bind in onCreate and attaches a text watcher that restyles the submit
 * button after every edit, enabling and highlighting it only while the field has text. submitEmail
 * trims and checks the address, shows a toast and stops on an empty or malformed value, then sends
 * it through SendEmailRequest and shows the server's reply as a toast. onClick routes back and
 * submit taps by view id.
 */
package com.velrania.user.module.login.ui;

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

import com.dorvabex.utils.RegexUtil;
import com.dorvabex.utils.StringUtil;
import com.dorvabex.utils.ToastUtil;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.RequestView;
import com.velrania.user.module.common.request.SendEmailRequest;

public class ForgetPwdToEmail3Activity extends BaseActivity implements View.OnClickListener, RequestView {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_to_email_3);
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.forgot_your_password);
        etEmail.addTextChangedListener(new EmailTextWatcher());
        // The button starts unclickable because the field starts empty, and the watcher only
        // checks again once the text changes.
        btnSubmit.setClickable(false);
    }

    /**
     * 如果邮箱不为空则按钮高亮
     */
    private void updateSubmitButton() {
        // The check uses the untrimmed length, so spaces alone enable the button; submitEmail
        // trims the text and rejects such input later.
        if(etEmail.getText().length()>0){
            btnSubmit.setClickable(true);
            btnSubmit.setBackgroundResource(R.drawable.selector_bg_red);
            btnSubmit.setTextColor(Color.parseColor("#ffffff"));
        }else {
            btnSubmit.setClickable(false);//不可点击
            // The dimmed background and text colours mark the disabled state.
            btnSubmit.setBackgroundColor(Color.parseColor("#d06664"));
            btnSubmit.setTextColor(Color.parseColor("#e7a4a3"));
        }
    }
    @Override
    public void onClick(View view) {
        // Routes by the clicked view's id; any id other than submit and back does nothing.
        switch (view.getId()) {
            case R.id.btn_submit:
                submitEmail();
                break;
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    private void submitEmail() {
        String userKey = etEmail.getText().toString().trim();
        if (StringUtil.isEmpty((CharSequence) userKey) || !RegexUtil.isEmail(userKey)) {
            ToastUtil.show(context,R.string.mailbox_format_error_please_reenter);
            return;
        }
        SendEmailRequest.request(this,0,userKey, "1",this,false,new com.velrania.user.base.HttpCallback<JavaBaseResponse<Object>>() {
            @Override
            public void onSuccess(JavaBaseResponse<Object> baseResponse) {
                // Code 200 shows a fixed sent-mail notice; any other code shows the message the
                // server sent back.
                switch (baseResponse.getCode()){
                    case 200:
                        ToastUtil.show(context,"邮件已发送，请注意查收");
                        break;
                    default:
                        ToastUtil.show(context,baseResponse.getMsg());
                        break;
                }

            }
        });
    }

    private void goBack() {
        finish();
    }

    @OnClick({R.id.lly_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                break;
            case R.id.btn_submit:
                break;
        }
    }

    /**
     * Restyles the button after each edit; the before and during callbacks are empty because
     * updateSubmitButton only needs the final text.
     */
    class EmailTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();//更新按钮状态
        }
    }
}
