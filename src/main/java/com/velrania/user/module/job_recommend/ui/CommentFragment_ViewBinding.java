/*
 * Binds the fragment's six view fields to views looked up by id in the inflated layout, and clears
 * them again on unbind. The constructor runs on the UI thread. unbind may be called once, and
 * after it every bound field of the fragment is null.
 */
package com.velrania.user.module.job_recommend.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;
import com.velrania.user.module.job_recommend.view.JobTotalScoreView;

public class CommentFragment_ViewBinding implements Unbinder {
    private CommentFragment target;

    @UiThread
    public CommentFragment_ViewBinding(CommentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so the layout must contain all six ids.
        target.jtsv = Utils.findRequiredViewAsType(source, R.id.jtsv, "field 'jtsv'", JobTotalScoreView.class);
        target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.flyContent = Utils.findRequiredViewAsType(source, R.id.fly_content, "field 'flyContent'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentFragment target = this.target;
        // A second unbind is rejected rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jtsv = null;
        target.llyEmpty = null;
        target.recyclerView = null;
        target.flyContent = null;
        target.scrollView = null;
        target.refreshLayout = null;
    }
}
