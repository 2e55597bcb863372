/*
 * Links ProfessionListActivity's annotated fields to views in its inflated layout and sends clicks
 * on the back row to its onClick(); unbind undoes both. The one-argument constructor searches the
 * window's decor view, so it works only after setContentView has run.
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

public class ProfessionListActivity_ViewBinding implements Unbinder {
    private ProfessionListActivity target;

    /**
     * Kept so unbind can remove the click listener, because that listener holds the activity.
     */
    private View llyBackView;

    @UiThread
    public ProfessionListActivity_ViewBinding(ProfessionListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfessionListActivity_ViewBinding(final ProfessionListActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout, and the description text names the field and
        // the method in that error.
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
        target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
        llyBackView = view;
        // The debouncing listener drops a repeat click in the same main-thread pass, so a double
        // tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.lly_empty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'lly_empty'", LinearLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfessionListActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lly_back = null;
        target.tv_title = null;
        target.toolbar = null;
        target.lly_empty = null;
        target.recycler_view = null;

        llyBackView.setOnClickListener(null);
        llyBackView = null;
    }
}
