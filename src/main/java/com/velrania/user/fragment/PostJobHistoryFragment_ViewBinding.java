/*
 * Connects PostJobHistoryFragment's five view fields to views in its inflated layout. The
 * constructor looks up each id under source and assigns it to the matching field. unbind sets
 * those fields back to null. Each binder instance can be unbound once.
 */
package com.velrania.user.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrania.user.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PostJobHistoryFragment_ViewBinding implements Unbinder {
    private PostJobHistoryFragment target;

    @UiThread
    public PostJobHistoryFragment_ViewBinding(PostJobHistoryFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the given class; the quoted field name
        // goes into that error message.
        target.lly_empty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'lly_empty'", LinearLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.ptr_frame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptr_frame'", PtrClassicFrameLayout.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostJobHistoryFragment target = this.target;
        // A second unbind throws. Clearing target first drops this binder's reference to the
        // fragment before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lly_empty = null;
        target.recycler_view = null;
        target.ptr_frame = null;
        target.iv_empty = null;
        target.tv_empty = null;
    }
}
