/*
 * Wires BlogWriteActivity's view fields and clicks. The constructor looks up each required view in
 * the source, casts it, assigns it to the activity, and routes taps on back, next, upload and labs
 * to onViewClicked through DebouncingOnClickListener. unbind may run only once; it clears the
 * activity's fields and removes the listeners from the four clickable views it kept.
 */
package com.velrania.user.module.blog_write.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.FlowLayout;
import com.velrania.user.R;
import com.velrania.user.common.view.ImageEditText;

public class BlogWriteActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses it to detect a second call.
     */
    private BlogWriteActivity target;

    /**
     * These four views are kept only so unbind can detach their click listeners.
     */
    private View backView;
    private View rightView;
    private View uploadView;
    private View labsView;

    @UiThread
    public BlogWriteActivity_ViewBinding(BlogWriteActivity target) {
        // Given only the activity, views are searched from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlogWriteActivity_ViewBinding(final BlogWriteActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and the method, so a missing or mistyped view fails with
        // a message that points at them.
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
        target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
        backView = view;
        // The debouncing listener drops rapid repeat taps before forwarding to the activity's
        // single click handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ImageEditText.class);
        view = Utils.findRequiredView(source, R.id.lly_upload, "field 'llyUpload' and method 'onViewClicked'");
        target.llyUpload = Utils.castView(view, R.id.lly_upload, "field 'llyUpload'", LinearLayout.class);
        uploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.llyNum = Utils.findRequiredViewAsType(source, R.id.lly_num, "field 'llyNum'", LinearLayout.class);
        target.flowLabs = Utils.findRequiredViewAsType(source, R.id.flow_labs, "field 'flowLabs'", FlowLayout.class);
        // This view is looked up only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.lly_labs, "method 'onViewClicked'");
        labsView = view;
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
        BlogWriteActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llyBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.toolbar = null;
        target.etTitle = null;
        target.etContent = null;
        target.llyUpload = null;
        target.tvNum = null;
        target.tvTotal = null;
        target.llyNum = null;
        target.flowLabs = null;

        // Listeners are removed so these views no longer call into the released activity.
        backView.setOnClickListener(null);
        backView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        uploadView.setOnClickListener(null);
        uploadView = null;
        labsView.setOnClickListener(null);
        labsView = null;
    }
}
