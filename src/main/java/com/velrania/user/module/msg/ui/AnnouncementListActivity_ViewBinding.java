/*
 * Connects AnnouncementListActivity's four annotated views to its layout and sends lly_back clicks
 * to onViewClicked through a debouncing listener. The lookups search under the given root, which
 * defaults to the decor view. unbind clears the fields and the listener and drops the target, so
 * calling it twice throws.
 */
package com.velrania.user.module.msg.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class AnnouncementListActivity_ViewBinding implements Unbinder {
    private AnnouncementListActivity target;

    /**
     * This keeps the back view so unbind can remove its listener after the fields are cleared.
     */
    private View view2131296890;

    @UiThread
    public AnnouncementListActivity_ViewBinding(AnnouncementListActivity target) {
        // The decor view is the default root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnnouncementListActivity_ViewBinding(final AnnouncementListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception if the id is missing or has the wrong type. The
        // quoted text names the field in that exception's message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        view2131296890 = view;
        // The debouncing listener suppresses rapid repeat taps on the back row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnouncementListActivity target = this.target;
        // A null target means the bindings were already cleared, and a second call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.empty = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // The listener captures the activity, so it is removed to stop the view from holding the
        // activity after unbind.
        view2131296890.setOnClickListener(null);
        view2131296890 = null;
    }
}
