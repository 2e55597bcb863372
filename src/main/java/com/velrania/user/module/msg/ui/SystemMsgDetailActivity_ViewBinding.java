/*
 * Binds SystemMsgDetailActivity's five view fields and sends back-view clicks, together with the
 * clicked view, to onViewClicked; unbind reverses both.
 */
package com.velrania.user.module.msg.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.velrania.user.R;

public class SystemMsgDetailActivity_ViewBinding implements Unbinder {
    private SystemMsgDetailActivity target;
    private View backView;

    @UiThread
    public SystemMsgDetailActivity_ViewBinding(SystemMsgDetailActivity target) {
        // Uses the window decor view as the root, so every id in the content is reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemMsgDetailActivity_ViewBinding(final SystemMsgDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // Typed as the smtt SDK WebView imported here, so a platform WebView in the layout would
        // fail this lookup.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        // Plain findRequiredView with no cast, because the field is declared as View.
        target.vLineShadow = Utils.findRequiredView(source, R.id.v_line_shadow, "field 'vLineShadow'");
        view =Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view along, since onViewClicked switches on its id.
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMsgDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields, so a second unbind throws at the check above.
        this.target = null;

        target.tvTitle = null;
        target.tvContentTitle = null;
        target.tvTime = null;
        target.webview = null;
        target.vLineShadow = null;

        // Clearing the listener releases the final target captured by the click callback.
        backView.setOnClickListener(null);
        backView = null;
    }
}
