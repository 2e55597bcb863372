/*
 * First step of the email reset. The entered address is first checked locally for emptiness and
 * format, then sent through EmailQueryApi. Only a body code of 200 moves on to
 * ForgetPwdToEmail2Activity with the same address, and any other code goes to
 * ResponseErrorHandler. The phone and account links each finish this screen after opening their
 * route. A successful submit leaves this screen open, and ForgetPwdToEmail2Activity later closes
 * it through the activity stack.
 */
package com.velrania.user.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.input.Checkable;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.FormatUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.DorvabexEditText;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.account.api.EmailQueryApi;

/**
 * @desc 忘记密码
 */
public class ForgetPwdToEmailActivity extends XybActivity implements BaseView {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_email)
    DorvabexEditText etEmail;
    @BindView(R.id.btn_submit)
    ButtonForEdit btnSubmit;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ForgetPwdToEmailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_to_email);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("重置密码");
        etEmail.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The email field is the submit button's only registered input.
        btnSubmit.addInputs(new Checkable[]{etEmail});
        btnSubmit.applyStyle(Color.parseColor("#ffffff"), R.drawable.shape_ff6a5c_ff463c, Color.parseColor("#99ffffff"), R.drawable.shape_99ff6a5c_99ff463c, false);
    }

    @OnClick({R.id.lly_back, R.id.lly_account, R.id.btn_submit, R.id.tv_go_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            // openAccountReset opens the account-based reset and finishes this screen.
            case R.id.lly_account:
                openAccountReset();
                break;
            // Like the account link, the phone route replaces this screen instead of stacking on
            // top of it.
            case R.id.tv_go_phone:
                ForgetPwdToPhoneActivity.startActivity(context);
                finish();
                break;
            case R.id.btn_submit:
                submitEmail();
                break;
        }
    }

    private void openAccountReset() {
        ForgetPwdToAccountActivity.startActivity(activity);
        finish();
    }

    private void submitEmail() {
        // Final so the async callback below can hand the exact submitted text to the next screen.
        final String email = etEmail.getEditTextContent();
        // Empty and malformed input get the same toast and return before any network request, so
        // FormatUtils.isEmail only ever sees non-empty text.
        if (StringUtils.isNullOrEmpty((CharSequence) email) || !FormatUtils.isEmail(email)) {
            ToastUtils2.toastView(context, R.string.mailbox_format_error_please_reenter);
            return;
        }

        // Only onSuccess is overridden here, so this screen adds no handling of its own for a
        // failed request.
        EmailQueryApi.queryEmail(context, this, true, email, new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> response) {
                // A delivered response is still checked by its body code, and 200 is the only
                // value that continues.
                if (response.getCode() != 200) {
                    ResponseErrorHandler.handle(context, response);
                    return;
                }
                // The address passed on is the one that was validated, even if the field was
                // edited while the request was in flight.
                ForgetPwdToEmail2Activity.startActivity(context, email);
            }
        });
    }

}
