/*
 * Connects the annotated view fields of JobExperiencePackageFragment to views under a given root,
 * and sends taps on the share row and the down arrow to onViewClicked. unbind nulls the fields and
 * detaches both click listeners. A second call to unbind throws.
 */
package com.velrania.user.module.preach_meeting.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class JobExperiencePackageFragment_ViewBinding implements Unbinder {

    private JobExperiencePackageFragment target;

    /**
     * Both click views are kept so that unbind can remove their listeners. The arrow has no
     * fragment field, only this reference.
     */
    private View llyShareView;
    private View arrowDownView;

    @UiThread
    public JobExperiencePackageFragment_ViewBinding(final JobExperiencePackageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has the wrong type, so the layout
        // must hold every id here.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.rlyZhezhao = Utils.findRequiredViewAsType(source, R.id.rly_zhezhao, "field 'rlyZhezhao'", RelativeLayout.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.lly_share, "field 'llyShare' and method 'onViewClicked'");
        target.llyShare = Utils.castView(view, R.id.lly_share, "field 'llyShare'", LinearLayout.class);
        llyShareView = view;
        // The debouncing listener ignores rapid repeat taps, so one tap opens the share flow once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The local variable is reused for the arrow view, which is bound only for its click.
        view = Utils.findRequiredView(source, R.id.iv_arrow_down, "method 'onViewClicked'");
        arrowDownView = view;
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
        JobExperiencePackageFragment target = this.target;
        // Throws on a second call, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvContent = null;
        target.nsv = null;
        target.rlyZhezhao = null;
        target.tvShare = null;
        target.llyShare = null;

        // Detaching the listeners drops their references to the fragment, which each holds through
        // the captured target.
        llyShareView.setOnClickListener(null);
        llyShareView = null;
        arrowDownView.setOnClickListener(null);
        arrowDownView = null;
    }
}
