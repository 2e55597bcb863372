/*
 * Validates and submits a user feedback form, fetches an unread count for the view, and opens the
 * SpitHistoryActivity screen. The Activity and FeedbackView given to the constructor are held for
 * the presenter's life and passed to every API call and callback, so results land on that view.
 * Each request callback treats code 200 as success and hands any other code to
 * ResponseErrorHandler.
 */
package com.velrania.user.help.presenter;

import android.app.Activity;
import android.content.Intent;

import com.dorvabex.manager.ActivityStack;
import com.dorvabex.utils.FormatUtils;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.helpcenter.api.IntegerValueApi;
import com.velrania.user.helpcenter.api.ProblemFeedbackApi;
import com.velrania.user.help.view.FeedbackPresenter;
import com.velrania.user.help.view.FeedbackView;
import com.velrania.user.module.help_center.ui.HelpCenterActivity;
import com.velrania.user.module.help_center.ui.SpitHistoryActivity;

public class FeedbackPresenterImpl implements FeedbackPresenter {

    private Activity activity;
    private FeedbackView view;

    public FeedbackPresenterImpl(Activity activity, FeedbackView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void submitFeedback(final String type, final String content, final String contactPerson, final String phone) {
        // Content must be non-empty and at least five characters long; "abcd" (length 4) shows the
        // toast and returns before any request is sent.
        if (StringUtils.isNullOrEmpty(content) || content.length() < 5) {
            view.toast(R.string.please_enter_no_less_than_5_characters);
            return;
        }
        // Phone is optional: a blank or empty value skips the format check, and only a non-blank
        // value that FormatUtils rejects stops the submit.
        if (StringUtils.hasText(phone) && !FormatUtils.isValidPhone(phone)) {
            view.toast(R.string.please_enter_the_correct_phone_number);
            return;
        }
        ProblemFeedbackApi.submitProblemFeedback(activity, view, true, UserSession.getUid(activity), type, content, contactPerson, phone, new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> data) {
                // On code 200 the current activity is finished first, then ActivityStack is asked
                // to finish every activity except HelpCenterActivity.
                if (data.getCode() == 200) {
                    view.toastNew("提交成功", "已收到您的反馈，我们会及时处理", 0);
                    activity.finish();
                    ActivityStack.getInstance().finishAllExcept(new Class[]{HelpCenterActivity.class});
                } else {
                    ResponseErrorHandler.handleError(activity, data);
                }
            }
        });
    }

    @Override
    public void loadUnreadInfo() {
        // The returned Integer is passed to setUnreadInfo unchanged, with no check on its value.
        IntegerValueApi.loadIntegerValue(activity, view, false, new HttpCallback<XybJavaResponseBean<Integer>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Integer> data) {
                if (data.getCode() == 200) {
                    view.setUnreadInfo(data.getData());
                } else {
                    ResponseErrorHandler.handleError(activity, data);
                }
            }
        });
    }

    @Override
    public void openHistory() {
        Intent intent = new Intent(activity, SpitHistoryActivity.class);
        activity.startActivity(intent);
    }
}
