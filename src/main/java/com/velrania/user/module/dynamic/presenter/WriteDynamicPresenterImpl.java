/*
 * publish checks for text or a picture, joins the picture addresses and label ids with commas, and
 * posts the form through DynamicApi.publish. On a 200 reply it broadcasts on RxBus, shows a toast
 * and finishes the activity; any other code goes to ResponseErrorHandler. selectLabels only starts
 * SelectLabsActivity with the current choice, and nothing here listens for its answer.
 */
package com.velrania.user.module.dynamic.presenter;

import android.app.Activity;
import android.content.Intent;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.base.rx.RxDynamic;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.blog_write.entity.SelectedLabVO;
import com.velrania.user.module.blog_write.ui.SelectLabsActivity;
import com.velrania.user.module.dynamic.api.DynamicApi;
import com.velrania.user.module.dynamic.ui.WriteDynamicView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands in a dynamic (text and/or pictures, with its labels); once written the lists of dynamics
 * reload ("DYNAMIC_EVENT" 1) and the screen closes. The label picker is opened for dynamics
 * (TYPE 2): its choice comes back as "DYNAMIC_EVENT" 5.
 */
public class WriteDynamicPresenterImpl implements WriteDynamicPresenter {
    private Activity activity;
    private WriteDynamicView view;

    public WriteDynamicPresenterImpl(Activity activity, WriteDynamicView view) {
        this.activity = activity;
        this.view = view;
        // The constructor calls view.init(), so the view must be ready to initialise by the time
        // the presenter is created.
        view.init();
    }

    @Override
    public void publish(String content, List<ResumeDetailVO.ImgInfo> images, List<Id8NameVO> labels) {
        // Pictures alone are enough. Empty content with one picture passes, while empty content
        // with a null or empty picture list stops with a toast.
        if (StringUtils.isEmpty(content) && (images == null || images.size() == 0)) {
            view.toast("说点什么吧");
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("blogType", "movement");
        params.put("isDraft", "0");
        params.put("content", content);
        // join turns a null list into an empty string, so imgs and labIds are always present in
        // the form.
        params.put("imgs", join(images == null ? null : urls(images)));
        params.put("labIds", join(labels == null ? null : ids(labels)));
        DynamicApi.publish(activity, params, view, true, new HttpCallback<JavaBaseResponse<String>>() {
            @Override
            public void onSuccess(JavaBaseResponse<String> response) {
                if (response.getCode() == 200) {
                    // The event is posted before finish, so listeners reload their lists while
                    // this screen closes.
                    RxBus.getInstance().post("DYNAMIC_EVENT", new RxDynamic(1));
                    view.toast("发布成功");
                    activity.finish();
                } else {
                    ResponseErrorHandler.handleError(activity, response);
                }
            }
        });
    }

    private static List<String> urls(List<ResumeDetailVO.ImgInfo> images) {
        List<String> out = new ArrayList<>();
        for (ResumeDetailVO.ImgInfo img : images) {
            out.add(img.getUrl());
        }
        return out;
    }

    private static List<String> ids(List<Id8NameVO> labels) {
        List<String> out = new ArrayList<>();
        for (Id8NameVO label : labels) {
            out.add(label.getId());
        }
        return out;
    }

    /**
     * Joins with commas and no spaces. ["a","b","c"] gives "a,b,c", one value gives just that
     * value, and null or empty gives "". The length check puts a comma before every value but the
     * first.
     */
    private static String join(List<String> values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (String v : values) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(v);
            }
        }
        return sb.toString();
    }

    @Override
    public void selectLabels(List<Id8NameVO> labels) {
        SelectedLabVO selected = new SelectedLabVO();
        // A null choice becomes an empty list, so the picker always receives a list.
        selected.setSelectedDatas(labels == null ? new ArrayList<Id8NameVO>() : labels);
        Intent intent = new Intent(activity, SelectLabsActivity.class);
        intent.putExtra("DATA", selected);
        intent.putExtra("TYPE", 2);
        activity.startActivity(intent);
    }
}
