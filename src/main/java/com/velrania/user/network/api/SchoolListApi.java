/*
 * Queries a school list with a GET whose filters are a derived city serial plus school, faculty,
 * specialty and grade ids, and parses the reply into XybJavaResponseBean<SchoolListVO>. The
 * request is not tagged with the view, but the view and progress flag still go to RequestCallback.
 */
package com.velrania.user.network.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.common.entity.SchoolListVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class SchoolListApi {

    public static void fetchSchoolList(
            Context context,
            String provinceId, String cityId, String schoolId, String facultyId, String specialtyId,
            String gradeId, BaseView baseView, boolean isShowProgressBar,
            final HttpCallback<XybJavaResponseBean<SchoolListVO>> callback) {
        String url = ServerUrls.majorListUrl;
        String seria;
        if ("0".equals(cityId)) {
            seria = "1.40." + provinceId;
        } else if (provinceId.equals(cityId)) {
            seria = "1.40." + provinceId;
        } else {
            seria = "1.40." + provinceId + "." + cityId;
        }

        // The remaining ids are passed through as given, with no defaulting or checks.
        HttpClient.get().url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("citySerial", seria)
                .addParam("schoolId", schoolId)
                .addParam("facultyId", facultyId)
                .addParam("specialtyId", specialtyId)
                .addParam("gradeId", gradeId)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<SchoolListVO>>(baseView, isShowProgressBar, callback) {
                    @Override
                    public XybJavaResponseBean<SchoolListVO> onResponse(Response response) throws Exception {
                        String s = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<SchoolListVO>>() {
                        }.getType();
                        return new Gson().fromJson(s, type);
                    }
                });
    }
}
