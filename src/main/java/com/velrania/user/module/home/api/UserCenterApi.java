/*
 * Fetches a user centre by delegating to UserCenterRequest; whatever request and parsing it
 * performs happens there.
 */
package com.velrania.user.module.home.api;

import android.content.Context;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.module.home.entity.UserCenterMainVO;
import com.velrania.user.module.home.request.UserCenterRequest;

/**
 * 个人中心信息 of uid as followUid sees it (its follow and blacklist state toward uid); followUid
 * "0" is the user's own centre.
 */
public class UserCenterApi {

    public static void getUserCenterMain(Context context, String uid, String followUid, BaseView view, boolean isShowLoading,
                                         HttpCallback<JavaBaseResponse<UserCenterMainVO>> callback) {
        // The arguments are passed on unchanged and in the same order, so this method adds no
        // checks or defaults of its own.
        UserCenterRequest.request(context, uid, followUid, view, isShowLoading, callback);
    }
}
