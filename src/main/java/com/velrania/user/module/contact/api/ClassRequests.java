/*
 * Builds the form for one page of a class's students and queues it through HttpClient.
 * ParseCallback parses the reply into a JavaBaseResponse that wraps a JavaBaseListBean of
 * StudentInfoVO, then hands it to the callback. The request is tagged with the view's HTTP tag, so
 * view must not be null.
 */
package com.velrania.user.module.contact.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.module.common.entity.StudentInfoVO;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The students of one of the user's classes, a page at a time.
 */
public class ClassRequests {

    /**
     * Posts uid, the token, the class id and page to classStudentListUrl.
     */
    public static void getClassStudentList(Context context, String uid, String accessToken, String classId, int page, BaseView view, boolean showLoading, HttpCallback<JavaBaseResponse<JavaBaseListBean<StudentInfoVO>>> callback) {
        // LinkedHashMap keeps insertion order, so the form goes out as uid, access_token, classId,
        // page.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", uid);
        map.put("access_token", accessToken);
        map.put("classId", classId);
        map.put("page", String.valueOf(page));
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(view.getHttpTag()).url(ServerUrls.classStudentListUrl);
        // The anonymous TypeToken subclass keeps the full generic type past erasure, so the nested
        // list of students can be parsed.
        requestBuilder.params(map).build().enqueue(new ParseCallback<JavaBaseResponse<JavaBaseListBean<StudentInfoVO>>>(view, showLoading, callback,
                new TypeToken<JavaBaseResponse<JavaBaseListBean<StudentInfoVO>>>() {
                }.getType()));
    }
}
