/*
 * Backs a history list of SpitHistoryVO items: it loads the list into SpitHistoryView, records
 * whether each answer helped, and offers a human service chat. postFeedbackEvent calls
 * SimpleResultApi and, on success, broadcasts on RxBus so other subscribers can react without a
 * direct reference. loadHistory and markUseful hand non-200 codes to ResponseErrorHandler, while
 * postFeedbackEvent ignores them.
 */
package com.velrania.user.help.presenter;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.CustomDialogNew;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxFeedback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.helpcenter.api.ProblemUsefulApi;
import com.velrania.user.helpcenter.api.SimpleResultApi;
import com.velrania.user.helpcenter.api.SpitHistoryApi;
import com.velrania.user.help.view.SpitHistoryPresenter;
import com.velrania.user.help.view.SpitHistoryView;
import com.velrania.user.module.help_center.entity.SpitHistoryVO;
import com.velrania.user.module.help_center.utils.AuthPromptDialog;
import com.velrania.user.module.help_center.utils.QiyuHelper;

import java.util.List;

public class SpitHistoryPresenterImpl implements SpitHistoryPresenter {

    private Activity activity;
    private SpitHistoryView view;

    public SpitHistoryPresenterImpl(Activity activity, SpitHistoryView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadHistory(final boolean isRefresh, final RefreshLayout refreshLayout) {
        // isRefresh is passed straight through as the API's boolean flag.
        SpitHistoryApi.loadSpitHistory(activity, view, isRefresh, new HttpCallback<XybJavaResponseBean<List<SpitHistoryVO>>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<List<SpitHistoryVO>> data) {
                if (data.getCode() == 200) {
                    view.setHistory(data.getData());
                } else {
                    ResponseErrorHandler.handleError(activity, data);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // refreshLayout is captured, so the caller must pass a non-null RefreshLayout; it
                // is told to finish when the callback's onStart runs, after the base onStart.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void postFeedbackEvent() {
        SimpleResultApi.loadSimpleResult(activity, new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> data) {
                if (data.getCode() == 200) {
                    // Subscribers listen on the "FEEDBACK_EVENT" tag, and the RxFeedback payload
                    // is always 1 here; a non-200 result posts nothing and shows no error.
                    RxBus.getInstance().post("FEEDBACK_EVENT", new RxFeedback(1));
                }
            }
        });
    }

    @Override
    public void contactService() {
        // Unlike the other presenters, verified users first see a confirm dialog and the chat
        // opens only from the positive button; unverified users still get AuthPromptDialog.
        if (UserSession.isVerifiedUser()) {
            new CustomDialogNew.Builder(activity)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.not_solved_you_can_contact_the_human)
                    .setPositiveButton(R.string.immediately, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            QiyuHelper.openServiceChat(activity, 1);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        } else {
            new AuthPromptDialog(activity, view).show();
        }
    }

    @Override
    public void markUseful(final SpitHistoryVO spitVO, final int isUseful) {
        // The request carries the current user id from UserSession and the item's id; the item is
        // changed only after the server returns 200, so a failed request leaves the list as it
        // was.
        ProblemUsefulApi.submitProblemUseful(activity, view, true, UserSession.getUid(activity), spitVO.getId(), isUseful,
                new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> data) {
                        if (data.getCode() == 200) {
                            // Only 1 marks the item useful; any other value, such as 0 or 2, sets
                            // it to false. The object is updated in place and upDataList asks the
                            // view to redraw.
                            if (isUseful == 1)
                                spitVO.setUseful(true);
                            else
                                spitVO.setUseful(false);
                            view.upDataList();
                        } else {
                            ResponseErrorHandler.handleError(activity, data);
                        }
                    }
                });
    }
}
