/*
 * Binds the views of a JobSpecialListActivity layout into the activity's fields and wires a tap on
 * the back row to its onViewClicked, then undoes both in unbind. The constructor must run after
 * the activity's content view is set, because every lookup is required and fails if its id is
 * absent. unbind may run only once per binding.
 */
package com.velrania.user.module.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class JobSpecialListActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which nulls it and uses that null to detect a second call.
     */
    private JobSpecialListActivity target;

    /**
     * Kept so unbind can remove the click listener set on the back row.
     */
    private View viewLlyBack;

    @UiThread
    public JobSpecialListActivity_ViewBinding(JobSpecialListActivity target) {
        // With no explicit root, lookups search the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobSpecialListActivity_ViewBinding(final JobSpecialListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException, quoting the field description, if the id is
        // missing or the view has another type. A layout change therefore fails here rather than
        // as a later null field.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
        target.rvPostJob = Utils.findRequiredViewAsType(source, R.id.rv_post_job, "field 'rvPostJob'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvImgTitle = Utils.findRequiredViewAsType(source, R.id.tv_img_title, "field 'tvImgTitle'", TextView.class);
        target.tvImgDes = Utils.findRequiredViewAsType(source, R.id.tv_img_des, "field 'tvImgDes'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        viewLlyBack = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on back calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JobSpecialListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvTitle = null;
        target.appBar = null;
        target.empty = null;
        target.rvPostJob = null;
        target.refreshLayout = null;
        target.tvImgTitle = null;
        target.tvImgDes = null;
        target.ivBack = null;

        // Removing the listener stops a late tap from calling onViewClicked on an activity whose
        // fields are already null.
        viewLlyBack.setOnClickListener(null);
        viewLlyBack = null;
    }
}
