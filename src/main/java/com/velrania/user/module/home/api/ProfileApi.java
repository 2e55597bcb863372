/*
 * Sends the profile edit to ServerUrls.personalInfoEditUrl as a POST. access_token and uid are
 * always included, and each optional field goes through putIfText, so only fields with text are
 * added. ParseCallback parses the reply into a response with an untyped Object body and passes it
 * to the callback.
 */
package com.velrania.user.module.home.api;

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

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心信息编辑 from the profile editor: an empty value means the field is unchanged, so only the
 * fields with text are sent.
 */
public class ProfileApi {

    public static void editUserInfo(Context context, String uid, String userImgUrl, String nickname, String sex,
                                    String birthday, String birthplaceId, String schoolId, String facultyId,
                                    String specialtyId, String gradeId, BaseView view, boolean isShowLoading,
                                    HttpCallback<JavaBaseResponse<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        // For example, with only nickname set to "Ann" and every other optional field empty, the
        // map holds access_token, uid and nickname alone.
        params.put("uid", uid);
        putIfText(params, "userImgUrl", userImgUrl);
        putIfText(params, "nickname", nickname);
        putIfText(params, "sex", sex);
        putIfText(params, "birthday", birthday);
        putIfText(params, "birthplaceId", birthplaceId);
        putIfText(params, "schoolId", schoolId);
        putIfText(params, "facultyId", facultyId);
        putIfText(params, "specialtyId", specialtyId);
        putIfText(params, "gradeId", gradeId);
        HttpClient.post().tag(view.getHttpTag()).url(ServerUrls.personalInfoEditUrl)
                .params(params)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<Object>>(view, isShowLoading, callback,
                        new TypeToken<JavaBaseResponse<Object>>() {
                        }.getType()));
    }

    /**
     * Skips any value that StringUtils.hasText rejects, so an empty field is left out of the
     * request rather than sent blank.
     */
    private static void putIfText(Map<String, String> params, String key, String value) {
        if (StringUtils.hasText(value)) {
            params.put(key, value);
        }
    }
}
