/*
 * Drives the help center screen: it loads the common-problem list, the problem categories, each
 * category's problems and an unread feedback count, and opens the SpitActivity screen, a hotline
 * dialog or a service chat. Every load goes through an API helper with the stored Activity and
 * HelpCenterView and, on code 200, pushes the data to the matching view setter; other codes go to
 * ResponseErrorHandler. Access to the chat depends on UserSession.isVerifiedUser, with
 * AuthPromptDialog shown otherwise. No state beyond the activity and view is kept, so the shown
 * code imposes no order on these calls.
 */
package com.velrania.user.help.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.CallUtils;
import com.dorvabex.weight.CustomDialogNew;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.helpcenter.api.IdNameListApi;
import com.velrania.user.helpcenter.api.IdNameListByTypeApi;
import com.velrania.user.helpcenter.api.IntegerValueApi;
import com.velrania.user.helpcenter.api.ProblemCategoryApi;
import com.velrania.user.help.view.HelpCenterPresenter;
import com.velrania.user.help.view.HelpCenterView;
import com.velrania.user.module.help_center.ui.SpitActivity;
import com.velrania.user.module.help_center.utils.AuthPromptDialog;
import com.velrania.user.module.help_center.utils.QiyuHelper;

import java.util.List;

public class HelpCenterPresenterImpl implements HelpCenterPresenter {

    private Activity activity;
    private HelpCenterView view;

    public HelpCenterPresenterImpl(Activity activity, HelpCenterView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadCommonProblems() {
        IdNameListApi.loadIdNameList(activity, view, true, new HttpCallback<XybJavaResponseBean<List<Id8NameVO>>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<List<Id8NameVO>> response) {
                if (response.getCode() == 200) {
                    view.setCommonProblemList(response.getData());
                } else {
                    ResponseErrorHandler.handleError(activity, response);
                }
            }
        });
    }

    @Override
    public void loadProblemTypes() {
        ProblemCategoryApi.loadProblemCategories(activity, view, false, new HttpCallback<XybJavaResponseBean<List<Id8NameVO>>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<List<Id8NameVO>> response) {
                if (response.getCode() == 200) {
                    view.setProblemTypeList(response.getData());
                } else {
                    ResponseErrorHandler.handleError(activity, response);
                }
            }
        });
    }

    @Override
    public void openSpit() {
        Intent intent = new Intent(activity, SpitActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void callServiceCenter() {
        // The number is read from a string resource once and shown as the dialog title; the same
        // value is dialed when the user confirms, so the displayed and dialed numbers cannot
        // differ. The listener can capture it because it is never reassigned.
        String phoneNum = activity.getString(R.string.service_center_mobile_num);
        new CustomDialogNew.Builder(activity)
                .setTitle(phoneNum)
                .setMessage(R.string.xyb_service_center)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the call starts; the cancel button only
                        // dismisses.
                        dialog.dismiss();
                        CallUtils.call(activity, phoneNum);
                    }
                })
                .create().show();
    }

    @Override
    public void openFeedback() {
        // No feedback screen opens here: verified users go straight to QiyuHelper's service chat
        // and all others see AuthPromptDialog.
        if (UserSession.isVerifiedUser()) {
            QiyuHelper.openServiceChat(activity, 1);
        } else {
            new AuthPromptDialog(activity, view).show();
        }
    }

    @Override
    public void loadFeedbackUnread() {
        // Same endpoint as FeedbackPresenterImpl.loadUnreadInfo; here the count goes to
        // setFeedbackUnreadInfo.
        IntegerValueApi.loadIntegerValue(activity, view, false, new HttpCallback<XybJavaResponseBean<Integer>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Integer> data) {
                if (data.getCode() == 200) {
                    view.setFeedbackUnreadInfo(data.getData());
                } else {
                    ResponseErrorHandler.handleError(activity, data);
                }
            }
        });
    }

    @Override
    public void loadProblemList(final int groupPosition, final Id8NameVO problemType) {
        // groupPosition and problemType are captured so each response is matched back to the group
        // that asked for it, even if several groups load at once and reply out of order;
        // problemType must be non-null because its id is read before the request.
        IdNameListByTypeApi.loadIdNameListByType(activity, view, true, problemType.getId(), new HttpCallback<XybJavaResponseBean<List<Id8NameVO>>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<List<Id8NameVO>> data) {
                if (data.getCode() == 200) {
                    view.setProblemList(groupPosition, problemType, data.getData());
                } else {
                    ResponseErrorHandler.handleError(activity, data);
                }
            }
        });
    }
}
