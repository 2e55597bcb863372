/*
 * Loads pages of recruit items into a RecruitListView and sends or withdraws a resume for one
 * item. Paging runs through a NewListHelper tied to the refresh layout and error view: loadList
 * requests the helper's current page, and refreshList clears the view and resets the helper first.
 * updateRecruitStatus calls ResumeSendApi with a progress indicator and switches on the response
 * code. On 200 it posts a job-post event on RxBus, updates the item's applied value and selects a
 * tab. On 5 it offers a dialog that leads to the resume web page. Other codes go to
 * ResponseErrorHandler.
 */
package com.velrania.user.msg.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.CustomDialogNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.rx.RxJobPostHome;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.notification.PushNotificationHelper;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.jobpost.collect.api.ResumeSendApi;
import com.velrania.user.api2.RecruitListWithTimeoutApi;
import com.velrania.user.msg.contract.RecruitListView;
import com.velrania.user.msg.contract.RecruitPresenter;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.msg.entity.RecruitVO;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.List;

import okhttp3.Call;

/**
 * according to the API to handle the show or apply the recruit.
 */
public class RecruitApplyPresenter extends ActivityPresenter<RecruitListView> implements RecruitPresenter {

    private NewListHelper<RecruitVO> listHelper;

    public RecruitApplyPresenter(Activity activity, RecruitListView recruitListView, View errorViewTarget, SmartRefreshLayout smartRefreshLayout) {
        super(activity, recruitListView);
        listHelper = new NewListHelper<>(activity, errorViewTarget, smartRefreshLayout);
    }

    @Override
    public void loadFirstPage() {
        loadList(false);
    }

    /**
     * according to the api to list the recruit.
     */
    @Override
    public void loadList(boolean showProgress) {
        // Uses the timeout variant of the recruit list API. The activity and baseView here are the
        // ones handed to ActivityPresenter's constructor.
        RecruitListWithTimeoutApi.getRecruitListWithTimeout(activity, baseView, showProgress, listHelper.getPage(), new HttpCallback<XybJavaResponseBean<XybJavaListBean<RecruitVO>>>() {
            @Override
            public void onStart() {
                super.onStart();
                // Refresh is ended when the request starts, and load-more only in onError.
                listHelper.finishRefresh();
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                listHelper.finishLoadMore();
            }

            @Override
            public void onSuccess(XybJavaResponseBean<XybJavaListBean<RecruitVO>> response) {
                listHelper.onResponse(response, new NewListHelper.ListCallback<RecruitVO>() {
                    @Override
                    public void onData(List<RecruitVO> list) {
                        baseView.updataList(list);
                        // Unlike the practice and system list presenters, the unread count refresh
                        // sits inside onData, so it runs only when the helper hands items over.
                        PushNotificationHelper.refreshUnreadMsgCount(activity, baseView);
                    }
                });
            }
        });
    }

    @Override
    public void refreshList(boolean showProgress) {
        // The order matters: the view is emptied and paging reset before the request, so new rows
        // are not added to stale ones.
        baseView.clearList();
        listHelper.reset();
        loadList(showProgress);
    }

    /**
     * apply or not apply the recruit.
     * @param status passed back to the view on success.
     * @param item the object to apply
     * @param isSubmit apply or not apply
     */
    @Override
    public void updateRecruitStatus(final int status, final RecruitVO item, final boolean isSubmit) {
        // The UserSession uid is passed in both the fourth and the eighth argument positions, next
        // to the item's enterprise and post ids. The true in third position is the same progress
        // flag the list calls pass.
        ResumeSendApi.sendResume(activity, baseView, true,
                UserSession.getUid(activity), item.getEnterpriseId(), item.getPostId(), UserSession.getUid(activity), isSubmit, new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> response) {
                        // This switches on the code in the response body, not the HTTP status.
                        // onError is not overridden here, so transport failures never reach this
                        // switch.
                        switch (response.getCode()) {
                            case 200: // success
                                // Posts an RxJobPostHome built with 11 under the JOB_POST_EVENT
                                // key before the item is updated.
                                RxJobPostHome rxJobPostHome = new RxJobPostHome(11);
                                RxBus.getInstance().post("JOB_POST_EVENT", rxJobPostHome);
                                // The item object is changed in place: submitting sets it to 2 and
                                // withdrawing sets it to 1.
                                if (isSubmit) {
                                    item.setApplyed(2);
                                } else {
                                    item.setApplyed(1);
                                }
                                // status decides nothing here; it is only forwarded to the view
                                // after the item is updated.
                                baseView.selectTab(status);
                                break;
                            // Code 5 shows a confirm dialog instead of the generic error handling.
                            // The item stays unchanged and no event is posted.
                            case 5: // resume check error
                                CustomDialogNew.Builder builder = new CustomDialogNew.Builder(activity);
                                builder.setTitle(R.string.please_complete_your_resume_first);
                                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The dialog is dismissed first, then the resume page is
                                        // opened from UrlConfig.studentUrl plus "myresume". The
                                        // false flag is passed to WebActivity as is.
                                        WebActivity.startActivity(activity, UrlConfig.studentUrl + "myresume", false);
                                    }
                                });
                                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                                break;
                            // Any other body code, including failures reported inside a successful
                            // HTTP response, goes to ResponseErrorHandler.
                            default:
                                ResponseErrorHandler.handle(activity, response);
                                break;
                        }
                    }
                });
    }
}
