/*
 * Connects the project editing screen's views to the activity's fields and sends clicks on five of
 * them (back, right-hand title text, start time row, end time row, delete row) to the activity's
 * single onClick method. The constructor looks up each id under a root view, casts the result to
 * the field's type, and keeps its own reference to every clickable view. unbind later uses those
 * references to detach the listeners after clearing the activity's fields. It works only once per
 * binding object.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class EditProjectActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so a null value marks a binding that has
     * already been released.
     */
    private EditProjectActivity target;

    /**
     * These copies of the clickable views survive the clearing of the activity's fields, so unbind
     * can still reach each view and remove its listener.
     */
    private View llyBackView;
    private View tvRightView;
    private View llyStartTimeView;
    private View llyEndTimeView;
    private View llyProjectDeleteView;

    @UiThread
    public EditProjectActivity_ViewBinding(EditProjectActivity target) {
        // With no explicit root, the window's decor view is searched, so any id in the activity's
        // content layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditProjectActivity_ViewBinding(final EditProjectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout. The description string
        // names the field and method for that error message, so a layout edit that drops an id
        // fails here at once.
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
        // castView checks that the found view really is a LinearLayout and reports the same field
        // name if it is not.
        target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
        llyBackView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that need no click handling use findRequiredViewAsType, which does the lookup and
        // the type check in one call.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_start_time, "field 'lly_start_time' and method 'onClick'");
        target.lly_start_time = Utils.castView(view, R.id.lly_start_time, "field 'lly_start_time'", LinearLayout.class);
        llyStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_end_time, "field 'lly_end_time' and method 'onClick'");
        target.lly_end_time = Utils.castView(view, R.id.lly_end_time, "field 'lly_end_time'", LinearLayout.class);
        llyEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ev_project_name = Utils.findRequiredViewAsType(source, R.id.ev_project_name, "field 'ev_project_name'", EditText.class);
        target.ev_project_zz = Utils.findRequiredViewAsType(source, R.id.ev_project_zz, "field 'ev_project_zz'", EditText.class);
        target.et_project_ms = Utils.findRequiredViewAsType(source, R.id.et_project_ms, "field 'et_project_ms'", EditText.class);
        target.tv_project_ms_num = Utils.findRequiredViewAsType(source, R.id.tv_project_ms_num, "field 'tv_project_ms_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_project_delete, "field 'lly_project_delete' and method 'onClick'");
        target.lly_project_delete = Utils.castView(view, R.id.lly_project_delete, "field 'lly_project_delete'", LinearLayout.class);
        llyProjectDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The binding is read into a local and nulled before anything is cleared. A second call
        // then finds null and throws instead of clearing again.
        EditProjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lly_back = null;
        target.tv_title = null;
        target.tv_right = null;
        target.toolbar = null;
        target.tv_start_time = null;
        target.lly_start_time = null;
        target.tv_end_time = null;
        target.lly_end_time = null;
        target.ev_project_name = null;
        target.ev_project_zz = null;
        target.et_project_ms = null;
        target.tv_project_ms_num = null;
        target.lly_project_delete = null;

        // The listeners are removed through the saved views because the activity's fields were
        // nulled above.
        llyBackView.setOnClickListener(null);
        llyBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        llyStartTimeView.setOnClickListener(null);
        llyStartTimeView = null;
        llyEndTimeView.setOnClickListener(null);
        llyEndTimeView = null;
        llyProjectDeleteView.setOnClickListener(null);
        llyProjectDeleteView = null;
    }
}
