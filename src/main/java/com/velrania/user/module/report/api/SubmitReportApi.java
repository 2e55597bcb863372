/*
 * Every kind of report ends in submit: request, ReportApi and UserReportRequests each fill a
 * different optional field (reason, content and img, or blogBy). submit puts the fields that are
 * always sent into an ordered map. It adds each optional field only when StringUtils.hasText
 * passes and sends the blacklist flag as text. It then POSTs the map, and ParseCallback parses the
 * reply.
 */
package com.velrania.user.module.report.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.db.accessor.UserSession;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands in a report of a user's content (reportType: 1 blog, 2 answer, 3 profile, 5 question,
 * 6 dynamic, else chat): the reason picked, or a description and a picture, or the blog it was
 * copied from; with isBlack the reported user is also put on the blacklist. Fields without text
 * are left out.
 */
public class SubmitReportApi {

    /**
     * A report for one of the listed reasons.
     */
    public static void request(Context ctx, String uid, String reportType, String reportId, String reason, String content,
                               boolean isBlack, String reportUid, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<Object>> callback) {
        // Reads the token through NetworkHelper and passes null for img and blogBy, leaving reason
        // and content as the free-form fields.
        submit(ctx, NetworkHelper.getAccessToken(ctx), reportType, reportId, reason, content, null, null, isBlack, reportUid,
                baseView, showLoading, callback);
    }

    public static void submit(Context ctx, String accessToken, String reportType, String reportId, String reason, String content,
                              String img, String blogBy, boolean isBlack, String reportUid, BaseView baseView,
                              boolean showLoading, HttpCallback<JavaBaseResponse<Object>> callback) {
        // LinkedHashMap keeps insertion order, so iterating the params follows the order of the
        // puts below.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("access_token", accessToken);
        // uid always comes from UserSession, not from any argument of submit.
        params.put("uid", UserSession.getUid(ctx));
        // reportType, reportId and reportUid are put as given, even when null or empty; only the
        // four fields below are checked.
        params.put("reportType", reportType);
        params.put("reportId", reportId);
        params.put("reportUid", reportUid);
        if (StringUtils.hasText(reason))
            params.put("reason", reason);
        if (StringUtils.hasText(content))
            params.put("content", content);
        if (StringUtils.hasText(img))
            params.put("img", img);
        if (StringUtils.hasText(blogBy))
            params.put("blogBy", blogBy);
        // Example: isBlack true sends "1" and false sends "0"; the value is never the text true or
        // false.
        params.put("isBlack", isBlack ? "1" : "0");
        // The POST carries the view's tag, and the TypeToken keeps the generic reply type at
        // runtime so Gson can parse it.
        HttpClient.postMap().tag(baseView.getHttpTag()).url(ServerUrls.reportSubmitUrl).params(params)
                .build().execute(new ParseCallback<JavaBaseResponse<Object>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<Object>>() {
                        }.getType()));
    }
}
