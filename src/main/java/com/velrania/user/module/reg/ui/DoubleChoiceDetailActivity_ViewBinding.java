/*
 * Looks up every view the detail screen needs inside a given root view and stores each one in the
 * matching field of the activity. It also wires four clickable views so that their clicks reach
 * the activity's onViewClicked, along with the clicked view. All binding happens in the
 * constructor, so the activity's fields are usable as soon as it returns. unbind reverses this: it
 * nulls the activity's fields, detaches the four listeners and forgets the activity, after which a
 * second unbind throws. Every lookup is required, so a layout missing any of these ids fails at
 * bind time rather than later.
 */
package com.velrania.user.module.reg.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ListInScrollForLinear;
import com.velrania.user.R;

public class DoubleChoiceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null here marks the bindings as already released.
     */
    private DoubleChoiceDetailActivity target;
    /**
     * The click views are held here, apart from the activity's fields, so unbind can still detach
     * their listeners after those fields have been nulled.
     */
    private View viewBtnLookError;
    private View viewLlyMore;
    private View viewBtnOk;
    /**
     * The back area is bound only for its click and has no field on the activity, so this is the
     * only reference to it.
     */
    private View viewLlyBack;

    @UiThread
    public DoubleChoiceDetailActivity_ViewBinding(DoubleChoiceDetailActivity target) {
        // Binds against the window's decor view, so each id is searched across the whole activity
        // content. The activity's layout must already be set when this runs, or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoubleChoiceDetailActivity_ViewBinding(final DoubleChoiceDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, quoting the description string, when
        // the id is missing or the view has a different type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        // Views that carry a click handler are fetched once as a plain View and then cast, so the
        // same instance serves both the field and the listener registration.
        view = Utils.findRequiredView(source, R.id.btn_look_error, "field 'btnLookError' and method 'onViewClicked'");
        target.btnLookError = Utils.castView(view, R.id.btn_look_error, "field 'btnLookError'", Button.class);
        viewBtnLookError = view;
        // The debouncing listener ignores a click that arrives before a re-enable step, posted to
        // the main thread by the previous click, has run. A quick double tap therefore does not
        // call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four click views call the same method with the clicked view, so the activity
                // has to tell them apart by that view, for example by its id.
                target.onViewClicked(p0);
            }
        });
        target.tvReTime = Utils.findRequiredViewAsType(source, R.id.tv_re_time, "field 'tvReTime'", TextView.class);
        target.tvReJoinType = Utils.findRequiredViewAsType(source, R.id.tv_re_join_type, "field 'tvReJoinType'", TextView.class);
        target.llyRegProRe = Utils.findRequiredViewAsType(source, R.id.lly_reg_pro_re, "field 'llyRegProRe'", LinearLayout.class);
        target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
        target.tvPracticeMode = Utils.findRequiredViewAsType(source, R.id.tv_practice_mode, "field 'tvPracticeMode'", TextView.class);
        target.llyPracticeMode = Utils.findRequiredViewAsType(source, R.id.lly_practice_mode, "field 'llyPracticeMode'", LinearLayout.class);
        target.tvPracticePurpose = Utils.findRequiredViewAsType(source, R.id.tv_practice_purpose, "field 'tvPracticePurpose'", TextView.class);
        target.llyPracticePurpose = Utils.findRequiredViewAsType(source, R.id.lly_practice_purpose, "field 'llyPracticePurpose'", LinearLayout.class);
        target.tvPracticeRequire = Utils.findRequiredViewAsType(source, R.id.tv_practice_require, "field 'tvPracticeRequire'", TextView.class);
        target.llyPracticeRequire = Utils.findRequiredViewAsType(source, R.id.lly_practice_require, "field 'llyPracticeRequire'", LinearLayout.class);
        target.tvPracticeContent = Utils.findRequiredViewAsType(source, R.id.tv_practice_content, "field 'tvPracticeContent'", TextView.class);
        target.llyPracticeContent = Utils.findRequiredViewAsType(source, R.id.lly_practice_content, "field 'llyPracticeContent'", LinearLayout.class);
        target.tvPracticeOther = Utils.findRequiredViewAsType(source, R.id.tv_practice_other, "field 'tvPracticeOther'", TextView.class);
        target.llyPracticeOther = Utils.findRequiredViewAsType(source, R.id.lly_practice_other, "field 'llyPracticeOther'", LinearLayout.class);
        target.tvPracticeAudit = Utils.findRequiredViewAsType(source, R.id.tv_practice_audit, "field 'tvPracticeAudit'", TextView.class);
        target.llyPracticeAudit = Utils.findRequiredViewAsType(source, R.id.lly_practice_audit, "field 'llyPracticeAudit'", LinearLayout.class);
        target.tvAcceptNum = Utils.findRequiredViewAsType(source, R.id.tv_accept_num, "field 'tvAcceptNum'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        // The whole "more" row is clickable; its icon and label above are bound only as fields and
        // get no listener of their own.
        view = Utils.findRequiredView(source, R.id.lly_more, "field 'llyMore' and method 'onViewClicked'");
        target.llyMore = Utils.castView(view, R.id.lly_more, "field 'llyMore'", LinearLayout.class);
        viewLlyMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Custom list type; the binding only requires that the view with this id is an instance of
        // it.
        target.lvSchedule = Utils.findRequiredViewAsType(source, R.id.lv_schedule, "field 'lvSchedule'", ListInScrollForLinear.class);
        target.llyRegProSchedule = Utils.findRequiredViewAsType(source, R.id.lly_reg_pro_schedule, "field 'llyRegProSchedule'", LinearLayout.class);
        target.tvSignStatue = Utils.findRequiredViewAsType(source, R.id.tv_sign_statue, "field 'tvSignStatue'", TextView.class);
        target.tvBlogDaily = Utils.findRequiredViewAsType(source, R.id.tv_blog_daily, "field 'tvBlogDaily'", TextView.class);
        target.tvBlogWeek = Utils.findRequiredViewAsType(source, R.id.tv_blog_week, "field 'tvBlogWeek'", TextView.class);
        target.tvBlogMonth = Utils.findRequiredViewAsType(source, R.id.tv_blog_month, "field 'tvBlogMonth'", TextView.class);
        target.tvReportRequest = Utils.findRequiredViewAsType(source, R.id.tv_report_request, "field 'tvReportRequest'", TextView.class);
        target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
        target.llyReportTime = Utils.findRequiredViewAsType(source, R.id.lly_report_time, "field 'llyReportTime'", LinearLayout.class);
        target.llyReportFile = Utils.findRequiredViewAsType(source, R.id.lly_report_file, "field 'llyReportFile'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llyBtn = Utils.findRequiredViewAsType(source, R.id.lly_btn, "field 'llyBtn'", LinearLayout.class);
        // Bound for its click only; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        viewLlyBack = view;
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
        DoubleChoiceDetailActivity target = this.target;
        // Reading and clearing the target first makes unbind one-shot: a second call sees null and
        // throws instead of touching stale fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor, so the activity no longer holds views after
        // its layout is released.
        target.tvTitle = null;
        target.tvState = null;
        target.btnLookError = null;
        target.tvReTime = null;
        target.tvReJoinType = null;
        target.llyRegProRe = null;
        target.tvProName = null;
        target.tvPracticeMode = null;
        target.llyPracticeMode = null;
        target.tvPracticePurpose = null;
        target.llyPracticePurpose = null;
        target.tvPracticeRequire = null;
        target.llyPracticeRequire = null;
        target.tvPracticeContent = null;
        target.llyPracticeContent = null;
        target.tvPracticeOther = null;
        target.llyPracticeOther = null;
        target.tvPracticeAudit = null;
        target.llyPracticeAudit = null;
        target.tvAcceptNum = null;
        target.ivMore = null;
        target.tvMore = null;
        target.llyMore = null;
        target.lvSchedule = null;
        target.llyRegProSchedule = null;
        target.tvSignStatue = null;
        target.tvBlogDaily = null;
        target.tvBlogWeek = null;
        target.tvBlogMonth = null;
        target.tvReportRequest = null;
        target.tvReportTime = null;
        target.llyReportTime = null;
        target.llyReportFile = null;
        target.btnOk = null;
        target.llyBtn = null;

        // Listeners are removed through the saved views, because the activity's own fields were
        // just nulled and the back view never had one.
        viewBtnLookError.setOnClickListener(null);
        viewBtnLookError = null;
        viewLlyMore.setOnClickListener(null);
        viewLlyMore = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        viewLlyBack.setOnClickListener(null);
        viewLlyBack = null;
    }
}
