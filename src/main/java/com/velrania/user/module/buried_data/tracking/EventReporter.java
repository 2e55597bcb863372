/*
 * Sends two kinds of student-side app events straight to BuriedDataUploader. Each call builds a
 * fresh map with topic, eventId, source, type, device id, user id and the current time in epoch
 * milliseconds. reportApplyJob always uses eventId 1 on the applyjob topic. reportEnterpriseSpeech
 * takes the event id from its caller and adds the enterprise, speech and post ids only when they
 * have text, and the duration only when it is positive. Both ignore the upload result.
 */
package com.velrania.user.module.buried_data.tracking;

import android.content.Context;

import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.buried_data.upload.BuriedDataUploader;

import java.util.HashMap;
import java.util.Map;

public class EventReporter {
    public static void reportApplyJob(Context context) {
        Map<String, String> data = new HashMap<>();
        data.put("topic", "applyjob");
        data.put("eventId", "1");
        data.put("source", "app");
        data.put("type", "student");
        data.put("deviceId", UserSession.getDeviceId(context));
        // uid is read straight from UserSession with no login check, unlike buildCommonParams in
        // BuriedDataReporter.
        data.put("uid", UserSession.getUid(context));
        data.put("eventTime", String.valueOf(DateUtils.currentTimeMillis()));
        BuriedDataUploader.upload(data, new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> data) {
            }
        });
    }

    public static void reportEnterpriseSpeech(Context context, int eventId, String enterpriseId, String speechId, String postId, int duration) {
        Map<String, String> data = new HashMap<>();
        data.put("topic", "enterprise-speech");
        data.put("eventId", String.valueOf(eventId));
        data.put("source", "app");
        data.put("type", "student");
        data.put("deviceId", UserSession.getDeviceId(context));
        data.put("uid", UserSession.getUid(context));
        data.put("eventTime", String.valueOf(DateUtils.currentTimeMillis()));
        if (StringUtils.hasText(enterpriseId)) {
            data.put("enterpriseId", enterpriseId);
        }
        if (StringUtils.hasText(speechId)) {
            data.put("speechId", speechId);
        }
        if (StringUtils.hasText(postId)) {
            data.put("postId", postId);
        }
        // A duration of zero or less is left out entirely rather than sent as 0.
        if (duration > 0) {
            data.put("duration", String.valueOf(duration));
        }
        BuriedDataUploader.upload(data, new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> data) {
            }
        });
    }
}
