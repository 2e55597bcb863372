/*
 * Binds UserReportDetailActivity's views. The constructor looks up each field's view by id under a
 * root view and casts it to the field's type. For the four clickable views (back row, other row,
 * plagiarism row, report button) it attaches a debounced listener that calls onViewClicked with
 * the clicked view. unbind nulls every field and detaches those four listeners; it may run only
 * once, and a second call throws IllegalStateException.
 */
package com.velrania.user.module.report.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.SwitchButton;
import com.velrania.user.R;

public class UserReportDetailActivity_ViewBinding implements Unbinder {
    private UserReportDetailActivity target;
    /**
     * The four clicked views are held here so unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View llyBackView;
    private View rlyOtherView;
    private View rlyPlagiarismView;
    private View btnReportView;

    @UiThread
    public UserReportDetailActivity_ViewBinding(UserReportDetailActivity target) {
        // The decor view is the root, so this must run after setContentView, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserReportDetailActivity_ViewBinding(final UserReportDetailActivity _target,
            View source) {
        target = _target;
        View view;
        // The description string names the field and method, to label the failure if the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
        _target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
        llyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click view routes to the same onViewClicked and passes itself, so the
                // activity can switch on its id.
                _target.onViewClicked(p0);
            }
        });
        _target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        _target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        _target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
                                   RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rly_other, "field 'rlyOther' and method 'onViewClicked'");
        _target.rlyOther = Utils.castView(view, R.id.rly_other, "field 'rlyOther'", RelativeLayout.class);
        rlyOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                _target.onViewClicked(p0);
            }
        });
        // sb and tvLinePlagiarism are bound without click listeners; the activity attaches sb's
        // change listener itself.
        _target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.rly_plagiarism, "field 'rlyPlagiarism' and method 'onViewClicked'");
        _target.rlyPlagiarism = Utils.castView(view, R.id.rly_plagiarism, "field 'rlyPlagiarism'",
                                    RelativeLayout.class);
        rlyPlagiarismView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                _target.onViewClicked(p0);
            }
        });
        _target.tvLinePlagiarism = Utils.findRequiredViewAsType(source, R.id.tv_line_plagiarism, "field 'tvLinePlagiarism'",
                                       TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onViewClicked'");
        _target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", Button.class);
        btnReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                _target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserReportDetailActivity _target = target;
        // A null target means the bindings were already cleared.
        if (_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        _target.llyBack = null;
        _target.tvTitle = null;
        _target.toolbar = null;
        _target.recyclerView = null;
        _target.rlyOther = null;
        _target.sb = null;
        _target.rlyPlagiarism = null;
        _target.tvLinePlagiarism = null;
        _target.btnReport = null;

        // Detaching the listeners means a later click can no longer call onViewClicked on the
        // released activity.
        llyBackView.setOnClickListener(null);
        llyBackView = null;
        rlyOtherView.setOnClickListener(null);
        rlyOtherView = null;
        rlyPlagiarismView.setOnClickListener(null);
        rlyPlagiarismView = null;
        btnReportView.setOnClickListener(null);
        btnReportView = null;
    }
}
