/*
 * Runs the invite screen. The constructor initialises the view at once, and search starts
 * InviteSearchActivity with the question id under "DATA". invite joins every chosen uid into one
 * request; on code 200 it flags each person invited, shows a toast and closes the activity, and
 * any other code goes to ResponseErrorHandler.
 */
package com.velrania.user.module.topic.presenter;

import android.app.Activity;
import android.content.Intent;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.topic.api.InviteApi;
import com.velrania.user.module.topic.ui.InviteSearchActivity;
import com.velrania.user.module.topic.ui.InviteView;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import java.util.List;

/**
 * Sets up the invite screen, opens its search, and invites the people chosen in its tabs: on
 * success each is marked invited and the screen closes.
 */
public class InvitePresenterImpl implements InvitePresenter {
    private Activity activity;
    private InviteView view;

    public InvitePresenterImpl(Activity activity, InviteView view) {
        this.activity = activity;
        this.view = view;
        // Called during construction, so the view must be ready to set itself up before this
        // presenter is built.
        view.initView();
    }

    @Override
    public void search(String questionId) {
        Intent intent = new Intent(activity, InviteSearchActivity.class);
        intent.putExtra("DATA", questionId);
        activity.startActivity(intent);
    }

    @Override
    public void invite(final String questionId, final List<TopicInviterVO> inviters) {
        // A null or empty selection shows a prompt and sends no request.
        if (inviters == null || inviters.size() == 0) {
            view.toast("请选择要邀请的人");
            return;
        }
        // Joins the uids with commas, adding a separator only once the builder already holds text.
        // For example, a, b and c become "a,b,c", with no leading or trailing comma.
        StringBuilder uids = new StringBuilder();
        for (TopicInviterVO inviter : inviters) {
            if (uids.length() > 0) {
                uids.append(",");
            }
            uids.append(inviter.getUid());
        }
        InviteApi.invite(activity, view, true, questionId, uids.toString(), new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> response) {
                if (response.getCode() == 200) {
                    // Flags the very objects the caller passed, so any list holding them sees the
                    // change before the activity finishes.
                    for (TopicInviterVO inviter : inviters) {
                        inviter.setInvited(true);
                    }
                    view.toast("邀请成功");
                    activity.finish();
                } else {
                    ResponseErrorHandler.handleError(activity, response);
                }
            }
        });
    }
}
