/*
 * Searches schools by name with a GET carrying the access token and the name, and parses the reply
 * into a list of SchoolSearchPYVO inside XybJavaResponseBean. Unlike the sibling APIs, it collects
 * the parameters in a map and hands them over in one params() call. The request gets no view tag.
 */
package com.velrania.user.network.api;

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
import com.velrania.user.module.common.entity.SchoolSearchPYVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class SchoolSearchApi {

    /**
     * 根据名称搜索学校
     */
    public static void searchSchools(Context context, BaseView baseView, boolean isShowProgressBar,String name, final HttpCallback<XybJavaResponseBean<List<SchoolSearchPYVO>>> callback){
        String url = ServerUrls.schoolDepartmentUrl;
        // The map holds exactly two keys, access_token and name. name is not trimmed or checked
        // for empty input before it is sent.
        Map<String, String> params = new HashMap();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("name", name);
        HttpClient.get().url(url)
                .params(params)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<List<SchoolSearchPYVO>>>(baseView, isShowProgressBar, callback) {
                    @Override
                    public XybJavaResponseBean<List<SchoolSearchPYVO>> onResponse(Response response) throws Exception {
                        // The whole body is read and parsed against List<SchoolSearchPYVO>, so
                        // each result comes back as a typed bean.
                        String content = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<List<SchoolSearchPYVO>>>() {
                        }.getType();
                        return new Gson().fromJson(content, type);
                    }
                });

    }
}
