/*
 * Handles the HTTP result of the career-talk sign-up check that SignUpClickListener starts. It
 * reads the owning activity and the detail bean through the listener it is given. When the request
 * starts, it opens the career-talk page. When the request succeeds, it shows either the server
 * error or a success toast.
 */
package com.velrania.user.base.ui;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.preach_meeting.ui.PreachMeetingActivity;

class SignUpCallback extends HttpCallback<XybJavaResponseBean<Object>> {
    final SignUpClickListener clickListener;

    SignUpCallback(SignUpClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Any response code other than 200 goes to the shared error handler, so a 500 shows that
     * handler's error; only exactly 200 shows the success toast.
     */
    @Override
    public void onSuccess(XybJavaResponseBean<Object> objectXybJavaResponseBean) {
        if (objectXybJavaResponseBean.getCode() != 200) {
            ResponseErrorHandler.showError(clickListener.owner.activity, objectXybJavaResponseBean);
        } else {
            clickListener.owner.toast("报名成功");
        }
    }

    /**
     * The meeting page opens as soon as the request starts, before the result is known, so it
     * opens whether the sign-up later succeeds or fails.
     */
    @Override
    public void onStart() {
        super.onStart();
        PreachMeetingActivity.startActivity(clickListener.owner.activity, clickListener.detailForCodeBean.getCareerTalkId());
    }
}
