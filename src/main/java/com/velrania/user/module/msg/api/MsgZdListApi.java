/*
 * Requests one page of guidance messages. requestList puts uid, the token from NetworkHelper and
 * the page into an ordered form map. It sends the map to studentNoticeDetailListUrl under the
 * view's http tag, and a ParseCallback parses the reply into a JavaBaseResponse of
 * JavaBaseListBean<StudentMsgZdListInfoVO>.
 */
package com.velrania.user.module.msg.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.module.msg.entity.StudentMsgZdListInfoVO;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The guidance messages (站内信 of the teachers) of the practice messages, a page at a time.
 */
public class MsgZdListApi {

    /**
     * Posts uid, token and page to studentNoticeDetailListUrl.
     */
    public static void requestList(Context context, String uid, int page, BaseView view, boolean showLoading, HttpCallback<JavaBaseResponse<JavaBaseListBean<StudentMsgZdListInfoVO>>> callback) {
        // LinkedHashMap keeps the parameters in insertion order. Here the uid comes from the
        // caller and the token is looked up, the reverse of the other two message list APIs. The
        // page is sent as its decimal string.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", uid);
        map.put("access_token", NetworkHelper.getAccessToken(context));
        map.put("page", String.valueOf(page));
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(view.getHttpTag()).url(ServerUrls.studentNoticeDetailListUrl);
        requestBuilder.params(map).build().enqueue(new ParseCallback<JavaBaseResponse<JavaBaseListBean<StudentMsgZdListInfoVO>>>(view, showLoading, callback,
                new TypeToken<JavaBaseResponse<JavaBaseListBean<StudentMsgZdListInfoVO>>>() {
                }.getType()));
    }
}
