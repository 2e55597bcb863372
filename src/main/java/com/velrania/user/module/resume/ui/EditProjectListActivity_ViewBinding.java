/*
 * Binds EditProjectListActivity's views and click handlers. The constructor looks up each view by
 * id under the source view, casts it into the activity's fields, and sends clicks on the back and
 * empty-placeholder views to the activity's onClick through a debouncing listener. unbind reverses
 * this by clearing the fields and detaching both listeners, and it may run only once, because a
 * second call throws.
 */
package com.velrania.user.module.resume.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class EditProjectListActivity_ViewBinding implements Unbinder {
    private EditProjectListActivity target;

    /**
     * The two click-bound views are kept so that unbind can remove their listeners.
     */
    private View llyBackView;
    private View llyProjectEmptyView;

    @UiThread
    public EditProjectListActivity_ViewBinding(EditProjectListActivity target) {
        // Uses the window's decor view as the root, so the lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditProjectListActivity_ViewBinding(final EditProjectListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing; the description string names both the
        // field and the click method for that error.
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
        target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
        llyBackView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // finished posting, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.lly_project_empty, "field 'lly_project_empty' and method 'onClick'");
        target.lly_project_empty = Utils.castView(view, R.id.lly_project_empty, "field 'lly_project_empty'", LinearLayout.class);
        llyProjectEmptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditProjectListActivity target = this.target;
        // target is cleared first, so any later unbind call fails here instead of clearing views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lly_back = null;
        target.tv_title = null;
        target.toolbar = null;
        target.lly_project_empty = null;
        target.recycler_view = null;

        // Detaches the listeners so the views no longer hold the activity through the anonymous
        // click callbacks.
        llyBackView.setOnClickListener(null);
        llyBackView = null;
        llyProjectEmptyView.setOnClickListener(null);
        llyProjectEmptyView = null;
    }
}
