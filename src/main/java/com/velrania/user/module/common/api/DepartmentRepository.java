/*
 * Fetches the faculties of a school with a GET to facultyUrl. The access token and the same six
 * ids as the other list requests go out as query parameters. ParseCallback then parses the reply
 * into JavaBaseResponse<DepartmentListVO> for callback. The request carries the view's HTTP tag.
 */
package com.velrania.user.module.common.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.module.common.entity.DepartmentListVO;

/**
 * 院系列表：所选学校下的院系
 */
public class DepartmentRepository {

    /**
     * Takes and sends all six ids, although the class note names only the school as the filter.
     * Callers still pass values for facultyId, specialtyId and gradeId, which are sent as they
     * are.
     */
    public static void getDepartments(Context context, String provinceId, String cityId, String schoolId, String facultyId, String specialtyId, String gradeId, BaseView baseView,
                                boolean isShowProgressBar, final HttpCallback<JavaBaseResponse<DepartmentListVO>> callback) {
        String url = ServerUrls.facultyUrl;
        // The TypeToken keeps the generic reply type for parsing, and isShowProgressBar is handed
        // unchanged to ParseCallback together with the view.
        HttpClient.get().tag(baseView.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("provinceId", provinceId)
                .addParam("cityId", cityId)
                .addParam("schoolId", schoolId)
                .addParam("facultyId", facultyId)
                .addParam("specialtyId", specialtyId)
                .addParam("gradeId", gradeId)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<DepartmentListVO>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<DepartmentListVO>>() {
                        }.getType()));
    }
}
