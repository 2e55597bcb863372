/*
 * Binds WorkResumeActivity's title and score text views into its fields. It also attaches
 * debounced click listeners to the back, resume and send views, and all three call onViewClicked,
 * which tells them apart by id. The three clickable views are held only in this binder so that
 * unbind can detach their listeners, because the activity keeps no field for them. unbind may be
 * called once and throws if called again.
 */
package com.velrania.user.module.resume.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class WorkResumeActivity_ViewBinding implements Unbinder {
    private WorkResumeActivity target;

    private View llyBackView;
    private View rlyResumeView;
    private View rlyResumeSendView;

    @UiThread
    public WorkResumeActivity_ViewBinding(WorkResumeActivity target) {
        // Searches the activity's whole decor view, so setContentView must have run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkResumeActivity_ViewBinding(final WorkResumeActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvResumeNum = Utils.findRequiredViewAsType(source, R.id.tv_resume_num, "field 'tvResumeNum'", TextView.class);
        // Only a method is bound for this id, so the view is found but is neither cast nor stored
        // on the activity.
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        llyBackView = view;
        // Each listener forwards the clicked view itself, which lets onViewClicked switch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_resume, "method 'onViewClicked'");
        rlyResumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_resume_send, "method 'onViewClicked'");
        rlyResumeSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkResumeActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvResumeNum = null;

        // Dropping the listeners releases the anonymous classes that reference the activity.
        llyBackView.setOnClickListener(null);
        llyBackView = null;
        rlyResumeView.setOnClickListener(null);
        rlyResumeView = null;
        rlyResumeSendView.setOnClickListener(null);
        rlyResumeSendView = null;
    }
}
