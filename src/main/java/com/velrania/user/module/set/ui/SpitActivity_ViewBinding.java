/*
 * Binds SpitActivity's back area, title, toolbar, text box, submit button and picture list into
 * its fields. Debounced clicks on the back area and the submit button are sent to onClick. The
 * constructor throws if any id is missing or its view has an unexpected type. unbind runs once: it
 * clears the fields, removes both listeners and sets target to null, so a second call throws
 * IllegalStateException.
 */
package com.velrania.user.module.set.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class SpitActivity_ViewBinding implements Unbinder {
    private SpitActivity target;

    private View llyBackView;
    private View btnSubmitView;

    @UiThread
    public SpitActivity_ViewBinding(SpitActivity target) {
        // Uses the decor view, so the content view must already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpitActivity_ViewBinding(final SpitActivity target, View source) {
        this.target = target;

        View view;
        // This id is both a field and a click target, so the view is found once, cast for the
        // field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onClick'");
        target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
        llyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view to onClick, which chooses between back and submit by its
                // id.
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in one call and are not kept by the
        // binder.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        // Repeat taps on submit that arrive together are ignored by the debouncing listener, so
        // onClick is not called twice for them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpitActivity target = this.target;
        // A null target means the binding was already cleared, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llyBack = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.etContent = null;
        target.btnSubmit = null;
        target.rvPic = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        llyBackView.setOnClickListener(null);
        llyBackView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
