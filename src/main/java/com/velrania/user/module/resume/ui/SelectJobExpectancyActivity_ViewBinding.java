/*
 * Connects SelectJobExpectancyActivity's view fields and click handler to its layout, and can
 * later undo that. The constructor finds each required view by id in the source view, assigns it
 * to the matching field, and sends clicks on lly_back and tv_right to the activity's onClick.
 * unbind clears those fields and listeners and may run only once.
 */
package com.velrania.user.module.resume.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.FlowLayout;
import com.velrania.user.R;

/**
 * Holds the activity until unbind, which sets it to null to mark the bindings as cleared.
 */
public class SelectJobExpectancyActivity_ViewBinding implements Unbinder {
    private SelectJobExpectancyActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View backView;
    private View rightView;

    @UiThread
    public SelectJobExpectancyActivity_ViewBinding(SelectJobExpectancyActivity target) {
        // With no explicit source view, lookups search the activity window's decor view, which
        // contains its whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectJobExpectancyActivity_ViewBinding(final SelectJobExpectancyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the id is absent,
        // so a layout missing one of these ids stops binding at once.
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
        target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
        backView = view;
        // A DebouncingOnClickListener keeps rapid repeated taps on back or save from each reaching
        // onClick.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        rightView = view;
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
        target.tv_max_num = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tv_max_num'", TextView.class);
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
        target.lly_flowlayout = Utils.findRequiredViewAsType(source, R.id.lly_flowlayout, "field 'lly_flowlayout'", LinearLayout.class);
        target.elv = Utils.findRequiredViewAsType(source, R.id.elv, "field 'elv'", ExpandableListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectJobExpectancyActivity target = this.target;
        // A second unbind throws instead of running again on already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lly_back = null;
        target.tv_title = null;
        target.tv_right = null;
        target.toolbar = null;
        target.tv_select_num = null;
        target.tv_max_num = null;
        target.flowlayout = null;
        target.lly_flowlayout = null;
        target.elv = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        backView.setOnClickListener(null);
        backView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
