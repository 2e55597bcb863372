/*
 * Connects TempEmptyActivity's tvTitle and empty fields to their views and sends taps on the back
 * area to onViewClicked(); unbind() undoes both and can run only once.
 */
package com.velrania.user.module.common.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.DorvabexEmptyView;
import com.velrania.user.R;

public class TempEmptyActivity_ViewBinding implements Unbinder {
    private TempEmptyActivity target;

    private View viewBack;

    @UiThread
    public TempEmptyActivity_ViewBinding(TempEmptyActivity target) {
        // Looks the views up from the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TempEmptyActivity_ViewBinding(final TempEmptyActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
        // Fails with the method name in the message if the layout has no lly_back view.
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        viewBack = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a burst of taps calls
        // onViewClicked() once.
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
        TempEmptyActivity target = this.target;
        // A second unbind() throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.empty = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
