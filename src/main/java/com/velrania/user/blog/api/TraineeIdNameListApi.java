/*
 * Requests a list of Id8NameVO for a given user and trainee from the blogMonthlyYearDateUrl
 * endpoint and returns it in the response bean.
 */
package com.velrania.user.blog.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class TraineeIdNameListApi {
    public static void requestTraineeIdNameList(Context ctx, BaseView baseView, boolean showLoading, final String uid,
                                                final String traineeId, HttpCallback<XybJavaResponseBean<List<Id8NameVO>>> callback) {
        String url = ServerUrls.blogMonthlyYearDateUrl;
        // The map always carries the access token, uid and traineeId, and no field is optional or
        // checked for empty text.
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("access_token", NetworkHelper.getAccessToken(ctx));
        paramsMap.put("uid", uid);
        paramsMap.put("traineeId", traineeId);
        // The request is a form post tagged with the view's HTTP tag, and RequestCallback gets the
        // view, the loading flag and the caller's callback.
        HttpClient.postForm().tag(baseView.getHttpTag()).url(url).params(paramsMap).build().execute(new RequestCallback<XybJavaResponseBean<List<Id8NameVO>>>(baseView, showLoading, callback) {
            @Override
            public XybJavaResponseBean<List<Id8NameVO>> onResponse(Response response) throws Exception {
                String json = response.body().string();
                // The TypeToken keeps the list element type, so each entry is parsed as an
                // Id8NameVO.
                Type type = new TypeToken<XybJavaResponseBean<List<Id8NameVO>>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
