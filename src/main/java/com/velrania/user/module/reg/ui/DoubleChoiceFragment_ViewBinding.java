/*
 * Fills the fragment's five view fields from the given root view in the constructor and nulls them
 * again in unbind. There is only a constructor that takes an explicit root, and the fragment
 * passes the layout it inflates. unbind clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.velrania.user.module.reg.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class DoubleChoiceFragment_ViewBinding implements Unbinder {
    private DoubleChoiceFragment target;

    @UiThread
    public DoubleChoiceFragment_ViewBinding(DoubleChoiceFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from the inflated layout or the view has a
        // different type.
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoubleChoiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivEmpty = null;
        target.tvEmpty = null;
        target.llyEmpty = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
