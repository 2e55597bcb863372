/*
 * Binds SignNotificationAdd8EditActivity's view fields and click handler for ButterKnife, created
 * by ButterKnife.bind(this) in onCreate. The constructor finds each required view by id and
 * assigns it to the target. The Save text, the back area and the day row each forward clicks to
 * onViewClicked. unbind clears the fields and listeners and throws if called twice.
 */
package com.velrania.user.module.set.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.wheel.WheelView;
import com.velrania.user.R;

public class SignNotificationAdd8EditActivity_ViewBinding implements Unbinder {
    private SignNotificationAdd8EditActivity target;

    private View viewTvRight;
    private View viewLlyBack;
    private View viewLlyDay;

    @UiThread
    public SignNotificationAdd8EditActivity_ViewBinding(SignNotificationAdd8EditActivity target) {
        // The decor view is the search root, so the content layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignNotificationAdd8EditActivity_ViewBinding(final SignNotificationAdd8EditActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_right is both a field, which initView turns into the Save button, and a click target,
        // so it is cast for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        // The debouncing listener drops a rapid second click, which keeps a double tap on Save
        // from reaching the presenter twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.wvHours = Utils.findRequiredViewAsType(source, R.id.wv_hours, "field 'wvHours'", WheelView.class);
        target.wvMinutes = Utils.findRequiredViewAsType(source, R.id.wv_minutes, "field 'wvMinutes'", WheelView.class);
        target.tvDayLab = Utils.findRequiredViewAsType(source, R.id.tv_day_lab, "field 'tvDayLab'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        // lly_back and lly_day are click targets only; each view is kept just so unbind can detach
        // its listener.
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        viewLlyBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_day, "method 'onViewClicked'");
        viewLlyDay = view;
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
        SignNotificationAdd8EditActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any handler that touches these fields would get null, so unbind must come
        // only after the screen is done with its views.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.wvHours = null;
        target.wvMinutes = null;
        target.tvDayLab = null;
        target.tvDay = null;

        // Detaching the listeners stops these views from holding the target through the anonymous
        // listeners.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewLlyBack.setOnClickListener(null);
        viewLlyBack = null;
        viewLlyDay.setOnClickListener(null);
        viewLlyDay = null;
    }
}
