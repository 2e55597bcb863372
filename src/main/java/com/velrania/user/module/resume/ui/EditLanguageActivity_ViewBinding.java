/*
 * Binds each view that EditLanguageActivity marks with @BindView to its layout id, and routes
 * clicks on the six clickable views to the activity's onClick, in the usual ButterKnife manner.
 * The constructor looks up each view under the given root and fails if a required view is missing
 * or has the wrong type. It keeps the clickable views in fields so that unbind can detach their
 * listeners. unbind clears the activity's view fields and listeners and throws if it is called a
 * second time.
 */
package com.velrania.user.module.resume.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class EditLanguageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses the null value to detect a repeated call.
     */
    private EditLanguageActivity target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    private View view2131624194;
    private View view2131624897;
    private View view2131624308;
    private View view2131624310;
    private View view2131624212;
    private View view2131624294;

    /**
     * Searches from the window's decor view, so the activity must set its content view before
     * binding, as its onCreate does.
     */
    @UiThread
    public EditLanguageActivity_ViewBinding(EditLanguageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditLanguageActivity_ViewBinding(final EditLanguageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent, and castView throws
        // if the found view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
        target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
        view2131624194 = view;
        // ButterKnife's DebouncingOnClickListener ignores repeated clicks that arrive in quick
        // succession, which limits double requests from fast taps on save or delete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are looked up and cast in one step and are not kept for
        // unbind.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        view2131624897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_name, "field 'lly_name' and method 'onClick'");
        target.lly_name = Utils.castView(view, R.id.lly_name, "field 'lly_name'", LinearLayout.class);
        view2131624212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_las_type = Utils.findRequiredViewAsType(source, R.id.tv_las_type, "field 'tv_las_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_las_type, "field 'lly_las_type' and method 'onClick'");
        target.lly_las_type = Utils.castView(view, R.id.lly_las_type, "field 'lly_las_type'", LinearLayout.class);
        view2131624308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_raw_type = Utils.findRequiredViewAsType(source, R.id.tv_raw_type, "field 'tv_raw_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_raw_type, "field 'lly_raw_type' and method 'onClick'");
        target.lly_raw_type = Utils.castView(view, R.id.lly_raw_type, "field 'lly_raw_type'", LinearLayout.class);
        view2131624310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The delete row is bound even while it is hidden; the activity sets its visibility later.
        view = Utils.findRequiredView(source, R.id.lly_delete, "field 'lly_delete' and method 'onClick'");
        target.lly_delete = Utils.castView(view, R.id.lly_delete, "field 'lly_delete'", LinearLayout.class);
        view2131624294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditLanguageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulls target before clearing anything, so a second call reaches the exception above
        // instead of clearing again.
        this.target = null;

        target.lly_back = null;
        target.tv_title = null;
        target.tv_right = null;
        target.toolbar = null;
        target.tv_name = null;
        target.lly_name = null;
        target.tv_las_type = null;
        target.lly_las_type = null;
        target.tv_raw_type = null;
        target.lly_raw_type = null;
        target.lly_delete = null;

        // Removing each listener drops the anonymous listener's reference to the activity, which
        // it holds through the captured target.
        view2131624194.setOnClickListener(null);
        view2131624194 = null;
        view2131624897.setOnClickListener(null);
        view2131624897 = null;
        view2131624212.setOnClickListener(null);
        view2131624212 = null;
        view2131624308.setOnClickListener(null);
        view2131624308 = null;
        view2131624310.setOnClickListener(null);
        view2131624310 = null;
        view2131624294.setOnClickListener(null);
        view2131624294 = null;
    }
}
