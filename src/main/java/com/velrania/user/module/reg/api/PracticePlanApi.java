/*
 * Three static calls that each post one form request, tagged with the calling view's HTTP tag, and
 * hand the answer to a ParseCallback that reads it into the given generic type. Every request
 * carries the stored access token and uid, so the Context must reach a signed-in session. A screen
 * asks in order: school years, then terms of the chosen year, then plans for the chosen year and
 * term, since each later call takes ids from the earlier answers. None of them returns a value;
 * results arrive only through the HttpCallback.
 */
package com.velrania.user.module.reg.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.reg.entity.RegPlanVO;

import java.util.List;

/**
 * 报名: the school years and terms to filter by, and the student's practice plans (学生实践主页).
 */
public class PracticePlanApi {

    /**
     * 学年列表
     */
    public static void getSchoolYears(Context context, BaseView view, boolean showLoading,
                                      HttpCallback<XybJavaResponseBean<List<Id8NameVO>>> callback) {
        // Only the token and uid are sent. The TypeToken's anonymous subclass keeps the nested
        // generic type List<Id8NameVO> that erasure would otherwise lose, so Gson can build the
        // list items.
        HttpClient.post().tag(view.getHttpTag()).url(ServerUrls.schoolYearUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .build()
                .execute(new ParseCallback<XybJavaResponseBean<List<Id8NameVO>>>(view, showLoading, callback,
                        new TypeToken<XybJavaResponseBean<List<Id8NameVO>>>() {
                        }.getType()));
    }

    /**
     * 学期列表 of a school year
     */
    public static void getTerms(Context context, BaseView view, boolean showLoading, String schoolYearId,
                                HttpCallback<XybJavaResponseBean<List<Id8NameVO>>> callback) {
        // Same request as getSchoolYears plus schoolYearId, which is put in as given; the terms
        // come back as the same id-and-name items.
        HttpClient.post().tag(view.getHttpTag()).url(ServerUrls.termUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .addParams("schoolYearId", schoolYearId)
                .build()
                .execute(new ParseCallback<XybJavaResponseBean<List<Id8NameVO>>>(view, showLoading, callback,
                        new TypeToken<XybJavaResponseBean<List<Id8NameVO>>>() {
                        }.getType()));
    }

    /**
     * The student's practice plans of a school year and term, a page at a time.
     */
    public static void getPlans(Context context, BaseView view, boolean showLoading, String schoolYearId, String termId,
                                int page, HttpCallback<XybJavaResponseBean<XybJavaListBean<RegPlanVO>>> callback) {
        // page is sent as its decimal text, so 2 becomes "2". The answer is a list bean of
        // RegPlanVO inside the usual response bean.
        HttpClient.post().tag(view.getHttpTag()).url(ServerUrls.practicePlanListV2Url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .addParams("schoolYearId", schoolYearId)
                .addParams("termId", termId)
                .addParams("page", String.valueOf(page))
                .build()
                .execute(new ParseCallback<XybJavaResponseBean<XybJavaListBean<RegPlanVO>>>(view, showLoading, callback,
                        new TypeToken<XybJavaResponseBean<XybJavaListBean<RegPlanVO>>>() {
                        }.getType()));
    }
}
