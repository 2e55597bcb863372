/*
 * Connects HxMsgListActivity's title view and back button to its layout, and unbind undoes that.
 * Construct it after the activity's content view is set, because every lookup throws when its view
 * is missing.
 */
package com.velrania.user.module.msg.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

/**
 * Binds the title and the back button (onViewClicked). All lookups are required.
 */
public class HxMsgListActivity_ViewBinding implements Unbinder {
    private HxMsgListActivity target;

    private View viewLlyBack;

    @UiThread
    public HxMsgListActivity_ViewBinding(HxMsgListActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HxMsgListActivity_ViewBinding(final HxMsgListActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        viewLlyBack = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // dispatched, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HxMsgListActivity target = this.target;
        // A second call to unbind fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        viewLlyBack.setOnClickListener(null);
        viewLlyBack = null;
    }
}
