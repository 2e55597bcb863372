/*
 * Every request in this class ends in post, which tags the call with the view's HTTP tag and adds
 * the student's access token and uid, then the call's own parameters. It parses the answer with a
 * ParseCallback into a Gson type built from a TypeToken. The three project lists share getProjects
 * and differ only by address. The three detail reads share one address and the same projectId
 * parameter and differ only in the class the answer is read into, so the caller must pick the one
 * that matches the project's form. post is package-visible so PracticePostApi can reuse it.
 */
package com.velrania.user.module.reg.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.reg.entity.ErrorVO;
import com.velrania.user.module.reg.entity.ProCentralizedDetailVO;
import com.velrania.user.module.reg.entity.ProDoubleChoiceDetailVO;
import com.velrania.user.module.reg.entity.ProIndependentDetailVO;
import com.velrania.user.module.reg.entity.ProRuleDetailVO;
import com.velrania.user.module.reg.entity.RegProVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The projects of a practice plan in its three forms (自主实习, 集中实习, 双选会), a project's rules
 * (实习制度) and detail, and what the student does on them: sign up for a double-choice project,
 * consent to a centralized one, read the audit records of an application.
 */
public class PracticeProjectApi {

    /**
     * 加载独立实习项目
     */
    public static void getIndependentProjects(Context context, BaseView view, boolean showLoading, int planId, int page,
                                              HttpCallback<XybJavaResponseBean<XybJavaListBean<RegProVO>>> callback) {
        // Same list request as the other two forms, only sent to independentProjectsUrl.
        getProjects(context, view, showLoading, ServerUrls.independentProjectsUrl, planId, page, callback);
    }

    /**
     * 选择集中实习项目
     */
    public static void getCentralizedProjects(Context context, BaseView view, boolean showLoading, int planId, int page,
                                              HttpCallback<XybJavaResponseBean<XybJavaListBean<RegProVO>>> callback) {
        getProjects(context, view, showLoading, ServerUrls.centralizedProjectsUrl, planId, page, callback);
    }

    /**
     * 加载双选会
     */
    public static void getDoubleChoiceProjects(Context context, BaseView view, boolean showLoading, int planId, int page,
                                               HttpCallback<XybJavaResponseBean<XybJavaListBean<RegProVO>>> callback) {
        getProjects(context, view, showLoading, ServerUrls.doubleChoiseProjectsUrl, planId, page, callback);
    }

    /**
     * Both ints go out as decimal text, so planId 7 and page 1 become "7" and "1". The answer is
     * read as one page of RegProVO whatever the form.
     */
    private static void getProjects(Context context, BaseView view, boolean showLoading, String url, int planId, int page,
                                    HttpCallback<XybJavaResponseBean<XybJavaListBean<RegProVO>>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("planId", String.valueOf(planId));
        params.put("page", String.valueOf(page));
        post(context, view, showLoading, url, params, new TypeToken<XybJavaResponseBean<XybJavaListBean<RegProVO>>>() {
        }.getType(), callback);
    }

    /**
     * 实习制度详情 of a project
     */
    public static void getRuleDetail(Context context, BaseView view, boolean showLoading, Long projectId,
                                     HttpCallback<XybJavaResponseBean<ProRuleDetailVO>> callback) {
        post(context, view, showLoading, ServerUrls.ruleDetailUrl, projectParams(projectId),
                new TypeToken<XybJavaResponseBean<ProRuleDetailVO>>() {
                }.getType(), callback);
    }

    /**
     * Reads practicePlanInfoUrl with projectId and parses the answer as an independent project.
     * getCentralizedDetail and getDoubleChoiceDetail send the very same request and differ only in
     * this target type.
     */
    public static void getIndependentDetail(Context context, BaseView view, boolean showLoading, Long projectId,
                                            HttpCallback<XybJavaResponseBean<ProIndependentDetailVO>> callback) {
        post(context, view, showLoading, ServerUrls.practicePlanInfoUrl, projectParams(projectId),
                new TypeToken<XybJavaResponseBean<ProIndependentDetailVO>>() {
                }.getType(), callback);
    }

    /**
     * Identical request to getIndependentDetail. Gson fills only the ProCentralizedDetailVO fields
     * whose names appear in the answer and leaves the rest at their defaults.
     */
    public static void getCentralizedDetail(Context context, BaseView view, boolean showLoading, Long projectId,
                                            HttpCallback<XybJavaResponseBean<ProCentralizedDetailVO>> callback) {
        post(context, view, showLoading, ServerUrls.practicePlanInfoUrl, projectParams(projectId),
                new TypeToken<XybJavaResponseBean<ProCentralizedDetailVO>>() {
                }.getType(), callback);
    }

    /**
     * Identical request again, read as ProDoubleChoiceDetailVO.
     */
    public static void getDoubleChoiceDetail(Context context, BaseView view, boolean showLoading, Long projectId,
                                             HttpCallback<XybJavaResponseBean<ProDoubleChoiceDetailVO>> callback) {
        post(context, view, showLoading, ServerUrls.practicePlanInfoUrl, projectParams(projectId),
                new TypeToken<XybJavaResponseBean<ProDoubleChoiceDetailVO>>() {
                }.getType(), callback);
    }

    /**
     * 报名双选会
     */
    public static void signUpDoubleChoice(Context context, BaseView view, boolean showLoading, Long projectId,
                                          HttpCallback<XybJavaResponseBean<Object>> callback) {
        // Sends only projectId. The answer's data is read as a plain Object, so callers go by the
        // response code.
        post(context, view, showLoading, ServerUrls.doubleChoiseSignUpUrl, projectParams(projectId),
                new TypeToken<XybJavaResponseBean<Object>>() {
                }.getType(), callback);
    }

    /**
     * The student agrees to take part in one period of a centralized project.
     */
    public static void consent(Context context, BaseView view, boolean showLoading, String projectId, Long projectDateId,
                               HttpCallback<XybJavaResponseBean<Object>> callback) {
        // Unlike the other calls, projectId arrives as a String and is put in unchanged.
        // projectDateId is a Long turned into text, so a null projectDateId is sent as "null".
        Map<String, String> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("projectDateId", String.valueOf(projectDateId));
        post(context, view, showLoading, ServerUrls.studentConsentUrl, params,
                new TypeToken<XybJavaResponseBean<Object>>() {
                }.getType(), callback);
    }

    /**
     * The audit records of an application (申请单), a page at a time.
     */
    public static void getAuditRecords(Context context, BaseView view, boolean showLoading, Long signUpId, int page,
                                       HttpCallback<XybJavaResponseBean<XybJavaListBean<ErrorVO>>> callback) {
        // signUpId picks the application and page picks the page of records; each record is read
        // as an ErrorVO.
        Map<String, String> params = new HashMap<>();
        params.put("signUpId", String.valueOf(signUpId));
        params.put("page", String.valueOf(page));
        post(context, view, showLoading, ServerUrls.practicePostApplyUrl, params,
                new TypeToken<XybJavaResponseBean<XybJavaListBean<ErrorVO>>>() {
                }.getType(), callback);
    }

    /**
     * Shared by the rule, detail and sign-up calls: a one-entry map with projectId as text, where
     * a null id gives "null".
     */
    private static Map<String, String> projectParams(Long projectId) {
        Map<String, String> params = new HashMap<>();
        params.put("projectId", String.valueOf(projectId));
        return params;
    }

    /**
     * Posts params with the student's token and uid, and reads the answer as type.
     */
    static <T> void post(Context context, BaseView view, boolean showLoading, String url, Map<String, String> params,
                         Type type, HttpCallback<T> callback) {
        // The token and uid are added before the call's own params. The Type passed in must
        // describe T: ParseCallback parses with type but hands the result to callback as T, and
        // nothing checks that the two agree.
        HttpClient.post().tag(view.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .params(params)
                .build()
                .execute(new ParseCallback<T>(view, showLoading, callback, type));
    }
}
