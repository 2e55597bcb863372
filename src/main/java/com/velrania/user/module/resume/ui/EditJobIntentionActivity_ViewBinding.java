/*
 * Connects EditJobIntentionActivity's view fields and click handling to a root view, and undoes
 * that again. The constructor looks up each id under source and stores the cast view in the
 * target's field. For each clickable view it also keeps the view and attaches a debouncing
 * listener that forwards to target.onClick. unbind clears the fields and listeners in return, and
 * may run only once.
 */
package com.velrania.user.module.resume.ui;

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

public class EditJobIntentionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a second call.
     */
    private EditJobIntentionActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners after the target's fields
     * have been nulled.
     */
    private View llyBackView;
    private View tvRightView;
    private View llyJobTypeView;
    private View llyJobExpectancyView;
    private View llyJobAppliedView;
    private View llyJobPlaceView;
    private View llyJobJoinTimeView;
    private View llyJobSalaryView;

    @UiThread
    public EditJobIntentionActivity_ViewBinding(EditJobIntentionActivity target) {
        // Uses the window's decor view as root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditJobIntentionActivity_ViewBinding(final EditJobIntentionActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the id is not found under source; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
        target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
        llyBackView = view;
        // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_title, toolbar and the text rows are looked up and cast in one step, since they get
        // no listener.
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
        target.tv_job_type = Utils.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tv_job_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_job_type, "field 'lly_job_type' and method 'onClick'");
        target.lly_job_type = Utils.castView(view, R.id.lly_job_type, "field 'lly_job_type'", LinearLayout.class);
        llyJobTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_job_expectancy = Utils.findRequiredViewAsType(source, R.id.tv_job_expectancy, "field 'tv_job_expectancy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_job_expectancy, "field 'lly_job_expectancy' and method 'onClick'");
        target.lly_job_expectancy = Utils.castView(view, R.id.lly_job_expectancy, "field 'lly_job_expectancy'", LinearLayout.class);
        llyJobExpectancyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_job_applied = Utils.findRequiredViewAsType(source, R.id.tv_job_applied, "field 'tv_job_applied'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_job_applied, "field 'lly_job_applied' and method 'onClick'");
        target.lly_job_applied = Utils.castView(view, R.id.lly_job_applied, "field 'lly_job_applied'", LinearLayout.class);
        llyJobAppliedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ev_job_salary = Utils.findRequiredViewAsType(source, R.id.ev_job_salary, "field 'ev_job_salary'", EditText.class);
        target.tv_job_place = Utils.findRequiredViewAsType(source, R.id.tv_job_place, "field 'tv_job_place'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_job_place, "field 'lly_job_place' and method 'onClick'");
        target.lly_job_place = Utils.castView(view, R.id.lly_job_place, "field 'lly_job_place'", LinearLayout.class);
        llyJobPlaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_job_join_time = Utils.findRequiredViewAsType(source, R.id.tv_job_join_time, "field 'tv_job_join_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_job_join_time, "field 'lly_job_join_time' and method 'onClick'");
        target.lly_job_join_time = Utils.castView(view, R.id.lly_job_join_time, "field 'lly_job_join_time'", LinearLayout.class);
        llyJobJoinTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a click handler is attached here; the activity has no field for this row.
        view = Utils.findRequiredView(source, R.id.lly_job_salary, "method 'onClick'");
        llyJobSalaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy is taken so the fields can still be cleared after this.target is set to
        // null.
        EditJobIntentionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before anything else, so a repeat call throws instead of clearing twice.
        this.target = null;

        // The activity's view fields are nulled so they no longer refer to views after unbinding.
        target.lly_back = null;
        target.tv_title = null;
        target.tv_right = null;
        target.toolbar = null;
        target.tv_job_type = null;
        target.lly_job_type = null;
        target.tv_job_expectancy = null;
        target.lly_job_expectancy = null;
        target.tv_job_applied = null;
        target.lly_job_applied = null;
        target.ev_job_salary = null;
        target.tv_job_place = null;
        target.lly_job_place = null;
        target.tv_job_join_time = null;
        target.lly_job_join_time = null;

        // Each listener is removed so the views stop calling back into the activity, then the
        // stored view is dropped.
        llyBackView.setOnClickListener(null);
        llyBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        llyJobTypeView.setOnClickListener(null);
        llyJobTypeView = null;
        llyJobExpectancyView.setOnClickListener(null);
        llyJobExpectancyView = null;
        llyJobAppliedView.setOnClickListener(null);
        llyJobAppliedView = null;
        llyJobPlaceView.setOnClickListener(null);
        llyJobPlaceView = null;
        llyJobJoinTimeView.setOnClickListener(null);
        llyJobJoinTimeView = null;
        llyJobSalaryView.setOnClickListener(null);
        llyJobSalaryView = null;
    }
}
