/*
 * Exposes native actions to JavaScript running in a WebView. Each @JavascriptInterface method can
 * be called from the page, and most of them open a screen of the app from the Activity given at
 * construction. setWebInfo stores a string that the page reads back through getWebInfo.
 * openActivity dispatches on a key string, either building a web URL from UrlConfig.studentUrl or
 * starting a native activity.
 */
package com.velrania.user.base.helpers;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.insurance.ui.InsCaseActivity;
import com.velrania.user.module.insurance.ui.NewInsActivity;
import com.velrania.user.module.preach_meeting.ui.PreachMeetingActivity;
import com.velrania.user.module.web.ui.WebActivity;

/**
 * JS交互
 */
public class WebJsBridge {
    private Activity activity;
    private String webInfo;

    public WebJsBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * The page receives whatever was set last through getWebInfo. The value stays null until it is
     * set.
     */
    public void setWebInfo(final String webInfo) {
        this.webInfo = webInfo;
    }

    @JavascriptInterface
    public String getWebInfo() {
        return webInfo;
    }

    @JavascriptInterface
    public void open() {

    }

    /**
     * Delegates with a null id, so it suits keys whose target needs no id, such as insurance or
     * gotoRegPlanListViewController.
     */
    @JavascriptInterface
    public void openActivity(String key) {
        openActivity(key, null);
    }

    @JavascriptInterface
    public void openImg(String imgUrl) {
        if (StringUtils.hasText(imgUrl)) {
            PhotoViewActivity.startActivity(activity, imgUrl);
        }
    }

    @JavascriptInterface
    public void openInsCase() {
        Intent intent = new Intent(activity, InsCaseActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Keys are compared exactly and case-sensitively, and an unknown key does nothing. Example:
     * key enterprisesInfo with id 12 opens a WebActivity at studentUrl followed by
     * companyDetails?comid=12, while gotoH5 appends id itself as the path.
     */
    @JavascriptInterface
    public void openActivity(String key, String id) {
        if ("postInfoView".equals(key)) {
            WebActivity.startActivity(this.activity, UrlConfig.studentUrl + "positionDetails?postid=" + id, false);
        } else if ("insurance".equals(key)) {
            activity.startActivity(new Intent(activity, NewInsActivity.class));
        } else if ("enterprisesInfo".equals(key)) {
            WebActivity.startActivity(this.activity, UrlConfig.studentUrl + "companyDetails?comid=" + id, false);
        } else if ("gotoRegPlanListViewController".equals(key)) {
            WebActivity.startActivity(this.activity, UrlConfig.studentUrl + "enrolllist", false);
        } else if ("PreachMeetingDetail".equals(key)) {
            PreachMeetingActivity.startActivity(this.activity, id);
        } else if ("doubleSelectList".equals(key)) {
            WebActivity.startActivity(this.activity, UrlConfig.studentUrl + "doubleSelectList?id=" + id, false);
        } else if ("gotoH5".equals(key)) { // gotoH5
            WebActivity.startActivity(this.activity, UrlConfig.studentUrl + id, false);
        }
    }
}
