/*
 * Turns an incoming deep-link Intent into a WebActivity launch. The link's type query parameter
 * decides whether a URL is built from pageName and, for type "1", from the rest of the link. That
 * URL is attached as a WebInfo extra only if it stays on the student site's scheme, host and port.
 * The launch then either starts directly in a new task or builds a parent back stack first.
 */
package com.velrania.user.module.home.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.TaskStackBuilder;

import com.dorvabex.utils.Logger;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

public class DeepLinkRouter {

    public static void routeIntent(Context context, Intent intent) {
        // Nothing is launched for a null intent or for one with no data URI.
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String dataStr = intent.getDataString();
        String type = uri.getQueryParameter("type");
        String pageName = uri.getQueryParameter("pageName");

        Logger.logDebugIfEnabled("test", "dataStr: " + dataStr);
        Intent mIntent = new Intent();
        // Every branch targets WebActivity; types other than "1" and "2" add no DATA extra.
        if ("0".equals(type)) {
            // 原生页面
            mIntent.setClass(context, WebActivity.class);
        } else if ("1".equals(type)) {
            // WebView页面有参数
            String paramStr = dataStr.replace("studentapp://portal.example", "");
            Logger.logDebugIfEnabled("test", "paramStr: " + paramStr);
            mIntent.setClass(context, WebActivity.class);
            String url = UrlConfig.studentUrl + pageName + paramStr;
            // When the check fails, WebActivity still opens, only without a DATA extra.
            if (isStudentPage(url)) {
                WebInfo webInfo = new WebInfo();
                webInfo.setUrl(url);
                mIntent.putExtra("DATA", webInfo);
            }

        } else if ("2".equals(type)) {
            // WebView页面没有参数
            mIntent.setClass(context, WebActivity.class);
            String url = UrlConfig.studentUrl + pageName;
            if (isStudentPage(url)) {
                WebInfo webInfo = new WebInfo();
                webInfo.setUrl(url);
                mIntent.putExtra("DATA", webInfo);
            }

        } else {
            mIntent.setClass(context, WebActivity.class);
        }

        // If WebActivity is already running, it is started with FLAG_ACTIVITY_NEW_TASK. Otherwise
        // TaskStackBuilder first adds the parent activities declared for it, so Back leads back
        // into the app.
        if (ResponseErrorHandler.isActivityRunning(context, WebActivity.class)) {
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } else {
            TaskStackBuilder.create(context)
                    .addParentStack(mIntent.getComponent())
                    .addNextIntent(mIntent)
                    .startActivities();
        }
    }

    /**
     * Accepts url only if it starts with studentUrl and parses to the same scheme and host
     * (compared case-insensitively) and the same port, with no user-info part. A null studentUrl
     * rejects every url.
     */
    private static boolean isStudentPage(String url) {
        if (UrlConfig.studentUrl == null || !url.startsWith(UrlConfig.studentUrl)) {
            return false;
        }
        Uri base = Uri.parse(UrlConfig.studentUrl);
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort()
                && target.getUserInfo() == null;
    }
}
