/*
 * Connects CentralizedDetailActivity's annotated fields to the views in its layout and routes
 * clicks on lly_more and lly_back to onViewClicked. The one-argument constructor searches the
 * activity's decor view, and the two-argument one looks up every id in the given source view. A
 * required view that is missing or has the wrong type raises an error. unbind undoes this by
 * nulling the target's fields and removing both click listeners, and it may succeed only once.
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

public class CentralizedDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private CentralizedDetailActivity target;

    /**
     * These two views are kept only so that unbind can remove their click listeners.
     */
    private View llyMoreView;
    private View llyBackView;

    @UiThread
    public CentralizedDetailActivity_ViewBinding(CentralizedDetailActivity target) {
        // Looks up the views under the window's decor view, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CentralizedDetailActivity_ViewBinding(final CentralizedDetailActivity target, View source) {
        this.target = target;

        // The string argument names the field in the error raised when the id is absent or the
        // view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvReTime = Utils.findRequiredViewAsType(source, R.id.tv_re_time, "field 'tvReTime'", TextView.class);
        target.tvReJoinType = Utils.findRequiredViewAsType(source, R.id.tv_re_join_type, "field 'tvReJoinType'", TextView.class);
        target.llyRegProRe = Utils.findRequiredViewAsType(source, R.id.lly_reg_pro_re, "field 'llyRegProRe'", LinearLayout.class);
        target.lvSchedule = Utils.findRequiredViewAsType(source, R.id.lv_schedule, "field 'lvSchedule'", ListInScrollForLinear.class);
        target.llyRegProSchedule = Utils.findRequiredViewAsType(source, R.id.lly_reg_pro_schedule, "field 'llyRegProSchedule'", LinearLayout.class);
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
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        View view;
        // lly_more both fills a field and receives a listener, so it is first found untyped, then
        // cast for the field, and kept as a plain View for unbind.
        view = Utils.findRequiredView(source, R.id.lly_more, "field 'llyMore' and method 'onViewClicked'");
        target.llyMore = Utils.castView(view, R.id.lly_more, "field 'llyMore'", LinearLayout.class);
        llyMoreView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks and calls doClick. doClick
        // forwards the clicked view, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvSignStatue = Utils.findRequiredViewAsType(source, R.id.tv_sign_statue, "field 'tvSignStatue'", TextView.class);
        target.tvBlogDaily = Utils.findRequiredViewAsType(source, R.id.tv_blog_daily, "field 'tvBlogDaily'", TextView.class);
        target.tvBlogWeek = Utils.findRequiredViewAsType(source, R.id.tv_blog_week, "field 'tvBlogWeek'", TextView.class);
        target.tvBlogMonth = Utils.findRequiredViewAsType(source, R.id.tv_blog_month, "field 'tvBlogMonth'", TextView.class);
        target.tvReportRequest = Utils.findRequiredViewAsType(source, R.id.tv_report_request, "field 'tvReportRequest'", TextView.class);
        target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
        target.llyReportTime = Utils.findRequiredViewAsType(source, R.id.lly_report_time, "field 'llyReportTime'", LinearLayout.class);
        target.llyReportFile = Utils.findRequiredViewAsType(source, R.id.lly_report_file, "field 'llyReportFile'", LinearLayout.class);
        target.btnLookError = Utils.findRequiredViewAsType(source, R.id.btn_look_error, "field 'btnLookError'", Button.class);
        target.tvPracticeName = Utils.findRequiredViewAsType(source, R.id.tv_practice_name, "field 'tvPracticeName'", TextView.class);
        target.llyPracticeName = Utils.findRequiredViewAsType(source, R.id.lly_practice_name, "field 'llyPracticeName'", LinearLayout.class);
        target.tvPracticeCondition = Utils.findRequiredViewAsType(source, R.id.tv_practice_condition, "field 'tvPracticeCondition'", TextView.class);
        target.llyPracticeCondition = Utils.findRequiredViewAsType(source, R.id.lly_practice_condition, "field 'llyPracticeCondition'", LinearLayout.class);
        // lly_back has no field in the activity, so only its listener is attached and the view is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        llyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because the first call nulls target before it
     * clears anything else.
     */
    @Override
    @CallSuper
    public void unbind() {
        CentralizedDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is reset here, so the activity keeps no references to
        // its views after unbinding.
        target.tvTitle = null;
        target.tvState = null;
        target.tvReTime = null;
        target.tvReJoinType = null;
        target.llyRegProRe = null;
        target.lvSchedule = null;
        target.llyRegProSchedule = null;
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
        target.ivMore = null;
        target.tvMore = null;
        target.llyMore = null;
        target.tvSignStatue = null;
        target.tvBlogDaily = null;
        target.tvBlogWeek = null;
        target.tvBlogMonth = null;
        target.tvReportRequest = null;
        target.tvReportTime = null;
        target.llyReportTime = null;
        target.llyReportFile = null;
        target.btnLookError = null;
        target.tvPracticeName = null;
        target.llyPracticeName = null;
        target.tvPracticeCondition = null;
        target.llyPracticeCondition = null;

        // Removing the listeners breaks the link that each anonymous listener holds back to the
        // activity through target.
        llyMoreView.setOnClickListener(null);
        llyMoreView = null;
        llyBackView.setOnClickListener(null);
        llyBackView = null;
    }
}
