/*
 * A bottom popup for sharing a questionnaire link to QQ or WEIXIN. show builds the share content
 * from the evaluation's token and the current user, opens the popup and dims the activity window.
 * A tap on a share row sends the content through the share library with the caller's listener and
 * then closes the popup. Cancel only closes it, and onDismiss restores full window opacity on any
 * dismissal.
 */
package com.velrania.user.module.practice_evaluation.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvabex.utils.PopupHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.velrania.user.R;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;

public class InviteSharePopup implements PopupWindow.OnDismissListener, View.OnClickListener {
    private final PopupHelper popupWindow;
    private final Activity activity;
    private final UMShareListener shareListener;
    /**
     * Null until show runs, so shareTo must only be reachable after show.
     */
    private UMWeb shareWeb;

    public InviteSharePopup(Activity activity, View parent, UMShareListener shareListener) {
        this.activity = activity;
        this.shareListener = shareListener;
        View view = View.inflate(activity, R.layout.view_pop_invite, null);
        // The popup spans the full width and wraps its height.
        popupWindow = new PopupHelper(parent, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.anim_popup_from_bottom);
        // Dismissal from any path, such as a share, cancel or the popup's own close, ends in
        // onDismiss and undims the window.
        popupWindow.getPopupWindow().setOnDismissListener(this);
        LinearLayout llyQq = (LinearLayout) view.findViewById(R.id.lly_qq);
        LinearLayout llyWeixin = (LinearLayout) view.findViewById(R.id.lly_weixin);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        llyQq.setOnClickListener(this);
        llyWeixin.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void shareTo(SHARE_MEDIA shareMedia) {
        new ShareAction(activity).setPlatform(shareMedia)
                .withMedia(shareWeb)//分享的内容
                .setCallback(shareListener)//回调监听器
                .share();
        // Closes the popup right after share() is called, without waiting for the share callback.
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Clicks from other views are ignored.
        switch (view.getId()) {
            case R.id.lly_qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.lly_weixin:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Resets the alpha that show lowered to 0.3.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }

    private void dismiss() {
        popupWindow.dismissPopup();
    }

    public void show(EvaluationVO evaluation) {
        UMImage thumb =  new UMImage(activity, R.drawable.ic_launcher);
        // The token is appended after "token=" as given, so questionnaireUrl must already end in a
        // query separator, e.g. base ".../q?" with token "abc" gives ".../q?token=abc".
        shareWeb = new UMWeb(ServerUrls.questionnaireUrl + "token="+evaluation.getToken());
        shareWeb.setThumb(thumb);  //缩略图
        // Title and description read the current user from UserSession each time show is called.
        shareWeb.setTitle(UserSession.getCurrentUser(activity).getSchool_name()  + "学校实践教学实习生评价调查问卷");//标题
        shareWeb.setDescription("请您对" + UserSession.getCurrentUser(activity).getNickname() + "同学实习期间的表现进行评价");//描述
        popupWindow.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the host window while the popup is up; onDismiss sets it back to 1.
        params.alpha = 0.3f;
        activity.getWindow().setAttributes(params);
    }
}
