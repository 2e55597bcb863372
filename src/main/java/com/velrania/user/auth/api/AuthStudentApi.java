/*
 * Loads a student's current institution details from ServerUrls.studentInfoUrl and parses them
 * into XybJavaResponseBean<AuthStudentBean>. requestAuthStudent puts the token, uid, schoolId and
 * sid into one map and sends it under the view's HTTP tag. A RequestCallback built from baseView,
 * isShowMsg and callback receives the object that onResponse builds.
 */
package com.velrania.user.auth.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.auth.entity.AuthStudentBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 学生现有院校接口<br>
 */
public class AuthStudentApi {

    public static void requestAuthStudent(Context context, BaseView baseView, boolean isShowMsg,
                                   String uid, String schoolId, String sid,
                                   HttpCallback<XybJavaResponseBean<AuthStudentBean>> callback) {
        String url = ServerUrls.studentInfoUrl;
        // Four keys are sent, access_token, uid, schoolId and sid; these exact spellings,
        // including the camel case of schoolId, are what the server receives.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("access_token", NetworkHelper.getAccessToken(context));
        paramMap.put("uid", uid);
        paramMap.put("schoolId", schoolId);
        paramMap.put("sid",  sid);
        // params hands over the whole map at once; the ids are passed as given, with no null or
        // empty checks here.
        HttpClient.request().tag(baseView.getHttpTag()).url(url).params(paramMap)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<AuthStudentBean>>(baseView, isShowMsg, callback) {
                    @Override
                    public XybJavaResponseBean<AuthStudentBean> onResponse(Response response) throws Exception {
                        // Reading the body consumes it, so it is read exactly once into json.
                        String json = response.body().string();
                        // Gson needs this TypeToken to see AuthStudentBean as the wrapper's type
                        // argument; a plain class literal would lose it to erasure.
                        Type type = new TypeToken<XybJavaResponseBean<AuthStudentBean>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }


}
