/*
 * Requests one page of review messages. request fills an ordered form map with the session uid,
 * the token passed in and the page, and sends it to studentNoticeBlogReviewedUrl tagged with the
 * view's http tag. A ParseCallback built on a Gson TypeToken delivers the reply as a list response
 * of StudentMsgPyListInfoVO.
 */
package com.velrania.user.module.msg.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.msg.entity.StudentMsgPyListInfoVO;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The review messages (journals reviewed) of the practice messages, a page at a time.
 */
public class StudentMsgPyListApi {

    /**
     * Posts uid, the token and page to studentNoticeBlogReviewedUrl.
     */
    public static void request(Context context, String accessToken, int page, BaseView view, boolean showLoading, HttpCallback<JavaBaseResponse<JavaBaseListBean<StudentMsgPyListInfoVO>>> callback) {
        Map<String, String> map = new LinkedHashMap<>();
        // The uid is read from UserSession on each call rather than passed in. Only the token and
        // page come from the caller, and the page is turned into its decimal string, so 1 becomes
        // "1".
        map.put("uid", UserSession.getUid(context));
        map.put("access_token", accessToken);
        map.put("page", String.valueOf(page));
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(view.getHttpTag()).url(ServerUrls.studentNoticeBlogReviewedUrl);
        requestBuilder.params(map).build().enqueue(new ParseCallback<JavaBaseResponse<JavaBaseListBean<StudentMsgPyListInfoVO>>>(view, showLoading, callback,
                new TypeToken<JavaBaseResponse<JavaBaseListBean<StudentMsgPyListInfoVO>>>() {
                }.getType()));
    }
}
