/*
 * Assigns UserQuestionListFragment's empty view, list and refresh layout from the inflated
 * fragment view. unbind clears those fields again and refuses to run twice.
 */
package com.velrania.user.module.topic.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class UserQuestionListFragment_ViewBinding implements Unbinder {
    private UserQuestionListFragment target;

    @UiThread
    public UserQuestionListFragment_ViewBinding(UserQuestionListFragment target, View source) {
        this.target = target;

        // Throws if a view with this id is missing from source or has another type.
        target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserQuestionListFragment target = this.target;
        // Clearing target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llyEmpty = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
