/*
 * Collects an email address for password recovery and asks MsgCodeApi to send a message to it. A
 * text watcher restyles the submit button and toggles whether it can be clicked, depending on
 * whether the field is empty. Submitting checks the address format locally before any request, and
 * the response state then picks the toast.
 */
package com.velrania.user.activity;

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
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.MegCode;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.MsgCodeApi;

public class ForgetPwdToEmail3Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lly_back)
    LinearLayout  llyBack;
    @BindView(R.id.toolbar)
    Toolbar       toolbar;
    @BindView(R.id.tv_title)
    TextView      tvTitle;
    @BindView(R.id.et_email)
    EditText      etEmail;
    @BindView(R.id.btn_submit)
    Button        btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_to_email_3);
        ButterKnife.bind(this);
        initView();
    }
    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.forgot_your_password);
        // The watcher calls updateSubmitButton after every edit, so the button follows the field's
        // contents.
        etEmail.addTextChangedListener(new EmailTextWatcher());
        // Runs after ButterKnife.bind, because View.setOnClickListener makes a view clickable
        // again; the button starts unclickable until text is typed.
        btnSubmit.setClickable(false);
    }

    private void updateSubmitButton() {
        // Counts untrimmed length, so three spaces make the button clickable, but submitEmail
        // trims them and then rejects the empty address.
        if (etEmail.getText().length() > 0) {
            btnSubmit.setClickable(true);
            // The enabled look is the red selector with white text; the disabled look is a flat
            // colour with faded text.
            btnSubmit.setBackgroundResource(R.drawable.selector_bg_red);
            btnSubmit.setTextColor(Color.parseColor("#ffffff"));
        } else {
            btnSubmit.setClickable(false);
            btnSubmit.setBackgroundColor(Color.parseColor("#d06664"));
            btnSubmit.setTextColor(Color.parseColor("#e7a4a3"));
        }
    }

    @OnClick({R.id.lly_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                closePage();
                break;
            case R.id.btn_submit:
                submitEmail();
                break;
        }
    }

    /**
     * Routes the same ids to the same actions as onViewClicked, for views that have this activity
     * set as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lly_back:
                closePage();
                break;
            case R.id.btn_submit:
                submitEmail();
                break;
        }
    }

    /**
     * 提交邮箱
     */
    private void submitEmail(){
        // Surrounding whitespace is trimmed before the checks and before sending.
        String mail = etEmail.getText().toString().trim();      // 获取邮箱
        // An empty or badly formed address only shows the format-error toast and sends nothing.
        if(StringUtils.isEmpty(mail)|| !RegexUtil.isEmail(mail)){
            ToastUtils.show(context,R.string.mailbox_format_error_please_reenter);
            return;
        }
        MsgCodeApi.request(ForgetPwdToEmail3Activity.this, 0, mail, "1", new ResponseCallback<BaseResponse<MegCode>>(context,false) {
            @Override
            public void onResponse(BaseResponse<MegCode> response) {
                super.onResponse(response);
                // State 0 means the email was sent, and state 2 gets a notice that an email
                // already exists and cannot be resent within 60 seconds. Every other state shows a
                // generic failure toast.
                switch (response.getStates()){
                    case 0:
                        ToastUtils.show(ForgetPwdToEmail3Activity.this.context,"邮件已发送，请注意查收");
                        break;
                    case 2:
                        ToastUtils.show(ForgetPwdToEmail3Activity.this.context,"邮件已存在（60秒内不能重发邮件）");
                        break;
                    default:
                        ToastUtils.show(ForgetPwdToEmail3Activity.this.context,"发送失败");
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

    /**
     * Declared as an inner, non-static class so it can call updateSubmitButton on the enclosing
     * activity.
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
            // 改变提交按钮背景颜色
            updateSubmitButton();
        }
    }

}
