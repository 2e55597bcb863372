/*
 * Asks the server to check a student's enrolment record. It posts the access token, school id,
 * student name, student code and a device id to ServerUrls.studentInfoCheckUrl. The reply is
 * parsed into a bean whose data is a String. SchoolSelectPresenter reads that string as the head
 * image and passes it to the next step.
 */
package com.velrania.user.account.api;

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

import java.lang.reflect.Type;

import okhttp3.Response;

/*
* 查询在校生学籍信息
* */
public class StudentInfoApi {

    /**
     * Unlike the scan calls, this sends no uid. The student fields are renamed on the wire:
     * studentName goes as "name", studentCode as "sid" and deviceId as "user".
     */
    public static void requestStudentInfo(Context context, BaseView baseView,
                                          boolean loading,
                                          String schoolId, String studentName,
                                          String studentCode, String deviceId,
                                          HttpCallback<XybJavaResponseBean<String>> callback) {
        String url = ServerUrls.studentInfoCheckUrl;
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("schoolId", schoolId)
                .addParams("name", studentName)
                .addParams("sid", studentCode)
                .addParams("user", deviceId)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<String>>(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<String> onResponse(Response response)
                            throws Exception {
                        // string() drains the body, so the text is held in a local for the single
                        // parse.
                        String respStr = response.body().string();
                        // The TypeToken keeps the String type argument so Gson can fill the bean's
                        // data field with the right type.
                        Type type = new TypeToken<XybJavaResponseBean<String>>() {
                        }.getType();
                        XybJavaResponseBean<String> resp = new Gson().fromJson(respStr, type);
                        return resp;
                    }
                });
    }
}
