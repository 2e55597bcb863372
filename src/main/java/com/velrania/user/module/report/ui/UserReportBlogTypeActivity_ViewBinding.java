/*
 * Binds UserReportBlogTypeActivity's views. The constructor finds each field's view by id under a
 * root view and wires the back row's click to onViewClicked; unbind reverses that. unbind may run
 * only once after construction, and a second call throws.
 */
package com.velrania.user.module.report.ui;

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

public class UserReportBlogTypeActivity_ViewBinding implements Unbinder {
    private UserReportBlogTypeActivity target;
    private View llyBackView;

    @UiThread
    public UserReportBlogTypeActivity_ViewBinding(UserReportBlogTypeActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserReportBlogTypeActivity_ViewBinding(final UserReportBlogTypeActivity _target,
            View source) {
        target = _target;
        View view;
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
        _target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
        llyBackView = view;
        // The listener is debounced, so rapid repeat taps on the back row are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                _target.onViewClicked();
            }
        });
        _target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        _target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        _target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
                                   RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserReportBlogTypeActivity _target = target;
        // target doubles as the bound flag: null means unbind already ran.
        if (_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        _target.llyBack = null;
        _target.tvTitle = null;
        _target.toolbar = null;
        _target.recyclerView = null;

        // The back row's view is held separately, so its listener can still be detached after
        // llyBack is nulled above.
        llyBackView.setOnClickListener(null);
        llyBackView = null;
    }
}
