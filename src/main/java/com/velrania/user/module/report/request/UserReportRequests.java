/*
 * Forwards to SubmitReportApi.submit with the caller's token, passing null for reason and img so
 * that content and blogBy are the filled fields.
 */
package com.velrania.user.module.report.request;

import android.content.Context;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.module.report.api.SubmitReportApi;

/**
 * A report that a blog was copied from another (blogBy: the copied blog's id), SubmitReportApi's
 * endpoint.
 */
public class UserReportRequests {

    public static void submitReport(Context ctx, String accessToken, String reportType, String reportId, String blogBy,
                                    String content, boolean isBlack, String reportUid, BaseView baseView, boolean showLoading,
                                    HttpCallback<JavaBaseResponse<Object>> callback) {
        // The argument order differs: this method takes blogBy before content, but submit takes it
        // after img, so keep the positions straight when editing.
        SubmitReportApi.submit(ctx, accessToken, reportType, reportId, null, content, null, blogBy, isBlack, reportUid,
                baseView, showLoading, callback);
    }
}
