/*
 * Puts SelectWorkPlaceActivity's layout views into its fields and sends clicks on the back area
 * and the right-hand title text to the activity's onClick. The constructor looks up each view by
 * id inside a source view and fails if any view is missing or has the wrong type. It keeps the two
 * clickable views so that unbind can later detach their listeners. unbind may run only once after
 * binding: it clears the activity's fields and both listeners, then marks the binding as spent.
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

public class SelectWorkPlaceActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null, and that is how a second
     * unbind call is detected.
     */
    private SelectWorkPlaceActivity target;

    /**
     * Held only so unbind can remove the click listener from the back view.
     */
    private View llyBackView;
    private View tvRightView;

    @UiThread
    public SelectWorkPlaceActivity_ViewBinding(SelectWorkPlaceActivity target) {
        // Searches the window's decor view, so ids are found anywhere in the activity window; the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectWorkPlaceActivity_ViewBinding(final SelectWorkPlaceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
        // castView checks the found view against LinearLayout and fails with the field name if the
        // type differs.
        target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
        llyBackView = view;
        // DebouncingOnClickListener forwards to doClick but ignores rapid repeat clicks, so a
        // quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are looked up and cast in a single step.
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
        target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
        target.tv_max_num = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tv_max_num'", TextView.class);
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
        target.lly_flowlayout = Utils.findRequiredViewAsType(source, R.id.lly_flowlayout, "field 'lly_flowlayout'", LinearLayout.class);
        target.elv = Utils.findRequiredViewAsType(source, R.id.elv, "field 'elv'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectWorkPlaceActivity target = this.target;
        // A second unbind fails here instead of touching views that are already cleared.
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

        // Removing the listeners drops the anonymous classes, which hold a reference back to the
        // activity.
        llyBackView.setOnClickListener(null);
        llyBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
