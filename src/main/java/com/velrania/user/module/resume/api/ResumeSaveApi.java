/*
 * Saves parts of the resume through one edit endpoint: each public method posts a different group
 * of fields to resumeEditUrl. All three share ScoreCallback, so every save yields the new
 * completion score as ResumeScoreVO. The request itself says which group it is only by which
 * parameters it carries. Callers pick the method that matches the form being edited, and no call
 * order is needed between them.
 */
package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.entity.ResumeScoreVO;

/**
 * 保存简历的基本信息、求职意向（编辑简历接口），返回新的简历完成度
 */
public class ResumeSaveApi {

    /**
     * 基本信息
     */
    public static void submitBaseInfo(Context context, String token, String name, String sexId,
                                      String birthday,
                                      String birthplaceId, String marryStatusId, String residenceId, String mobile,
                                      String email, String professionId, String topEducationId, BaseView baseView,
                                      boolean isShowProgressBar, final HttpCallback<JavaBaseResponse<ResumeScoreVO>> callback) {
        // Unlike the other two methods, this one takes the token as an argument and reads uid from
        // UserSession. The caller must therefore pass a token for the signed-in user.
        String url = ServerUrls.resumeEditUrl;
        // The birthday argument is sent under the name dayOfBirth, so the parameter name differs
        // from the Java one.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", token)
                .addParams("uid", UserSession.getUid(context))
                .addParams("name", name)
                .addParams("sexId", sexId)
                .addParams("dayOfBirth", birthday)
                .addParams("birthplaceId", birthplaceId)
                .addParams("marryStatusId", marryStatusId)
                .addParams("residenceId", residenceId)
                .addParams("mobile", mobile)
                .addParams("email", email)
                .addParams("professionId", professionId)
                .addParams("topEducationId", topEducationId)
                .build()
                .execute(new ScoreCallback(baseView, isShowProgressBar, callback));
    }

    /**
     * 求职意向：期望行业、目标地点、期望岗位为 id 的 JSON 数组
     */
    public static void saveJobsIntension(Context context, String uid, String joinTimeId,
                                         String expectedSalary,
                                         String positionTypeId, String jobsExpectancyList, String expectedWorkPlaceList,
                                         String positionAppliedList, BaseView baseView, boolean isShowProgressBar,
                                         final HttpCallback<JavaBaseResponse<ResumeScoreVO>> callback) {
        // The three list arguments are passed through unchanged as JSON array strings of ids. The
        // caller must serialise them first; this method neither builds nor checks them.
        String url = ServerUrls.resumeEditUrl;
        // Here uid comes from the caller and the token from NetworkHelper, the reverse of where
        // submitBaseInfo gets them.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .addParams("joinTimeId", joinTimeId)
                .addParams("expectedSalary", expectedSalary)
                .addParams("positionTypeId", positionTypeId)
                .addParams("jobsExpectancyList", jobsExpectancyList)
                .addParams("expectedWorkPlaceList", expectedWorkPlaceList)
                .addParams("positionAppliedList", positionAppliedList)
                .build()
                .execute(new ScoreCallback(baseView, isShowProgressBar, callback));
    }

    /**
     * 个人简介
     */
    public static void saveSelfIntroduce(Context context, String uid, String selfIntroduce, BaseView baseView,
                                         boolean isShowProgressBar, final HttpCallback<JavaBaseResponse<ResumeScoreVO>> callback) {
        String url = ServerUrls.resumeEditUrl;
        // Only selfIntroduce is sent, so none of the other resume fields appear in this request.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .addParams("selfIntroduce", selfIntroduce)
                .build()
                .execute(new ScoreCallback(baseView, isShowProgressBar, callback));
    }

    /**
     * Fixes the ParseCallback to the ResumeScoreVO response type, so the three save methods need
     * not repeat the TypeToken.
     */
    private static class ScoreCallback extends ParseCallback<JavaBaseResponse<ResumeScoreVO>> {

        ScoreCallback(BaseView baseView, boolean isShowProgressBar, HttpCallback<JavaBaseResponse<ResumeScoreVO>> callback) {
            // The anonymous TypeToken subclass captures JavaBaseResponse<ResumeScoreVO> together
            // with its type argument, which a plain class literal would lose to erasure.
            super(baseView, isShowProgressBar, callback, new TypeToken<JavaBaseResponse<ResumeScoreVO>>() {
            }.getType());
        }
    }
}
