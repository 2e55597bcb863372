/*
 * Binds the views of a SelectLabsActivity layout to the activity's fields and wires its click
 * handling, then undoes all of it on unbind. The constructor finds the title, right-hand action
 * text, count text and list, casting each to the type the field expects. Clicks on the right-hand
 * text and on the back layout both go to the activity's onViewClicked through a debouncing
 * listener. unbind clears those fields and listeners and works only once per binding.
 */
package com.velrania.user.module.blog_write.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class SelectLabsActivity_ViewBinding implements Unbinder {

    private SelectLabsActivity target;
    private View                rightView;
    private View                backView;

    @UiThread
    public SelectLabsActivity_ViewBinding(SelectLabsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectLabsActivity_ViewBinding(final SelectLabsActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'tvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_right,
                "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right,
                "field 'tvRight'", TextView.class);
        // The raw view is kept here so unbind can detach its listener after the activity's field
        // has been nulled.
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num,
                "field 'tvNum'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv,
                "field 'rv'", RecyclerView.class);
        // The back layout has no field on the activity; backView is the only reference to it, held
        // so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.lly_back,
                "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectLabsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind call throw instead of clearing again.
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.tvNum = null;
        target.rv = null;

        rightView.setOnClickListener(null);
        rightView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
