/*
 * Binds PracticeMsgActivity's four view fields from the window and hooks the back view to
 * onViewClicked; on unbind it clears the fields and that listener.
 */
package com.velrania.user.module.msg.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class PracticeMsgActivity_ViewBinding implements Unbinder {
    private PracticeMsgActivity target;
    /**
     * Kept only so that unbind can detach the listener set on it.
     */
    private View backView;

    @UiThread
    public PracticeMsgActivity_ViewBinding(PracticeMsgActivity target) {
        // Looks views up from the decor view, which holds the activity's whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeMsgActivity_ViewBinding(final PracticeMsgActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Each lookup throws IllegalStateException if the id is missing or the view is not of the
        // given class, and the message names the field.
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view =Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // calls finish only once.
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
        PracticeMsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw at the check above.
        this.target = null;

        target.tvTitle = null;
        target.empty = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Removing the listener drops the reference to the activity that the click callback holds.
        backView.setOnClickListener(null);
        backView = null;
    }
}
