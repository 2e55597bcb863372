/*
 * Binds the activity's title, empty-state view, list and refresh layout from a root view, and
 * routes clicks on the back area to onViewClicked. The one-argument constructor uses the window's
 * decor view, so the layout must be set before it runs. unbind nulls the fields, removes the back
 * listener through the saved view and clears the target, so calling it twice throws.
 */
package com.velrania.user.module.reg.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class ErrorActivity_ViewBinding implements Unbinder {
    private ErrorActivity target;

    /**
     * Kept because the back area has no field on the activity, and unbind needs this reference to
     * remove the listener.
     */
    private View viewLlyBack;

    @UiThread
    public ErrorActivity_ViewBinding(ErrorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ErrorActivity_ViewBinding(final ErrorActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        viewLlyBack = view;
        // The debouncing listener ignores a repeat click that arrives before its posted re-enable
        // step runs, so a double tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because onViewClicked takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ErrorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llyEmpty = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        viewLlyBack.setOnClickListener(null);
        viewLlyBack = null;
    }
}
