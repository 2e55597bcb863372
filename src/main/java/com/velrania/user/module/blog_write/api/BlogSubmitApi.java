/*
 * Builds an ordered map of form fields and posts it whole with postMap. The reply is parsed as
 * JavaBaseResponse<Object>. The token, session uid, trainee id, title, body, type, open type and
 * draft flag are always put in. blogId, the two dates, the version and the label ids are added
 * only when StringUtils.hasText accepts them.
 */
package com.velrania.user.module.blog_write.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.db.accessor.UserSession;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands in a blog written step by step (plan, type, text and labels, date, who may see it) to
 * the blog save endpoint. Fields without text are left out, except the ones the endpoint needs.
 */
public class BlogSubmitApi {

    public static void submit(Context ctx, String accessToken, String blogTitle, String blogBody, String traineeId,
                              String blogType, String blogOpenType, String startDate, String endDate, String isDraft,
                              String blogId, String blogVersion, String labIds, BaseView baseView, boolean showLoading,
                              HttpCallback<JavaBaseResponse<Object>> callback) {
        // The LinkedHashMap keeps the fields in the order they are put in.
        Map<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("access_token", accessToken);
        paramsMap.put("uid", UserSession.getUid(ctx));
        paramsMap.put("traineeId", traineeId);
        // A blogId that fails hasText is left out entirely rather than sent empty.
        if (StringUtils.hasText(blogId))
            paramsMap.put("blogId", blogId);
        paramsMap.put("blogTitle", blogTitle);
        paramsMap.put("blogBody", blogBody);
        paramsMap.put("blogType", blogType);
        paramsMap.put("blogOpenType", blogOpenType);
        // Example: with startDate and endDate both empty and labIds "3,5", the map holds no date
        // keys but does hold labIds.
        if (StringUtils.hasText(startDate))
            paramsMap.put("startDate", startDate);
        if (StringUtils.hasText(endDate))
            paramsMap.put("endDate", endDate);
        // isDraft is always put in as given, with no text check.
        paramsMap.put("isDraft", isDraft);
        if (StringUtils.hasText(blogVersion))
            paramsMap.put("blogVersion", blogVersion);
        if (StringUtils.hasText(labIds))
            paramsMap.put("labIds", labIds);
        // postMap sends the whole map in one call instead of adding each field with addParam as
        // the other blog calls do.
        HttpClient.postMap().tag(baseView.getHttpTag()).url(ServerUrls.blogSaveUrl)
                .params(paramsMap).build().execute(new ParseCallback<JavaBaseResponse<Object>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<Object>>() {
                        }.getType()));
    }
}
