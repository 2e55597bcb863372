/*
 * Connects EditLanguageActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the
 * activity. It also routes clicks on six views to the activity's single onClick method. unbind
 * clears those fields and removes the listeners, and it can run only once per binding.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class EditLanguageActivity_ViewBinding implements Unbinder {
    private EditLanguageActivity target;

    /**
     * These six views are kept here, apart from the activity fields, so that unbind can still
     * remove their listeners after it has nulled the fields.
     */
    private View backClickView;
    private View rightClickView;
    private View nameClickView;
    private View lasTypeClickView;
    private View rawTypeClickView;
    private View deleteClickView;

    /**
     * Uses the window's decor view as the lookup root. So the layout must already be set, as
     * onCreate does by calling setContentView before ButterKnife.bind.
     */
    @UiThread
    public EditLanguageActivity_ViewBinding(EditLanguageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditLanguageActivity_ViewBinding(final EditLanguageActivity target, View source) {
        this.target = target;

        // One local holds each clickable view in turn, so the same object is both cast into the
        // field and given the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
        target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
        backClickView = view;
        // DebouncingOnClickListener suppresses further clicks until it re-enables itself on the
        // main thread, so a quick double tap on a row reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in a single required lookup.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        rightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_name, "field 'lly_name' and method 'onClick'");
        target.lly_name = Utils.castView(view, R.id.lly_name, "field 'lly_name'", LinearLayout.class);
        nameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_las_type = Utils.findRequiredViewAsType(source, R.id.tv_las_type, "field 'tv_las_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_las_type, "field 'lly_las_type' and method 'onClick'");
        target.lly_las_type = Utils.castView(view, R.id.lly_las_type, "field 'lly_las_type'", LinearLayout.class);
        lasTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_raw_type = Utils.findRequiredViewAsType(source, R.id.tv_raw_type, "field 'tv_raw_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_raw_type, "field 'lly_raw_type' and method 'onClick'");
        target.lly_raw_type = Utils.castView(view, R.id.lly_raw_type, "field 'lly_raw_type'", LinearLayout.class);
        rawTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_delete, "field 'lly_delete' and method 'onClick'");
        target.lly_delete = Utils.castView(view, R.id.lly_delete, "field 'lly_delete'", LinearLayout.class);
        deleteClickView = view;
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
        // The binding's target is cleared first, so a second unbind call throws instead of running
        // twice.
        EditLanguageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lly_back = null;
        target.tv_title = null;
        target.tv_right = null;
        target.toolbar = null;
        target.tv_name = null;
        target.lly_name = null;
        target.tv_las_type = null;
        target.lly_las_type = null;
        target.tv_raw_type = null;
        target.lly_raw_type = null;
        target.lly_delete = null;

        // Removing the listeners keeps the views from holding the handlers that point back at the
        // activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
        rightClickView.setOnClickListener(null);
        rightClickView = null;
        nameClickView.setOnClickListener(null);
        nameClickView = null;
        lasTypeClickView.setOnClickListener(null);
        lasTypeClickView = null;
        rawTypeClickView.setOnClickListener(null);
        rawTypeClickView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
    }
}
