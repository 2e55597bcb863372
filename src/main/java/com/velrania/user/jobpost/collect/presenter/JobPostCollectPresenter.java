/*
 * Runs the screen of collected job posts. It pages the list from CollectListApi through a
 * NewListHelper, opens post details in a WebActivity, and runs the confirm-then-request flows for
 * sending a resume and removing a collect. refresh clears the view and resets the helper before
 * loading, while reload loads the helper's current page without resetting anything. Results reach
 * the screen through JobPostCollectListView and the adapter that is passed in. Response codes that
 * are not handled here go to ResponseErrorHandler.
 */
package com.velrania.user.jobpost.collect.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.dorvabex.weight.CustomDialogNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.jobpost.collect.api.CollectListApi;
import com.velrania.user.jobpost.collect.api.CollectPostApi;
import com.velrania.user.jobpost.collect.api.ResumeSendApi;
import com.velrania.user.jobpost.collect.view.JobPostCollectListView;
import com.velrania.user.jobpost.collect.view.JobPostCollectView;
import com.velrania.user.module.job_post.adapter.JobPostCollectListAdapter;
import com.velrania.user.module.job_post.entity.JobPostCollectVO;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.List;

import okhttp3.Call;

public class JobPostCollectPresenter implements JobPostCollectView {

    /**
     * The activity is the Context for requests, dialogs, session reads and navigation.
     */
    private Activity activity;
    private JobPostCollectListView view;
    /**
     * Holds the paging state: getPage() supplies the page that loadData sends, and each reply is
     * passed to its onResponse together with a ListCallback.
     */
    private NewListHelper<JobPostCollectVO> listHelper;

    public JobPostCollectPresenter(Activity activity, JobPostCollectListView view, View ll_empty, SmartRefreshLayout smartrefreshlayout) {
        this.activity = activity;
        this.view = view;
        // The empty-state view and the refresh layout go only to the helper; the presenter never
        // touches them directly.
        listHelper = new NewListHelper<JobPostCollectVO>(activity, ll_empty, smartrefreshlayout);
    }

    @Override
    public void refresh(boolean showProgressbar) {
        // Order matters here: the view is cleared and the helper is reset before loadData reads
        // getPage(), so the request asks for the page the helper holds after the reset, not the
        // page left from earlier loads.
        view.clearList();
        listHelper.reset();
        loadData(showProgressbar);
    }

    @Override
    public void loadData(boolean showProgressbar) {
        // The page is read when the call is made, so it reflects whatever the helper holds at that
        // moment.
        CollectListApi.loadCollectList(activity, view, showProgressbar, listHelper.getPage(),
                new HttpCallback<XybJavaResponseBean<XybJavaListBean<JobPostCollectVO>>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<XybJavaListBean<JobPostCollectVO>> response) {
                        // The whole response goes to the helper; only the list the helper passes
                        // back to onData reaches view.updataList.
                        listHelper.onResponse(response, new NewListHelper.ListCallback<JobPostCollectVO>() {
                            @Override
                            public void onData(List<JobPostCollectVO> list) {
                                view.updataList(list);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // finishRefresh runs as the request starts, after the base onStart, not
                        // when the reply arrives.
                        listHelper.finishRefresh();
                    }
                });
    }

    @Override
    public void reload() {
        // Loads again without clearing the view or resetting the helper, so it requests the
        // helper's current page.
        loadData(false);
    }

    @Override
    public void openDetail(JobPostCollectVO vo) {
        // For a post id of 42, the URL is UrlConfig.studentUrl followed by
        // positionDetails?postid=42.
        String url = UrlConfig.studentUrl + "positionDetails" + "?postid=" + vo.getPostId();
        WebActivity.startActivity(activity, url, false);
    }

    @Override
    public void sendResume(final JobPostCollectVO vo, final int position, final JobPostCollectListAdapter adapter) {
        // A user who is not logged in is sent to LoginActivity with the extra TYPE set to 1 and
        // sees no dialog.
        if (UserSession.isLoggedIn(activity)) {
            // An applypost value of 1 marks a post already applied to, so only a toast appears and
            // no request is made. sendResumeRequest sets this value on success, which stops a
            // second send from the same row.
            if (vo.getApplypost() == 1) {
                view.toast(R.string.look_at_other_positions);
            } else {
                CustomDialogNew.Builder builder = new CustomDialogNew.Builder(activity);
                // The confirm_sending_your_resume format receives the enterprise name first and
                // the post name second.
                String title = String.format(activity.getString(R.string.confirm_sending_your_resume),
                        vo.getEnterpriseName(), vo.getName());
                builder.setTitle(title).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the request starts; sendResumeRequest then asks
                        // for a progress bar by passing true.
                        dialog.dismiss();
                        sendResumeRequest(vo, adapter, position);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("TYPE", 1);
            activity.startActivity(intent);
        }
    }

    /**
     * Sends the resume for the row at position and acts on the response code. Code 200 marks the
     * item applied and redraws its row. Code 5 asks the user to complete the resume first. Any
     * other code goes to ResponseErrorHandler.
     */
    private void sendResumeRequest(final JobPostCollectVO vo, final JobPostCollectListAdapter adapter, final int position) {
        // The uid comes from UserSession at call time, and the request goes through
        // sendResumeDefault, so it never carries reject.
        ResumeSendApi.sendResumeDefault(activity, view, true, UserSession.getUid(activity), vo.getEnterpriseId(),
                vo.getPostId(), vo.getTalentId(), new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> response) {
                        switch (response.getCode()) {
                            case 200:
                                // The item is changed in place and only its row is redrawn, so
                                // position must still point at vo in the adapter; otherwise a
                                // different row would be refreshed.
                                vo.setApplypost(1);
                                adapter.notifyItemChanged(position);
                                break;
                            // Code 5 opens a dialog whose positive button opens the myresume page
                            // under UrlConfig.studentUrl in a WebActivity; the negative button
                            // only closes the dialog.
                            case 5:
                                CustomDialogNew.Builder builder = new CustomDialogNew.Builder(activity);
                                builder.setTitle("请先补全简历").setPositiveButton("好的",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                WebActivity.startActivity(activity,
                                                        UrlConfig.studentUrl + "myresume", false);
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                                break;
                            default:
                                // Every other code is handed to ResponseErrorHandler, and the item
                                // stays unchanged.
                                ResponseErrorHandler.handle(activity, response);
                                break;
                        }
                    }
                });
    }

    /**
     * Asks for confirmation, then removes the collect for the post id of vo. Taking the item off
     * the screen is left to view.deleteSuccess, which runs only on code 200.
     */
    @Override
    public void cancelCollect(final JobPostCollectVO vo, List<JobPostCollectVO> jobPostVOList,
                              final JobPostCollectListAdapter adapter) {
        CustomDialogNew.Builder builder = new CustomDialogNew.Builder(activity);
        builder.setTitle(R.string.confirm_to_cancel_the_post_change_collection).setPositiveButton(
                R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The request runs only after the positive button is pressed, and it shows
                        // a progress bar because true is passed.
                        CollectPostApi.cancelCollect(activity, view, true, vo.getPostId(),
                                new HttpCallback<XybJavaResponseBean<Object>>() {
                                    @Override
                                    public void onSuccess(XybJavaResponseBean<Object> response) {
                                        // Any code other than 200 leaves the item in place and is
                                        // passed to ResponseErrorHandler.
                                        if (response.getCode() == 200) {
                                            view.deleteSuccess(vo);
                                        } else {
                                            ResponseErrorHandler.handle(activity, response);
                                        }
                                    }
                                });
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
}
