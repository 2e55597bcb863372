/*
 * Loads one problem's detail into ProblemDetailView, shows a share popup for it, and routes the
 * user to the service chat. A single SharePopup is created on first use and kept in a field, and
 * all share outcomes go to one listener that reports them by toast.
 */
package com.velrania.user.help.presenter;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.common.view.SharePopup;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.helpcenter.api.ProblemDetailApi;
import com.velrania.user.help.view.ProblemDetailPresenter;
import com.velrania.user.help.view.ProblemDetailView;
import com.velrania.user.module.help_center.entity.ProblemDetailVO;
import com.velrania.user.module.help_center.utils.AuthPromptDialog;
import com.velrania.user.module.help_center.utils.QiyuHelper;

public class ProblemDetailPresenterImpl implements ProblemDetailPresenter {

    private Activity activity;
    private ProblemDetailView view;
    /**
     * Null until the first showSharePopup call; after that the same popup is reused for the
     * presenter's lifetime.
     */
    private SharePopup sharePopup;

    public ProblemDetailPresenterImpl(Activity activity, ProblemDetailView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadDetail(String problemId) {
        ProblemDetailApi.loadProblemDetail(activity, view, true, problemId, new HttpCallback<XybJavaResponseBean<ProblemDetailVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<ProblemDetailVO> data) {
                if (data.getCode() == 200) {
                    view.setDetail(data.getData());
                } else {
                    ResponseErrorHandler.handleError(activity, data);
                }
            }
        });
    }

    @Override
    public void showSharePopup(View anchorView, ProblemDetailVO problemVO) {
        // anchorView is only used when the popup is built, so later calls keep the first anchor
        // even if a different view is passed.
        if (sharePopup == null) {
            sharePopup = new SharePopup(activity, view, anchorView, shareListener);
        }
        sharePopup.shareProblem(problemVO);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * showSharePopup hands it to SharePopup. onStart does nothing; result, error and cancel each
     * show one toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            view.toast(R.string.share_success);
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            view.toast(R.string.privilege_grant_failed);
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            view.toast(R.string.share_cancellation);
        }
    };

    @Override
    public void contactService() {
        // Same gate as HelpCenterPresenterImpl.openFeedback: verified users open the chat
        // directly, others see AuthPromptDialog.
        if (UserSession.isVerifiedUser()) {
            QiyuHelper.openServiceChat(activity, 1);
        } else {
            new AuthPromptDialog(activity, view).show();
        }
    }
}
