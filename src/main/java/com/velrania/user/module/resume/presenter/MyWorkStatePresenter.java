/*
 * Builds the progress timeline of one job application for MyWorkStateView. start reads the record
 * from the launching intent, or fetches it by id when none was passed. Both paths end in show,
 * which first initialises the view and then gives it one or two WorkStateVO steps. The activity
 * and view are held for the presenter's whole life and used only from these calls.
 */
package com.velrania.user.module.resume.presenter;

import android.app.Activity;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.api.ApplyPostInfoApi;
import com.velrania.user.module.resume.entity.PostJobInfoVO;
import com.velrania.user.module.resume.entity.WorkStateVO;
import com.velrania.user.module.resume.ui.MyWorkStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投递进度：页面带来的投递记录（"DATA"），或按投递 id（"ID"）向服务器取的记录。进度的第一步是投递，
 * 若已有筛选结果，其后是最新的筛选状态
 */
public class MyWorkStatePresenter implements IMyWorkStatePresenter {

    private Activity activity;
    private MyWorkStateView view;

    public MyWorkStatePresenter(Activity activity, MyWorkStateView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void start() {
        // A full record passed in by the previous page wins and avoids a network call entirely.
        PostJobInfoVO postJobInfo = (PostJobInfoVO) activity.getIntent().getSerializableExtra("DATA");
        if (postJobInfo != null) {
            show(postJobInfo);
            return;
        }
        // Reached only when DATA is absent. The fetch shows a progress bar because the page has
        // nothing to display yet.
        String applyPostId = activity.getIntent().getStringExtra("ID");
        ApplyPostInfoApi.request(activity, UserSession.getUid(activity), applyPostId, view, true,
                new HttpCallback<JavaBaseResponse<PostJobInfoVO>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<PostJobInfoVO> response) {
                        // Both a code of 200 and non-null data are required. Anything else goes to
                        // ResponseErrorHandler, and the view is never initialised.
                        if (response.getCode() == 200 && response.getData() != null) {
                            show(response.getData());
                        } else {
                            ResponseErrorHandler.handleError(activity, response);
                        }
                    }
                });
    }

    private void show(PostJobInfoVO postJobInfo) {
        // init runs before updataUi, so the record's details are in place before the list of steps
        // arrives.
        view.init(postJobInfo);
        List<WorkStateVO> states = new ArrayList<>();
        WorkStateVO applied = new WorkStateVO();
        applied.setName("投递成功");
        applied.setEditTime(postJobInfo.getDisplayTime());
        states.add(applied);
        // The second step is skipped when the status is empty or equals the first step's name. A
        // status of 投递成功 gives one step, and any other non-empty status gives two.
        if (StringUtils.isNotEmpty(postJobInfo.getScreeningStatus())
                && !applied.getName().equals(postJobInfo.getScreeningStatus())) {
            WorkStateVO latest = new WorkStateVO();
            latest.setName(postJobInfo.getScreeningStatus());
            latest.setEditTime(postJobInfo.getScreeningTime());
            states.add(latest);
        }
        view.updataUi(states);
    }
}
