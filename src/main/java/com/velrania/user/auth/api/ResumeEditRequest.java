/*
 * Posts resume fields for uid to ServerUrls.resumeEditUrl and decodes the reply with data left as
 * a generic Object. The request parameters are copied from the arguments into a map together with
 * the access token, and the public-resume choice contributes only its id. The result passes
 * through a RequestCallback that is given the caller's view, loading flag and callback.
 */
package com.velrania.user.auth.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ResumeEditRequest {


    public static void editResume(Context context, BaseView view, boolean isShowLoading,
                         String uid, String summary, String dayOfBirth,
                         String birthplaceId, String offerAuthorize, String email, String topEducationId, String positionTypeId,
                         String expectedSalary, String expectedWorkPlaceList, String positionAppliedList,
                         Id8NameVO publicResume, final HttpCallback<XybJavaResponseBean<Object>> callback) {
        String url = ServerUrls.resumeEditUrl;
        // Each put replaces any earlier value under the same key, so every parameter name appears
        // at most once in the request.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("uid", uid);
        params.put("dayOfBirth", dayOfBirth);
        params.put("birthplaceId", birthplaceId);
        params.put("email", email);
        params.put("topEducationId", topEducationId);
        params.put("positionTypeId", positionTypeId);
        // Both list fields arrive already flattened to strings, so encoding the lists is the
        // caller's job.
        params.put("expectedWorkPlaceList", expectedWorkPlaceList);
        params.put("positionAppliedList", positionAppliedList);
        // publicResume is optional. When it is null, no publicResume key is sent at all. When it
        // is present, only getId() of the Id8NameVO goes out, not its name.
        if(publicResume != null) {
            params.put("publicResume", publicResume.getId());
        }
        HttpClient.post().tag(view.getHttpTag()).url(url).params(params).build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(view, isShowLoading, callback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        // The body can be consumed only once, so it is kept as a string.
                        String responseBody = response.body().string();
                        // With Object as the data type, Gson maps JSON objects to maps, arrays to
                        // lists and numbers to doubles.
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        return (new Gson()).fromJson(responseBody, type);
                    }
                });
    }

}
