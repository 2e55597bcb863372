/*
 * Fills StartAdDetailActivity's five view fields from its layout. Clicks on both the back area and
 * the share button go to the same onViewClicked, which tells them apart by view id. unbind clears
 * the fields, removes both listeners, and can run only once.
 */
package com.velrania.user.module.start.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.velrania.user.R;

public class StartAdDetailActivity_ViewBinding implements Unbinder {
    private StartAdDetailActivity target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners.
     */
    private View backView;
    private View shareView;

    @UiThread
    public StartAdDetailActivity_ViewBinding(StartAdDetailActivity target) {
        // This constructor searches the activity's window decor view, so it covers the whole
        // content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartAdDetailActivity_ViewBinding(final StartAdDetailActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
        target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                // The clicked view is passed on so that onViewClicked can switch on its id.
                target.onViewClicked(p);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // initView later replaces this field with its own findViewById lookup of the same id.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartAdDetailActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llyBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.toolbar = null;
        target.webview = null;

        // Removing both listeners drops the references to the activity that their closures hold.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
