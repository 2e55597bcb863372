/*
 * Binds QuesInviteActivity to its layout by finding the title, tabs, pager, header list and button
 * views by id. Clicks on the back area, the search area and the invite button are all routed to
 * the activity's onViewClicked. The clicked views are kept so that unbind can detach their
 * listeners as well as clear the activity's fields. Every lookup is required, so a layout lacking
 * any of these ids fails during binding with a message naming the field or method.
 */
package com.velrania.user.module.topic.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velrania.user.R;

public class QuesInviteActivity_ViewBinding implements Unbinder {
    private QuesInviteActivity target;

    private View llyBackView;
    private View btnInviteView;
    private View llySearchView;

    @UiThread
    public QuesInviteActivity_ViewBinding(QuesInviteActivity target) {
        // With no explicit root, the window's decor view is searched, so binding must happen after
        // setContentView, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuesInviteActivity_ViewBinding(final QuesInviteActivity target, View source) {
        this.target = target;

        View view;
        view = butterknife.internal.Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
        target.llyBack = butterknife.internal.Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
        llyBackView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabs = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewpager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.rvHeaders = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_headers, "field 'rvHeaders'", RecyclerView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onViewClicked'");
        target.btnInvite = butterknife.internal.Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
        btnInviteView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The search area has no field in the activity and only its click is bound; the view is
        // kept here just so the listener can be removed later.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.lly_search, "method 'onViewClicked'");
        llySearchView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuesInviteActivity target = this.target;
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llyBack = null;
        target.tvTitle = null;
        target.tabs = null;
        target.viewpager = null;
        target.rvHeaders = null;
        target.btnInvite = null;

        // Each listener captures the activity, so detaching them keeps the views from calling into
        // it after unbinding.
        llyBackView.setOnClickListener(null);
        llyBackView = null;
        btnInviteView.setOnClickListener(null);
        btnInviteView = null;
        llySearchView.setOnClickListener(null);
        llySearchView = null;
    }
}
