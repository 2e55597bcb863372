/*
 * Shows a bottom menu with report and cancel entries for one piece of content. show stores the
 * content's type, id and author in fields and then opens the menu. A tap on the report entry
 * starts UserReportDetailActivity with those three values as extras, so show must run before any
 * tap for the extras to be current.
 */
package com.velrania.user.common.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvabex.weight.BottomMenuPopup;
import com.velrania.user.R;
import com.velrania.user.module.report.ui.UserReportDetailActivity;

/**
 * Bottom menu on someone else's content with a single entry, "举报", that opens the report form
 * for that content: TYPE is the kind of content (2 reply, 5 question, 6 dynamic, ...), REPORT_ID
 * its id and REPORT_UID its author.
 */
public class ReportPopup extends BottomMenuPopup {

    private int type;
    private String id;
    private String uid;

    public ReportPopup(Activity activity, View anchorView) {
        super(activity, anchorView, R.layout.view_pop_report, R.id.tv_report, R.id.tv_cancel);
    }

    public void show(int type, String id, String uid) {
        this.type = type;
        this.id = id;
        this.uid = uid;
        showPopup();
    }

    @Override
    protected void onItemClick(int viewId) {
        // Taps with any other id, such as tv_cancel, do nothing here.
        if (viewId == R.id.tv_report) {
            Intent intent = new Intent(activity, UserReportDetailActivity.class);
            intent.putExtra("TYPE", type);
            intent.putExtra("REPORT_ID", id);
            intent.putExtra("REPORT_UID", uid);
            activity.startActivity(intent);
        }
    }
}
