/*
 * Wires WriteQuesActivity to its layout. It finds the back area, title, submit text, two editors
 * and upload area by id, stores them in the activity's fields, and sends clicks on the back,
 * submit and upload views to onViewClicked. unbind nulls the fields and removes the listeners.
 */
package com.velrania.user.module.topic.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;
import com.velrania.user.common.view.ImageEditText;

public class WriteQuesActivity_ViewBinding implements Unbinder {
    private WriteQuesActivity target;

    private View backView;
    private View rightView;
    private View uploadView;

    @UiThread
    public WriteQuesActivity_ViewBinding(WriteQuesActivity target) {
        // Uses the activity's decor view as the root, so lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteQuesActivity_ViewBinding(final WriteQuesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView throws if the view is not a
        // LinearLayout. The description string names both the field and the method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
        target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
        backView = view;
        // All three clickable views share onViewClicked, which uses the view id to tell them
        // apart. The debouncing listener drops rapid repeat clicks, so a double tap on submit does
        // not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views have no click handler and are only looked up and type-checked.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ImageEditText.class);
        view = Utils.findRequiredView(source, R.id.lly_upload, "field 'llyUpload' and method 'onViewClicked'");
        target.llyUpload = Utils.castView(view, R.id.lly_upload, "field 'llyUpload'", LinearLayout.class);
        uploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteQuesActivity target = this.target;
        // Throws on a second unbind because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llyBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.etTitle = null;
        target.etContent = null;
        target.llyUpload = null;

        // Each stored view drops its listener so it no longer references the activity, and the
        // view references themselves are cleared.
        backView.setOnClickListener(null);
        backView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        uploadView.setOnClickListener(null);
        uploadView = null;
    }
}
