/*
 * The question id is read once from the launching intent and used by every request and by the
 * screen opened for more. start must run before any rows exist: it initialises the view, loads
 * page 1 with no keyword and hands the rows to the view. invite flags a row's object in place and
 * redraws, and showMoreInviters passes the same id on.
 */
package com.velrania.user.module.topic.presenter;

import android.app.Activity;
import android.content.Intent;

import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.topic.api.InviteApi;
import com.velrania.user.module.topic.ui.InviteQSView;
import com.velrania.user.module.topic.ui.QuesInviteActivity;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the first page of people the user may invite to the question just asked (the "DATA"
 * extra), and a last row for more; invites one of them, or opens the invite screen for more.
 */
public class InviteQSPresenterImpl implements InviteQSPresenter {
    private Activity activity;
    private InviteQSView view;
    private String questionId;

    public InviteQSPresenterImpl(Activity activity, InviteQSView view) {
        this.activity = activity;
        this.view = view;
        // Read once here. If the launching intent lacks the "DATA" extra, this stays null for
        // every later call.
        this.questionId = activity.getIntent().getStringExtra("DATA");
    }

    @Override
    public void start() {
        view.initView();
        InviteApi.loadInviters(activity, view, true, questionId, null, 1,
                new HttpCallback<XybJavaResponseBean<XybJavaListBean<TopicInviterVO>>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<XybJavaListBean<TopicInviterVO>> response) {
                        if (response.getCode() == 200) {
                            // Copies the page into a new list. When the data or its list is null,
                            // only the more row is shown: three people give four rows, and none
                            // give one.
                            List<TopicInviterVO> inviters = new ArrayList<>();
                            if (response.getData() != null && response.getData().getList() != null) {
                                inviters.addAll(response.getData().getList());
                            }
                            // The last row opens the invite screen for more people.
                            TopicInviterVO more = new TopicInviterVO();
                            // This row is added on every code-200 reply, even an empty one, and it
                            // carries only the more flag.
                            more.setMore(true);
                            inviters.add(more);
                            view.updataInviter(inviters);
                        } else {
                            ResponseErrorHandler.handleError(activity, response);
                        }
                    }
                });
    }

    @Override
    public void invite(final TopicInviterVO inviter) {
        InviteApi.invite(activity, view, true, questionId, inviter.getUid(), new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> response) {
                if (response.getCode() == 200) {
                    // Flags the object in place and redraws the rows, without a toast.
                    inviter.setInvited(true);
                    view.upDataRv();
                } else {
                    ResponseErrorHandler.handleError(activity, response);
                }
            }
        });
    }

    @Override
    public void showMoreInviters() {
        // Passes the same question id under "DATA", so QuesInviteActivity works on this question.
        Intent intent = new Intent(activity, QuesInviteActivity.class);
        intent.putExtra("DATA", questionId);
        activity.startActivity(intent);
    }
}
