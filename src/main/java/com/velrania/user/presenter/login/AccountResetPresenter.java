/*
 * Runs the last step of the account-based password reset and requests its verification code.
 * Submitting checks the phone, the password format and that both passwords match, in that order,
 * before calling PasswordResetApi. On a 200 reply it opens the success screen and closes the
 * earlier reset screens. Sending a code checks the phone, then calls MobileBindApi and drives the
 * DorvabexEditText between waiting and error states.
 */
package com.velrania.user.presenter.login;

import android.app.Activity;

import com.dorvabex.app.AppManager;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.FormatUtils;
import com.dorvabex.weight.DorvabexEditText;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.login.ui.ForgetPwdForAccountSuccessActivity;
import com.velrania.user.module.login.ui.ForgetPwdToAccount2Activity;
import com.velrania.user.module.login.ui.ForgetPwdToAccountActivity;
import com.velrania.user.account.api.MobileBindApi;
import com.velrania.user.account.api.PasswordResetApi;
import com.velrania.user.view.login.AccountCodeView;
import com.velrania.user.view.login.AccountResetView;

import okhttp3.Call;
import okhttp3.Request;

/**
 * It serves the screen as AccountResetView and reports back through AccountCodeView.
 */
public class AccountResetPresenter extends ActivityPresenter<AccountCodeView>
        implements AccountResetView {
    public AccountResetPresenter(Activity activity, AccountCodeView view) {
        super(activity, view);
    }

    /**
     * The checks return at the first failure, each with its own toast. No request is sent until
     * all three pass.
     */
    @Override
    public void submitAccountReset(Id8NameVO school, String name, String sid,
                                   String phone, String mobileCode,
                                   String password, String repassword, String headImg1,
                                   String headImg2) {
        // 验证
        if (!FormatUtils.isPhone(phone)) {
            baseView.toast(R.string.bang_phone_error_toast);
            return;
        }
        // The password rule lives in FormatUtils.isPassword, and its toast text names an 8 to 14
        // character format.
        if (!FormatUtils.isPassword(password)) {
            baseView.toast(R.string.password_format_8_14_bit_character);
            return;
        }
        // This is a plain equals with no trimming, so "abc " and "abc" count as different.
        if (!password.equals(repassword)) {
            baseView
                    .toast(R.string.the_two_password_is_inconsistent_please_reenter);
            return;
        }
        // 提交
        PasswordResetApi.resetPassword(activity, baseView, true, phone,
                mobileCode, password, headImg1, headImg2,
                new HttpCallback<XybJavaResponseBean<Object>>() {
                    // The whole body is handled in onSuccess, where a non-200 code still counts as
                    // a failure.
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> resp) {
                        // Any code other than 200 goes to ResponseErrorHandler, and the user stays
                        // on this screen.
                        if (resp.getCode() != 200) {
                            ResponseErrorHandler.handle(activity, resp);
                        } else {
                            // The success screen is started before the old ones close, so it has
                            // the phone number to show.
                            ForgetPwdForAccountSuccessActivity.startActivity(activity,
                                    phone);
                            // Closes the first and second reset screens so that Back from the
                            // success screen does not lead into the finished flow.
                            AppManager.getInstance().finishActivities(ForgetPwdToAccountActivity.class,
                                    ForgetPwdToAccount2Activity.class);
                            // The current step is closed last, which leaves only the success
                            // screen from this flow.
                            activity.finish();
                        }
                    }
                });
    }

    @Override
    public void sendAccountCode(final DorvabexEditText dorvabexEditText, String phone, String type) {
        // An invalid phone stops here, so the field never enters its waiting state.
        if (!FormatUtils.isPhone(phone)) {
            baseView.toast(R.string.bang_phone_error_toast);
            return;
        }
        // loading is false here, unlike the true used for submitting. The field's own waiting
        // display stands in.
        MobileBindApi.bindMobile(activity, baseView, false, type, phone,
                new HttpCallback<XybJavaResponseBean<Object>>() {
                    // The base onResponse runs first, then the field switches to its waiting
                    // state.
                    @Override
                    public void onResponse(Request request) {
                        super.onResponse(request);
                        dorvabexEditText.showWaiting();
                    }

                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> resp) {
                        // A non-200 reply is shown through ResponseErrorHandler and also sets the
                        // field's error state, so the user can ask again.
                        if (resp.getCode() != 200) {
                            ResponseErrorHandler.handle(activity, resp);
                            dorvabexEditText.getNetCodeError();
                        } else {
                            baseView.setCodeSuccess();
                        }
                    }

                    // Network failures reset the field the same way as a non-200 reply, after the
                    // base error handling.
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        dorvabexEditText.getNetCodeError();
                    }
                });
    }

}
