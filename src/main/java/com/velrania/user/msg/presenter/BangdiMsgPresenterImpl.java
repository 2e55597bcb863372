/*
 * Loads a paged, filtered message list and lets the user reply to one message through a single
 * shared comment popup. The list side mirrors the other list presenters: a NewListHelper tracks
 * the page, refresh clears and resets before loading, and each successful callback also refreshes
 * the unread message count. The comment side keeps the message being answered in currentMsg and
 * saves unsent text on it as a draft when the popup closes. On send it checks login and then
 * verification before posting a reply under the message's comment id.
 */
package com.velrania.user.msg.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.http.request.ReplyCommentRequest;
import com.velrania.user.blog.popup.CommentInputPopup;
import com.velrania.user.api2.BangdiMsgListApi;
import com.velrania.user.msg.contract.BangdiMsgPresenter;
import com.velrania.user.msg.contract.BangdiMsgView;
import com.velrania.user.module.common.entity.CommentDetailVO;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.msg.entity.BangdiMsgBean;
import com.velrania.user.notification.PushNotificationHelper;

import java.util.List;

import okhttp3.Call;

public class BangdiMsgPresenterImpl extends ActivityPresenter<BangdiMsgView> implements BangdiMsgPresenter {

    private NewListHelper<BangdiMsgBean> listHelper;
    /**
     * The id of this filter goes into every list request. setFilter swaps it without reloading, so
     * a new filter takes effect on the next load.
     */
    private Id8NameVO filter;
    /**
     * Created on the first showCommentInput and reused for every message afterwards.
     */
    private CommentInputPopup commentPopup;
    /**
     * The message the popup currently answers. The listener reads this field on each callback, so
     * reopening the popup for another message retargets it. It is set to null after a reply is
     * sent.
     */
    private BangdiMsgBean currentMsg;

    public BangdiMsgPresenterImpl(Activity activity, BangdiMsgView view, View viewNameId, SmartRefreshLayout refreshLayout, Id8NameVO filter) {
        super(activity, view);
        this.filter = filter;
        listHelper = new NewListHelper<>(activity, viewNameId, refreshLayout);
    }

    @Override
    public void refresh(boolean isRefresh) {
        baseView.clearList();
        listHelper.reset();
        loadData(isRefresh);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // The filter's id is read on every call, so filter must be non-null by then. The page
        // number comes from the helper.
        BangdiMsgListApi.getBangdiMsgList(activity, baseView, isRefresh, listHelper.getPage(), "1", filter.getId(),
                new HttpCallback<XybJavaResponseBean<XybJavaListBean<BangdiMsgBean>>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<XybJavaListBean<BangdiMsgBean>> response) {
                        // The unread count is refreshed on every onSuccess, before the list is
                        // handled and without checking the response code here.
                        PushNotificationHelper.refreshUnreadMsgCount(activity, baseView);
                        listHelper.onResponse(response, new NewListHelper.ListCallback<BangdiMsgBean>() {
                            @Override
                            public void onData(List<BangdiMsgBean> list) {
                                baseView.updataList(list);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        listHelper.finishLoadMore();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        listHelper.finishRefresh();
                    }
                });
    }

    @Override
    public void loadFirstPage() {
        loadData(false);
    }

    @Override
    public void setFilter(Id8NameVO filter) {
        this.filter = filter;
    }

    @Override
    public void showCommentInput(View root, BangdiMsgBean msg) {
        // Assigned before the popup is created or shown, so every listener callback sees this
        // message.
        currentMsg = msg;
        if (commentPopup == null) {
            commentPopup = new CommentInputPopup(activity, root);
            commentPopup.setListener(new CommentInputPopup.CommentInputListener() {
                @Override
                public void onSend(EditText view) {
                    // Once currentMsg is null, for example after a reply succeeded, a send does
                    // nothing.
                    if (currentMsg == null) {
                        return;
                    }
                    sendComment(view.getText().toString());
                }

                @Override
                public void onShow(EditText view) {
                    if (currentMsg == null || view == null) {
                        return;
                    }
                    // The hint names the author of the message being answered, and any draft saved
                    // on that message is put back.
                    view.setHint(String.format(activity.getString(R.string.comment_a_), currentMsg.getUsername()));
                    String tempCommentContent = currentMsg.getTempCommentContent();
                    // With a draft, the cursor moves to its end. Otherwise setText still runs with
                    // the empty or null draft, so text left over from another message is removed.
                    if(StringUtils.hasText(tempCommentContent)) {
                        view.setText(tempCommentContent);
                        view.setSelection(tempCommentContent.length());
                    } else {
                        view.setText(tempCommentContent);
                    }
                }

                @Override
                public void onDismiss2(EditText view) {
                    if (currentMsg == null || view == null) {
                        return;
                    }
                    // Closing keeps whatever was typed as this message's draft, so reopening the
                    // popup for the same message restores it.
                    currentMsg.setTempCommentContent(view.getText().toString());
                }
            });
        }
        commentPopup.show();
    }
    private void sendComment(String content) {
        if (currentMsg == null) {
            return;
        }
        // A user who is not logged in is sent to LoginActivity with the TYPE extra set to 1, and
        // the comment is not sent.
        if (!UserSession.isLoggedIn(activity)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("TYPE", 1);
            activity.startActivity(intent);
            return;
        }
        String indexId = currentMsg.getCommentId();
        // An unverified user gets the handler's unverified response, and no reply request is made.
        if (!UserSession.isVerifiedUser()) {
            ResponseErrorHandler.handleUnverified(activity, baseView);
        } else {
            ReplyCommentRequest.replyComment(activity, baseView, true, UserSession.getUid(activity),
                    UserSession.getAdviserId2(activity), indexId, content,
                    new HttpCallback<XybJavaResponseBean<CommentDetailVO>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<CommentDetailVO> response) {
                            if (response.getCode() != 200) {
                                ResponseErrorHandler.handleError(activity, response);
                            } else {
                                // The draft is cleared and currentMsg nulled before dismiss.
                                // onDismiss2 then returns early instead of saving the sent text
                                // back as a draft.
                                currentMsg.setTempCommentContent("");
                                currentMsg = null;
                                commentPopup.dismiss();
                                baseView.toastNew(activity.getString(R.string.send_success), "", 0);
                            }
                        }
                    });
        }

    }
}
