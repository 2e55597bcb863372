/*
 * Binds PostJobHistoryActivity's back area, title, toolbar, tabs and pager to its fields, and
 * sends back-area clicks to onClick. unbind clears the fields and the listener and can run once.
 * The one-argument constructor searches the window's decor view.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class PostJobHistoryActivity_ViewBinding implements Unbinder {
    private PostJobHistoryActivity target;
    private View llyBackView;

    @UiThread
    public PostJobHistoryActivity_ViewBinding(PostJobHistoryActivity target) {
        // The decor view contains the content layout, so binding works only after setContentView,
        // as the activity does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostJobHistoryActivity_ViewBinding(final PostJobHistoryActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if lly_back is missing; the text names the field and the click method
        // for the error.
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
        target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
        llyBackView = view;
        // The debouncing listener filters rapid repeat taps and passes the clicked view on, so
        // onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The other views are only looked up and cast, with no listeners attached.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostJobHistoryActivity target = this.target;
        // A null target means the bindings were already cleared, so repeating unbind is reported,
        // not ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lly_back = null;
        target.tv_title = null;
        target.toolbar = null;
        target.tabs = null;
        target.viewpager = null;

        // Removing the listener drops its reference to the activity held by the back view.
        llyBackView.setOnClickListener(null);
        llyBackView = null;
    }
}
