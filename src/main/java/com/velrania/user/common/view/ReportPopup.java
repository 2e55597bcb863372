package com.velrania.user.common.view;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorvabex.utils.PopupHelper;
import com.velrania.user.R;
import com.velrania.user.module.report.ui.UserReportDetailActivity;

/**
 * Bottom menu on someone else's content with a single entry, "举报", that opens the report form
 * for that content: TYPE is the kind of content (2 reply, 5 question, 6 dynamic, ...), REPORT_ID
 * its id and REPORT_UID its author.
 */
public class ReportPopup implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Activity activity;
    private PopupHelper popup;
    private int type;
    private String id;
    private String uid;

    public ReportPopup(Activity activity, View anchorView) {
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.view_pop_report, null);
        popup = new PopupHelper(anchorView, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.anim_popup_from_bottom);
        popup.getPopupWindow().setOnDismissListener(this);
        contentView.findViewById(R.id.tv_report).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void show(int type, String id, String uid) {
        this.type = type;
        this.id = id;
        this.uid = uid;
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        popup.dismissPopup();
        if (v.getId() == R.id.tv_report) {
            Intent intent = new Intent(activity, UserReportDetailActivity.class);
            intent.putExtra("TYPE", type);
            intent.putExtra("REPORT_ID", id);
            intent.putExtra("REPORT_UID", uid);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
