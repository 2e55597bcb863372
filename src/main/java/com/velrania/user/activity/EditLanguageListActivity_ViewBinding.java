/*
 * Connects EditLanguageListActivity's annotated fields and click handler to the views in its
 * layout, in ButterKnife's binding style. The constructor looks up each required view by id,
 * assigns it to the target's field, and routes clicks on the back and add rows to target.onClick.
 * unbind reverses all of this and may run only once.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class EditLanguageListActivity_ViewBinding implements Unbinder {
    private EditLanguageListActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View lly_backView;
    private View lly_addView;

    @UiThread
    public EditLanguageListActivity_ViewBinding(EditLanguageListActivity target) {
        // Binds against the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditLanguageListActivity_ViewBinding(final EditLanguageListActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error raised when the layout lacks this id or the
        // view has another type.
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
        target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
        lly_backView = view;
        // The debouncing listener ignores repeat clicks that arrive before the previous click's
        // re-enable runs on the main thread, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.lly_add, "field 'lly_add' and method 'onClick'");
        target.lly_add = Utils.castView(view, R.id.lly_add, "field 'lly_add'", LinearLayout.class);
        lly_addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditLanguageListActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lly_back = null;
        target.tv_title = null;
        target.toolbar = null;
        target.lly_add = null;
        target.recycler_view = null;

        // Listeners are removed from the saved views, because the target's fields were already
        // nulled above.
        lly_backView.setOnClickListener(null);
        lly_backView = null;
        lly_addView.setOnClickListener(null);
        lly_addView = null;
    }
}
