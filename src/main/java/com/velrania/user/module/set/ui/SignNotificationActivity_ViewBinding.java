/*
 * Binds SignNotificationActivity's annotated view fields and its click handler;
 * ButterKnife.bind(this) in onCreate creates it. The constructor looks up each view by id in the
 * source tree and assigns it to the target's package-visible fields. Both clickable views forward
 * to onViewClicked. unbind reverses every field assignment and listener and may be called only
 * once.
 */
package com.velrania.user.module.set.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.DorvabexEmptyView;
import com.velrania.user.R;

public class SignNotificationActivity_ViewBinding implements Unbinder {
    private SignNotificationActivity target;

    private View viewLlyAdd;
    private View viewLlyBack;

    @UiThread
    public SignNotificationActivity_ViewBinding(SignNotificationActivity target) {
        // With only the activity given, the window's decor view is the search root, so every id
        // must already be in the layout set by setContentView before bind is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignNotificationActivity_ViewBinding(final SignNotificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // a layout change fails at bind time instead of causing a later null.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
        // lly_add is both a field and a click target, so it is looked up once, cast for the field
        // and kept in viewLlyAdd for unbind.
        view = Utils.findRequiredView(source, R.id.lly_add, "field 'llyAdd' and method 'onViewClicked'");
        target.llyAdd = Utils.castView(view, R.id.lly_add, "field 'llyAdd'", LinearLayout.class);
        viewLlyAdd = view;
        // DebouncingOnClickListener drops a second click that arrives before it re-enables, so a
        // quick double tap opens the editor only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // lly_back has no field; the view is kept only so that unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        viewLlyBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignNotificationActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.recyclerView = null;
        target.empty = null;
        target.llyAdd = null;

        viewLlyAdd.setOnClickListener(null);
        viewLlyAdd = null;
        viewLlyBack.setOnClickListener(null);
        viewLlyBack = null;
    }
}
