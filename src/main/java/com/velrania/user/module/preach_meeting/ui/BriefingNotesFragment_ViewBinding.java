/*
 * Binds the views of a fragment's layout into that fragment's fields, wires six clickable
 * containers to its onViewClicked handler, and undoes all of it on unbind. The constructor finds
 * each view by id in the given root, casts it to the field's type and assigns it straight into the
 * target's package-visible fields. The six click views are also kept here so unbind can detach
 * their listeners. An instance is single use: construct it once per inflated view and call unbind
 * once when that view goes away.
 */
package com.velrania.user.module.preach_meeting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.jsbridge.BridgeWebView;
import com.dorvabex.weight.ListInScrollForLinear;
import com.velrania.user.R;

public class BriefingNotesFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is what makes a second unbind call
     * throw.
     */
    private BriefingNotesFragment target;

    /**
     * The six clickable views are held here, apart from the target's fields, so their listeners
     * can still be removed after the target's fields are nulled.
     */
    private View viewDescMore;
    private View viewJobMore;
    private View viewCollect;
    private View viewShare;
    private View viewReg;
    private View viewDelivery;

    @UiThread
    public BriefingNotesFragment_ViewBinding(final BriefingNotesFragment target, View source) {
        this.target = target;

        target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.lisflTags = Utils.findRequiredViewAsType(source, R.id.lisfl_tags, "field 'lisflTags'", ListInScrollForLinear.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BridgeWebView.class);
        View view;
        // For views that carry both a field and a click handler, the view is fetched once untyped
        // and then cast for the field. The same reference is stored for unbind and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.lly_desc_more, "field 'llyDescMore' and method 'onViewClicked'");
        target.llyDescMore = Utils.castView(view, R.id.lly_desc_more, "field 'llyDescMore'", LinearLayout.class);
        viewDescMore = view;
        // DebouncingOnClickListener drops a second click that arrives while one is still being
        // handled, so a quick double tap reaches onViewClicked once. The handler gets the clicked
        // view and must tell the six sources apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llyCompanyDesc = Utils.findRequiredViewAsType(source, R.id.lly_company_desc, "field 'llyCompanyDesc'", LinearLayout.class);
        target.lisflJobs = Utils.findRequiredViewAsType(source, R.id.lisfl_jobs, "field 'lisflJobs'", ListInScrollForLinear.class);
        view = Utils.findRequiredView(source, R.id.lly_job_more, "field 'llyJobMore' and method 'onViewClicked'");
        target.llyJobMore = Utils.castView(view, R.id.lly_job_more, "field 'llyJobMore'", LinearLayout.class);
        viewJobMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_collect, "field 'llyCollect' and method 'onViewClicked'");
        target.llyCollect = Utils.castView(view, R.id.lly_collect, "field 'llyCollect'", LinearLayout.class);
        viewCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_share, "field 'llyShare' and method 'onViewClicked'");
        target.llyShare = Utils.castView(view, R.id.lly_share, "field 'llyShare'", LinearLayout.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvReg = Utils.findRequiredViewAsType(source, R.id.tv_reg, "field 'tvReg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_reg, "field 'llyReg' and method 'onViewClicked'");
        target.llyReg = Utils.castView(view, R.id.lly_reg, "field 'llyReg'", LinearLayout.class);
        viewReg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_delivery, "field 'llyDelivery' and method 'onViewClicked'");
        target.llyDelivery = Utils.castView(view, R.id.lly_delivery, "field 'llyDelivery'", LinearLayout.class);
        viewDelivery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining lookups have no click handler, so they need no stored reference.
        target.llyBottomBar = Utils.findRequiredViewAsType(source, R.id.lly_bottom_bar, "field 'llyBottomBar'", LinearLayout.class);
        target.tvDescMore = Utils.findRequiredViewAsType(source, R.id.tv_desc_more, "field 'tvDescMore'", TextView.class);
        target.ivDescMore = Utils.findRequiredViewAsType(source, R.id.iv_desc_more, "field 'ivDescMore'", ImageView.class);
        target.tvJobMore = Utils.findRequiredViewAsType(source, R.id.tv_job_more, "field 'tvJobMore'", TextView.class);
        target.ivJobMore = Utils.findRequiredViewAsType(source, R.id.iv_job_more, "field 'ivJobMore'", ImageView.class);
        target.ivMeetingReged = Utils.findRequiredViewAsType(source, R.id.iv_meeting_reged, "field 'ivMeetingReged'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the target to a local and clears the field first, so a repeated call hits the
        // null check and throws instead of nulling the fields twice.
        BriefingNotesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields stops it from holding the destroyed view tree. Any
        // fragment code that touches these fields after unbind sees null.
        target.ivCompanyLogo = null;
        target.tvTitle = null;
        target.lisflTags = null;
        target.tvTime = null;
        target.tvLookNum = null;
        target.webview = null;
        target.llyDescMore = null;
        target.llyCompanyDesc = null;
        target.lisflJobs = null;
        target.llyJobMore = null;
        target.ivCollect = null;
        target.tvCollect = null;
        target.llyCollect = null;
        target.llyShare = null;
        target.tvReg = null;
        target.llyReg = null;
        target.tvDelivery = null;
        target.llyDelivery = null;
        target.llyBottomBar = null;
        target.tvDescMore = null;
        target.ivDescMore = null;
        target.tvJobMore = null;
        target.ivJobMore = null;
        target.ivMeetingReged = null;

        // Removing the listeners breaks each view's reference back to the fragment through the
        // anonymous listener classes.
        viewDescMore.setOnClickListener(null);
        viewDescMore = null;
        viewJobMore.setOnClickListener(null);
        viewJobMore = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewReg.setOnClickListener(null);
        viewReg = null;
        viewDelivery.setOnClickListener(null);
        viewDelivery = null;
    }
}
