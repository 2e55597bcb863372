/*
 * Runs the email-based password reset and lets the user switch between the email and account reset
 * screens. submitEmailReset checks the address field, the password format and the match before
 * calling ResetPasswordRequest. On a 200 reply it shows a toast and closes the screen.
 * sendEmailCode requests a code through AuthApi.verifyAuth and moves the DorvabexEditText between
 * waiting and error states.
 */
package com.velrania.user.presenter.login;

import android.app.Activity;

import com.dorvabex.utils.FormatUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.DorvabexEditText;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.login.ui.ForgetPwdToAccountActivity;
import com.velrania.user.module.login.ui.ForgetPwdToEmailActivity;
import com.velrania.user.network.api.AuthApi;
import com.velrania.user.view.login.EmailCodeView;
import com.velrania.user.view.login.EmailResetView;
import com.velrania.user.set.api.ResetPasswordRequest;

import okhttp3.Call;
import okhttp3.Request;

/**
 * It serves the screen as EmailResetView and reports back through EmailCodeView.
 */
public class EmailResetPresenter extends ActivityPresenter<EmailCodeView>
        implements EmailResetView {
    public EmailResetPresenter(Activity activity, EmailCodeView view) {
        super(activity, view);
    }

    /**
     * Starts the target screen, then finishes this one, so the two reset screens replace each
     * other instead of stacking.
     */
    @Override
    public void goEmailReset() {
        ForgetPwdToEmailActivity.startActivity(activity);
        activity.finish();
    }

    /**
     * Also swaps screens, so pressing Back does not return to this one.
     */
    @Override
    public void goAccountReset() {
        ForgetPwdToAccountActivity.startActivity(activity);
        activity.finish();
    }

    @Override
    public void submitEmailReset(String email, String code, String password,
                                 String repassword) {
        // 验证
        if (!FormatUtils.isPhone(email)) {
            baseView.toast(R.string.bang_phone_error_toast);
            return;
        }
        // The checks return at the first failure with a toast, so the request is only sent once
        // all pass.
        if (!FormatUtils.isPassword(password)) {
            baseView.toast(R.string.password_format_8_14_bit_character);
            return;
        }
        // Both passwords must match exactly as typed, with no trimming.
        if (!password.equals(repassword)) {
            baseView
                    .toast(R.string.the_two_password_is_inconsistent_please_reenter);
            return;
        }
        // 提交
        ResetPasswordRequest.resetPassword(activity, baseView, true,
                code, email, password, new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> resp) {
                        // Any code other than 200 is passed to ResponseErrorHandler, and the
                        // screen stays open for a retry.
                        if (resp.getCode() != 200) {
                            ResponseErrorHandler.handle(activity, resp);
                        } else {
                            // The success toast is shown before finish() so it appears as the
                            // screen closes.
                            baseView.toastNew("重置密码成功！", "", 0);
                            activity.finish();
                        }
                    }
                });
    }

    @Override
    public void sendEmailCode(final DorvabexEditText dorvabexEditText, String email) {
        // The null-or-empty check comes first, and || stops before FormatUtils sees a null.
        if (StringUtils.isNullOrEmpty(email) || !FormatUtils.isPhone(email)) {
            baseView.toast(R.string.bang_phone_error_toast);
            return;
        }
        // loading is false, so the field's waiting state is the only feedback while the request
        // runs.
        AuthApi.verifyAuth(activity, baseView, false,
                0, email, "1" ,new HttpCallback<XybJavaResponseBean<Object>>() {
            // After the base handling, the field shows its waiting state.
            @Override
            public void onResponse(Request request) {
                super.onResponse(request);
                dorvabexEditText.showWaiting();
            }

            @Override
            public void onSuccess(XybJavaResponseBean<Object> resp) {
                // A non-200 reply goes to ResponseErrorHandler and also puts the field into its
                // error state.
                if (resp.getCode() != 200) {
                    ResponseErrorHandler.handle(activity, resp);
                    dorvabexEditText.getNetCodeError();
                } else {
                    baseView.setCodeSuccess();
                }
            }

            // A network error puts the field into the same error state as a non-200 reply.
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                dorvabexEditText.getNetCodeError();
            }
        });
    }
}
