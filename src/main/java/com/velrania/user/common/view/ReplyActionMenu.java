/*
 * Delete menu for an answer by the current user. show stores the reply and opens the popup. A tap
 * on delete sends the user's uid and the reply id through TopicDeleteApi.deleteReply. A 200 reply
 * toasts and posts "TOPIC_EVENT" code 1 with that id, and any other code is reported through
 * ResponseErrorHandler.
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
import com.velrania.user.db.bean.DbReply;
import com.velrania.user.module.topic.api.TopicDeleteApi;

/**
 * Menu on the user's own answer to a question (offered within a day of writing it): deleting it takes it off the question ("TOPIC_EVENT" 1 with its id) and closes its detail screen.
 */
public class ReplyActionMenu extends BottomMenuPopup {

    private BaseView view;
    /**
     * Set by show. Both the request and the event take their id from this reply.
     */
    private DbReply reply;

    public ReplyActionMenu(Activity activity, View anchorView, BaseView view) {
        super(activity, anchorView, R.layout.view_pop_delete, R.id.tv_delete, R.id.tv_cancel);
        this.view = view;
    }

    public void show(DbReply reply) {
        this.reply = reply;
        showPopup();
    }

    @Override
    protected void onItemClick(int viewId) {
        if (viewId == R.id.tv_delete) {
            // The uid is read from UserSession when the tap happens, not when the menu is shown.
            TopicDeleteApi.deleteReply(activity, UserSession.getUid(activity), reply.getReply_id(), view, true,
                    new HttpCallback<JavaBaseResponse<Object>>() {
                        @Override
                        public void onSuccess(JavaBaseResponse<Object> response) {
                            // On success this method only toasts and posts the event, and it does
                            // not finish the activity itself.
                            if (response.getCode() == 200) {
                                view.toast("删除成功");
                                RxBus.getInstance().post("TOPIC_EVENT", new RxTopic(1, reply.getReply_id()));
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
