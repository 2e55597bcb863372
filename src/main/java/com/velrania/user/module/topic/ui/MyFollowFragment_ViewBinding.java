/*
 * Connects MyFollowFragment to its layout. The constructor finds the five views by id inside the
 * inflated root and stores them in the fragment's fields, and unbind sets those fields back to
 * null. A required view missing from the layout makes the lookup throw, with the field name in the
 * message.
 */
package com.velrania.user.module.topic.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class MyFollowFragment_ViewBinding implements Unbinder {
    private MyFollowFragment target;

    @UiThread
    public MyFollowFragment_ViewBinding(MyFollowFragment target, View source) {
        // Kept so that unbind can clear the same fragment's fields later.
        this.target = target;

        target.ivEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llyEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFollowFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivEmpty = null;
        target.tvEmpty = null;
        target.llyEmpty = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
