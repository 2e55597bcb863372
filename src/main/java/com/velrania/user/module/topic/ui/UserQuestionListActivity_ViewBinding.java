/*
 * Connects UserQuestionListActivity to its layout. It looks up the title, empty view, list and
 * refresh layout by id, stores them in the activity's fields, and routes clicks on the back area
 * to onViewClicked. unbind reverses this.
 */
package com.velrania.user.module.topic.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class UserQuestionListActivity_ViewBinding implements Unbinder {
    private UserQuestionListActivity target;

    private View backView;

    @UiThread
    public UserQuestionListActivity_ViewBinding(UserQuestionListActivity target) {
        // Searches the activity's whole decor view, so the ids must exist somewhere in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserQuestionListActivity_ViewBinding(final UserQuestionListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the description
        // string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        backView = view;
        // A debouncing listener drops clicks that arrive in quick succession, so repeated taps do
        // not call finish several times.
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
        UserQuestionListActivity target = this.target;
        // A second unbind call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llyEmpty = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Detaches the back listener so it no longer holds a reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
