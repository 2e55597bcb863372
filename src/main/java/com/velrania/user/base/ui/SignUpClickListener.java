/*
 * Click handler for the "一键报名" button of the meeting share dialog. It closes the dialog, then
 * either runs the career-talk check, whose result SignUpCallback handles, or sends a user who is
 * not logged in to the login page. It keeps the owning activity, the dialog and the detail bean so
 * that the callback can reach them.
 */
package com.velrania.user.base.ui;

import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.preach.api.CareerTalkCheckApi;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.preach_meeting.entity.DetailForCodeBean;
import com.velrania.user.module.preach_meeting.view.MeetingShareDialog;

class SignUpClickListener implements MeetingShareDialog.ShareActionListener {
    final XybBug5497Activity owner;
    final MeetingShareDialog dialog;
    final DetailForCodeBean detailForCodeBean;

    SignUpClickListener(XybBug5497Activity owner, MeetingShareDialog dialog, DetailForCodeBean detailForCodeBean) {
        this.owner = owner;
        this.dialog = dialog;
        this.detailForCodeBean = detailForCodeBean;
    }

    /**
     * The dialog is dismissed before the session check, so it closes on both paths.
     */
    @Override
    public void onGoClick() {
        dialog.dismiss();
        boolean hasSession = UserSession.isLoggedIn(owner.context);
        if (hasSession) {
            // owner is passed both as its Activity and as itself, the BaseView the API works with,
            // and the callback receives this listener to reach the activity and the career-talk
            // id.
            CareerTalkCheckApi.check(owner.activity, owner, true, detailForCodeBean.getCareerTalkId(), new SignUpCallback(this));
        } else {
            LoginActivity.startActivity(owner.activity, 1);
        }
    }

}
