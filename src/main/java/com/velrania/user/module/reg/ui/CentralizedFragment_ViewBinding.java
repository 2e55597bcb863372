/*
 * Fills the five view fields of a CentralizedFragment from its inflated layout and later clears
 * them, acting as the Unbinder that ButterKnife.bind returns. Each lookup fails with an error
 * naming the field when the id is missing or holds a view of another type.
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

public class CentralizedFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as already cleared.
     */
    private CentralizedFragment target;

    @UiThread
    public CentralizedFragment_ViewBinding(CentralizedFragment target, View source) {
        this.target = target;

        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before the field is nulled, so a second unbind call reaches the check
        // and throws instead of clearing again.
        CentralizedFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the fragment's references are dropped; the views themselves are left as they are.
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.llyEmpty = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
