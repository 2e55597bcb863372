/*
 * Attaches four views of RecruitListActivity to its fields and sends clicks on the back area to
 * onViewClicked. The one-argument constructor searches from the window's decor view, which holds
 * the content set by setContentView. unbind nulls the target first, so a repeat call throws, then
 * clears the fields and removes the back listener.
 */
package com.velrania.user.module.msg.ui;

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

public class RecruitListActivity_ViewBinding implements Unbinder {
    private RecruitListActivity target;

    /**
     * Retained only so that unbind can detach the listener set on it.
     */
    private View backView;

    @UiThread
    public RecruitListActivity_ViewBinding(RecruitListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecruitListActivity_ViewBinding(final RecruitListActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores a repeat click that comes before the previous one has
        // been processed, so rapid taps reach onViewClicked once.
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
        RecruitListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llyEmpty = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
