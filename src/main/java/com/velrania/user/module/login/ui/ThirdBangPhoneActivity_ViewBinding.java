/*
 * Binds ThirdBangPhoneActivity's title, prompt, avatar and name views and puts click listeners on
 * the back area and the two action buttons, each forwarding to onViewClicked. The three clickable
 * views are kept only in this binding's own fields, since the activity declares no fields for
 * them. unbind nulls the four activity fields and detaches all three listeners.
 */
package com.velrania.user.module.login.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class ThirdBangPhoneActivity_ViewBinding implements Unbinder {
    private ThirdBangPhoneActivity target;

    private View viewLlyBack;
    private View viewBtnGoBang;
    private View viewBtnGoReg;

    @UiThread
    public ThirdBangPhoneActivity_ViewBinding(ThirdBangPhoneActivity target) {
        // Uses the window's decor view as the root when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdBangPhoneActivity_ViewBinding(final ThirdBangPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPropmt = Utils.findRequiredViewAsType(source, R.id.tv_propmt, "field 'tvPropmt'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // Required lookups throw when the id is absent from the inflated layout, so the layout
        // must contain every id bound here.
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        viewLlyBack = view;
        // The debouncing listener ignores clicks that arrive too soon after a handled one, which
        // keeps a quick double tap from starting the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_bang, "method 'onViewClicked'");
        viewBtnGoBang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_reg, "method 'onViewClicked'");
        viewBtnGoReg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ThirdBangPhoneActivity target = this.target;
        // Calling unbind twice throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvPropmt = null;
        target.ivHead = null;
        target.tvName = null;

        viewLlyBack.setOnClickListener(null);
        viewLlyBack = null;
        viewBtnGoBang.setOnClickListener(null);
        viewBtnGoBang = null;
        viewBtnGoReg.setOnClickListener(null);
        viewBtnGoReg = null;
    }
}
