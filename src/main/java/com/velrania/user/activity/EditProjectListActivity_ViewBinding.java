/*
 * Connects the project-experience list screen's views to the activity's fields and sends clicks on
 * the back row and the empty-state row to the activity's onClick. The constructor finds each
 * required view under the root, casts it, and saves both clickable views. unbind nulls the
 * activity's fields, then uses the saved views to remove their listeners. A second call to unbind
 * throws IllegalStateException.
 */
package com.velrania.user.activity;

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
    /**
     * Nulled by unbind, which is how a second unbind call is detected.
     */
    private EditProjectListActivity target;

    private View llyBackView;
    private View llyProjectEmptyView;

    @UiThread
    public EditProjectListActivity_ViewBinding(EditProjectListActivity target) {
        // Searches the whole window's decor view when the caller gives no root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditProjectListActivity_ViewBinding(final EditProjectListActivity target, View source) {
        this.target = target;

        View view;
        // Throws if lly_back is absent, naming both the field and onClick in the message.
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
        target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
        llyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The empty-state row is clickable, so it gets a saved reference and a debouncing listener
        // like the back row.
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
        // Clearing the target before the fields makes a repeated call fail fast instead of
        // clearing twice.
        EditProjectListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lly_back = null;
        target.tv_title = null;
        target.toolbar = null;
        target.lly_project_empty = null;
        target.recycler_view = null;

        // Listeners are removed through the saved views, since the activity's fields are already
        // null at this point.
        llyBackView.setOnClickListener(null);
        llyBackView = null;
        llyProjectEmptyView.setOnClickListener(null);
        llyProjectEmptyView = null;
    }
}
