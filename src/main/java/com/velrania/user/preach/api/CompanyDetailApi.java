/*
 * Fetches company details for one career talk and parses them into an
 * XybJavaResponseBean<CompanyDetailBean>. Only the access token and careerTalkId are sent, with no
 * uid, under the view's tag. RequestCallback gets the view, the loading flag and the caller's
 * callback, and parseBody does the JSON conversion.
 */
package com.velrania.user.preach.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.preach_meeting.entity.CompanyDetailBean;

import java.lang.reflect.Type;

import okhttp3.Response;

public class CompanyDetailApi {
    public static void getCompanyDetail(Activity context, BaseView baseView, boolean loading, String careerTalkId,
                                        HttpCallback<XybJavaResponseBean<CompanyDetailBean>> callback) {
        // The tag is read from baseView first, so a null view throws before any request is built.
        HttpClient.newBuilder().tag(baseView.getHttpTag()).url(ServerUrls.enterpriseDetailUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("careerTalkId", careerTalkId)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<CompanyDetailBean>>(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<CompanyDetailBean> parseBody(Response body) throws Exception {
                        String strResponse = body.body().string();
                        // The TypeToken carries CompanyDetailBean as the data type, so Gson builds
                        // that bean rather than a map; JSON fields with no matching bean field are
                        // skipped.
                        Type type = new TypeToken<XybJavaResponseBean<CompanyDetailBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        return (XybJavaResponseBean) gson.fromJson(strResponse, type);
                    }
                });
    }
}
