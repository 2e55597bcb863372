/*
 * A thin wrapper around SubmitReportApi.submit that takes the access token from the caller instead
 * of reading it from NetworkHelper.
 */
package com.velrania.user.module.report.api;

import android.content.Context;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;

/**
 * A report told in the user's words, with a picture (SubmitReportApi's endpoint).
 */
public class ReportApi {

    public static void report(Context ctx, String accessToken, String reportType, String reportId, String content, String img,
                              boolean isBlack, String reportUid, BaseView baseView, boolean showLoading,
                              HttpCallback<JavaBaseResponse<Object>> callback) {
        // reason and blogBy are passed as null, so content and img are the only free-form fields
        // this path fills.
        SubmitReportApi.submit(ctx, accessToken, reportType, reportId, null, content, img, null, isBlack, reportUid,
                baseView, showLoading, callback);
    }
}
