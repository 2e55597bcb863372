/*
 * Sends a reply through DynamicApi.comment with no dynamic id and unwraps the JavaBaseResponse, so
 * the caller's callback gets the bare CommentDetailVO.
 */
package com.velrania.user.module.dynamic.api;

import android.app.Activity;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.common.entity.CommentDetailVO;

/**
 * Replies to a comment on a dynamic. The callback hears the reply as stored; a refusal is shown
 * and not handed on.
 */
public class DynamicCommentApi {

    public static void replyComment(final Activity activity, BaseView baseView, boolean showLoading, String commentId,
                                    String comment, final HttpCallback<CommentDetailVO> callback) {
        // Passing null as the dynamic id makes DynamicApi send blogId as an empty string.
        DynamicApi.comment(activity, null, commentId, comment, baseView, showLoading, new HttpCallback<JavaBaseResponse<CommentDetailVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<CommentDetailVO> response) {
                // Both checks are needed: a 200 reply with no data also goes to
                // ResponseErrorHandler, so callback.onSuccess is only called with a non-null
                // comment.
                if (response.getCode() == 200 && response.getData() != null) {
                    callback.onSuccess(response.getData());
                } else {
                    ResponseErrorHandler.handleError(activity, response);
                }
            }
        });
    }
}
