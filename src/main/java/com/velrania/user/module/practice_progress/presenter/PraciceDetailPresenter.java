/*
 * Turns one project's progress reply into numbered step rows. The constructor reads the project
 * from the intent and titles the view, and load then sends the request tagged with the view. On a
 * 200 reply, buildSteps calls addStep once per step the project needs, in a fixed order, and
 * updateUi receives the list. When the project is missing, load does nothing.
 */
package com.velrania.user.module.practice_progress.presenter;

import android.app.Activity;

import com.dorvabex.http.HttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrania.user.R;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog.ui.MyBlogListActivity;
import com.velrania.user.module.practice_evaluation.PracticeEvaluationActivity;
import com.velrania.user.module.practice_progress.entity.PraciceDetailItemVO;
import com.velrania.user.module.practice_progress.entity.PraciceDetailVO;
import com.velrania.user.module.practice_progress.entity.PraciceVO;
import com.velrania.user.module.practice_progress.ui.PraciceDetailView;
import com.velrania.user.module.reg.ui.RegPlanListActivity;
import com.velrania.user.module.sign.ui.SignList2Activity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Loads the progress of the project the screen was opened with (projectListDefaultUrl, by
 * projectId) and shows it as steps: signing up for a post, then each duty the project asks for
 * (sign-in, daily / weekly / monthly journals, the report, the evaluation). A step with a count is
 * done once the count is above 0; the duties open only after the student has signed up.
 */
public class PraciceDetailPresenter implements IPraciceDetailPresenter {
    /**
     * The line colour of a finished step. COLOR_TODO is used for any pending one.
     */
    private static final String COLOR_DONE = "#5DC0BD";
    private static final String COLOR_TODO = "#CCCCCC";

    private Activity activity;
    private PraciceDetailView view;
    private PraciceVO project;

    /**
     * The title is set before any request, so the screen has its heading even when load returns
     * early or the request fails.
     */
    public PraciceDetailPresenter(Activity activity, PraciceDetailView view) {
        this.activity = activity;
        this.view = view;
        this.project = (PraciceVO) activity.getIntent().getSerializableExtra("DATA");
        view.init(project != null ? project.getName() : "");
    }

    @Override
    public void load() {
        // Without a project there is nothing to ask for.
        if (project == null) {
            return;
        }
        HttpClient.get()
                .tag(view.getHttpTag())
                .url(ServerUrls.projectListDefaultUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("uid", UserSession.getUid(activity))
                .addParam("projectId", String.valueOf(project.getProjectId()))
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<PraciceDetailVO>>(view, true,
                        new HttpCallback<XybJavaResponseBean<PraciceDetailVO>>() {
                            @Override
                            public void onSuccess(XybJavaResponseBean<PraciceDetailVO> bean) {
                                // Any code other than 200 goes with the whole bean to the error
                                // handler, and updateUi is not called.
                                if (bean.getCode() == 200) {
                                    view.updateUi(buildSteps(bean.getData()));
                                } else {
                                    ResponseErrorHandler.handleError(activity, bean);
                                }
                            }
                        }) {
                    @Override
                    public XybJavaResponseBean<PraciceDetailVO> onResponse(Response response) throws Exception {
                        String respStr = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<PraciceDetailVO>>() {
                        }.getType();
                        return new Gson().fromJson(respStr, type);
                    }
                });
    }

    private List<PraciceDetailItemVO> buildSteps(PraciceDetailVO detail) {
        List<PraciceDetailItemVO> items = new ArrayList<>();
        // Null data still gives updateUi an empty list instead of skipping the call.
        if (detail == null) {
            return items;
        }
        // A positive sign-up count marks the first step done and lets every later step allow going
        // to its screen.
        boolean signedUp = detail.getSignUpCount() > 0;
        // 报名: the button shows until a post has been signed up for.
        addStep(items, "实习报名", signedUp ? "已报名" : "未报名", detail.getSignUpCount(), "个岗位",
                signedUp, signedUp ? null : "去报名", RegPlanListActivity.class, true);
        // Sign-in carries no count and is never marked done, so its badge always stays pending.
        if (detail.isNeedSign()) {
            addStep(items, "实习签到", "按实习要求签到", 0, null, false, "去签到", SignList2Activity.class, signedUp);
        }
        // A journal step is done once its own count is above 0: dailyCount 3 gives the done badge,
        // and dailyCount 0 leaves it pending.
        if (detail.isNeedDailyBlogs()) {
            addStep(items, "实习日志", "已提交", detail.getDailyCount(), "篇", detail.getDailyCount() > 0,
                    "写日志", MyBlogListActivity.class, signedUp);
        }
        if (detail.isNeedWeekBlogs()) {
            addStep(items, "实习周志", "已提交", detail.getWeekCount(), "篇", detail.getWeekCount() > 0,
                    "写周志", MyBlogListActivity.class, signedUp);
        }
        if (detail.isNeedMonthBlogs()) {
            addStep(items, "实习月志", "已提交", detail.getMonthCount(), "篇", detail.getMonthCount() > 0,
                    "写月志", MyBlogListActivity.class, signedUp);
        }
        // No button text or target is passed, so addStep hides the report step's button.
        if (detail.isNeedReport()) {
            addStep(items, "实习报告", detail.isHasReport() ? "已提交" : "未提交", 0, null, detail.isHasReport(),
                    null, null, signedUp);
        }
        if (detail.isEvaluate()) {
            addStep(items, "实习评价", "对本次实习进行评价", 0, null, false, "去评价",
                    PracticeEvaluationActivity.class, signedUp);
        }
        // The line below a step joins it to the next one: the last step has none.
        PraciceDetailItemVO last = items.get(items.size() - 1);
        // The sign-up step is always added, so the list is never empty here. Example: 2 posts
        // signed up, sign-in and daily journals needed with none written, and evaluation open. The
        // steps are 1 sign-up done, 2 sign-in, 3 daily journal pending and 4 evaluation, and step
        // 4 loses both lines.
        last.setHasVLine(false);
        last.setHasHLine(false);
        return items;
    }

    /**
     * The number is the list size plus one, so a list already holding 2 rows numbers the new one
     * "3". Steps must therefore be added in display order.
     */
    private void addStep(List<PraciceDetailItemVO> items, String title, String state, int count, String unit,
                         boolean done, String button, Class target, boolean allowGo) {
        PraciceDetailItemVO item = new PraciceDetailItemVO();
        item.setTv_step(String.valueOf(items.size() + 1));
        item.setTv_step_color("#FFFFFF");
        item.setTv_step_bg_res(done ? R.drawable.appraise_step_pass_ok : R.drawable.appraise_step_next);
        item.setTv_step_lin_color(done ? COLOR_DONE : COLOR_TODO);
        item.setTv_step_content_1(title);
        item.setTv_step_content_2(state);
        item.setTv_step_content_3(count);
        item.setTv_step_content_4(unit);
        // The button shows only when both a text and a target are given, so the finished sign-up
        // step, passed null text, has no button. allowGo is stored apart from the button.
        item.setBtnVis(button != null && target != null);
        item.setBtn_step(button);
        item.setBtn_step_go(target);
        item.setAllowGo(allowGo);
        item.setHasVLine(true);
        item.setHasHLine(true);
        items.add(item);
    }
}
