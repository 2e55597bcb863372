/*
 * Loads the grades a student can move into as id-and-name entries from ServerUrls.klassUrl, parsed
 * into XybJavaResponseBean<List<Id8NameVO>>. requestSchoolYearIdName sends the token, uid,
 * parentId and schoolyear in one map under the view's HTTP tag. A RequestCallback built from
 * baseView, isShowMsg and callback receives the list.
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
import java.util.List;
import java.util.Map;

import okhttp3.Response;

 /** [基本信息设置]可转入年级选择接口<br> */
public class SchoolYearIdNameApi {

    public static void requestSchoolYearIdName(Context context, BaseView baseView,
                                               boolean isShowMsg, String uid,
                                               String parentId, String schoolyear,
                       HttpCallback<XybJavaResponseBean<List<Id8NameVO>>> callback) {
        String url = ServerUrls.klassUrl;
        // Four keys are sent; schoolyear is all lower case, unlike the camel-case parameter names
        // in AuthStudentApi, and that exact spelling is what the server receives.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("access_token", NetworkHelper.getAccessToken(context));
        paramMap.put("uid", uid);
        paramMap.put("parentId",  parentId);
        // schoolyear is passed through as given, with no format check here.
        paramMap.put("schoolyear",  schoolyear);
        HttpClient.request().tag(baseView.getHttpTag()).url(url).params(paramMap)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<List<Id8NameVO>>>(baseView, isShowMsg, callback) {
                    @Override
                    public XybJavaResponseBean<List<Id8NameVO>> onResponse(Response response) throws Exception {
                        // Reading the body consumes it, so the text is captured once in json.
                        String json = response.body().string();
                        // The TypeToken carries List<Id8NameVO> through erasure, so each element
                        // is built as an Id8NameVO.
                        Type type = new TypeToken<XybJavaResponseBean<List<Id8NameVO>>>() {}.getType();
                        // Gson throws on JSON that does not fit the type, and the exception leaves
                        // through onResponse's throws clause.
                        return new Gson().fromJson(json, type);
                    }
                });
    }


}
