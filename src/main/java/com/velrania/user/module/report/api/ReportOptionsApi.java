/*
 * Fetches the report reasons for a content type with a form POST tagged with the view's HTTP tag.
 * The reply goes through ParseCallback, which is given showLoading and the caller's callback.
 * Unlike submit in SubmitReportApi, the uid here is the caller's, not the session's.
 */
package com.velrania.user.module.report.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.module.report.entity.ReportOptions;
import java.util.List;

/**
 * The reasons a user may give when reporting this kind of content (1 blog, 2 answer, 3 profile, 5 question, 6 dynamic, else chat).
 */
public class ReportOptionsApi {

    /**
     * type carries reportType unchanged, and access_token is always read through NetworkHelper,
     * never taken from the caller.
     */
    public static void request(Context ctx, String uid, String reportType, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<List<ReportOptions>>> callback) {
        // baseView must not be null because its tag is read first. The anonymous TypeToken
        // subclass keeps JavaBaseResponse<List<ReportOptions>> at runtime, which Gson needs to
        // build the list elements as ReportOptions.
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.reportOptionsUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", uid)
                .addParam("type", reportType)
                .build().execute(new ParseCallback<JavaBaseResponse<List<ReportOptions>>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<List<ReportOptions>>>() {
                        }.getType()));
    }
}
