/*
 * Saves a blog by posting its fields with postMap and parses the reply into a response bean whose
 * data is a string. Required fields are always put and optional ones only when they have text. The
 * body first passes through unwrapImages, which strips the two newlines on each side of image
 * tags.
 */
package com.velrania.user.blog.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

public class BlogSaveApi {

    public static void requestSaveBlog(Context ctx, BaseView baseView, boolean showLoading,
                                       String uid, String traineeId, String blogId, String blogTitle, String blogBody,
                                       String blogType, String blogOpenType, String startDate, String endDate,
                                       String isDraft, String blogVersion,
                                       HttpCallback<XybJavaResponseBean<String>> callback) {
        String url = ServerUrls.blogSaveUrl;
        Map<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("access_token", NetworkHelper.getAccessToken(ctx));
        paramsMap.put("uid", uid);
        paramsMap.put("traineeId", traineeId);
        // Each optional field is added only when it has text, while the access token, uid,
        // traineeId, blogType and isDraft are always put, even when null.
        if (StringUtils.hasText(blogId))
            paramsMap.put("blogId", blogId);
        if (StringUtils.hasText(blogTitle))
            paramsMap.put("blogTitle", blogTitle);
        // The body is rewritten only when it has text, so unwrapImages never receives null or an
        // empty string.
        if (StringUtils.hasText(blogBody))
            paramsMap.put("blogBody", unwrapImages(blogBody));
        paramsMap.put("blogType", blogType);
        if (StringUtils.hasText(blogOpenType))
            paramsMap.put("blogOpenType", blogOpenType);
        if (StringUtils.hasText(startDate))
            paramsMap.put("startDate", startDate);
        if (StringUtils.hasText(endDate))
            paramsMap.put("endDate", endDate);
        paramsMap.put("isDraft", isDraft);
        if (StringUtils.hasText(blogVersion))
            paramsMap.put("blogVersion", blogVersion);
        HttpClient.postMap().tag(baseView.getHttpTag()).url(url)
                .params(paramsMap).build().execute(new RequestCallback<XybJavaResponseBean<String>>(baseView, showLoading, callback) {
            @Override
            public XybJavaResponseBean<String> onResponse(Response response) throws Exception {
                String json = response.body().string();
                Type type = new TypeToken<XybJavaResponseBean<String>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

    /**
     * Matches an img or IMG tag with exactly two newline characters on each side; the lazy middle
     * group cannot cross a line break, so a tag split over lines is not matched.
     */
    private static final String IMG_TAG_PATTERN = "\n\n<(img|IMG)(.*?)(/>|></img>|>)\n\n";

    // Removes the two line breaks placed before and after each image tag in the body.
    private static String unwrapImages(String content) {
        List<String> imgTabs = new ArrayList<>();
        Pattern p_img = Pattern.compile(IMG_TAG_PATTERN);
        Matcher m_img = p_img.matcher(content);
        boolean result_img = m_img.find();
        // find resumes after the previous match, so matches never overlap: in "\n\n<img a>\n\n<img
        // b>\n\n" the first match takes the middle breaks, and the second tag is not found.
        while (result_img) {
            imgTabs.add(m_img.group());
            result_img = m_img.find();
        }
        String temp;
        String img;
        for (int j = 0; j < imgTabs.size(); j++) {
            img = imgTabs.get(j);
            // Dropping two characters at each end removes exactly the newline pairs the pattern
            // requires, e.g. "\n\n<img src=x/>\n\n" becomes "<img src=x/>".
            temp = img.substring(2, img.length() - 2);
            // replace swaps every literal occurrence, so when a tag was collected twice the first
            // pass handles both and the second finds nothing.
            content = content.replace(img, temp);
        }
        return content;
    }

}
