/*
 * Delete menu for a question by the current user. show stores the question and opens the popup. A
 * tap on delete sends the user's uid and the question id through TopicDeleteApi.deleteQuestion. A
 * 200 reply toasts and posts "TOPIC_EVENT" code 2 with that id, and any other code is reported
 * through ResponseErrorHandler.
 */
package com.velrania.user.common.view;

import android.app.Activity;
import android.view.View;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.BottomMenuPopup;
import com.velrania.user.R;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.common.rx.RxTopic;
import com.velrania.user.db.bean.DbQuestion;
import com.velrania.user.module.topic.api.TopicDeleteApi;

/**
 * Menu on the user's own question (offered within a day of asking it): deleting it closes the question's screens ("TOPIC_EVENT" 2).
 */
public class QuestionMenuPopup extends BottomMenuPopup {

    private BaseView view;
    /**
     * Set by show. The delete tap reads its question id twice, once for the request and once for
     * the event.
     */
    private DbQuestion question;

    public QuestionMenuPopup(Activity activity, View anchorView, BaseView view) {
        super(activity, anchorView, R.layout.view_pop_delete, R.id.tv_delete, R.id.tv_cancel);
        this.view = view;
    }

    public void show(DbQuestion question) {
        this.question = question;
        showPopup();
    }

    @Override
    protected void onItemClick(int viewId) {
        if (viewId == R.id.tv_delete) {
            // The uid is read from UserSession when the tap happens, not when the menu is shown.
            TopicDeleteApi.deleteQuestion(activity, UserSession.getUid(activity), question.getQuestion_id(), view, true,
                    new HttpCallback<JavaBaseResponse<Object>>() {
                        @Override
                        public void onSuccess(JavaBaseResponse<Object> response) {
                            // On success this method only toasts and posts the event, and it does
                            // not finish the activity itself.
                            if (response.getCode() == 200) {
                                view.toast("删除成功");
                                RxBus.getInstance().post("TOPIC_EVENT", new RxTopic(2, question.getQuestion_id()));
                            } else {
                                // The failure is handed to ResponseErrorHandler, and no event is
                                // posted.
                                ResponseErrorHandler.handleError(activity, response);
                            }
                        }
                    });
        }
    }
}
