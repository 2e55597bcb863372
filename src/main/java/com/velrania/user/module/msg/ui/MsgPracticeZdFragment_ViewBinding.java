/*
 * Attaches five views from MsgPracticeZdFragment's layout to its fields and clears them again. The
 * constructor finds each view by id under the root passed in and casts it to the field type.
 * unbind, which the fragment calls from onDestroyView, nulls the stored target and each field, so
 * the fields are null afterwards and a second call throws.
 */
package com.velrania.user.module.msg.ui;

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

public class MsgPracticeZdFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is what makes a repeat unbind throw.
     */
    private MsgPracticeZdFragment target;

    @UiThread
    public MsgPracticeZdFragment_ViewBinding(MsgPracticeZdFragment target, View source) {
        this.target = target;

        // Fails with an error quoting the field name when the id is missing under source or the
        // view has another type.
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgPracticeZdFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivEmpty = null;
        target.tvEmpty = null;
        target.llyEmpty = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
