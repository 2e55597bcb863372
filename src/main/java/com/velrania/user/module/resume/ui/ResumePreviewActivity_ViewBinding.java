/*
 * Generated-style view binding for ResumePreviewActivity. The constructor looks up each required
 * view by id under a root view, casts it to the field's type, and assigns it to the activity's
 * field. The back area also gets a debounced click listener that forwards taps to the activity's
 * onClick. unbind reverses this: it nulls every field, removes the back listener, and clears its
 * own target, so a second call throws.
 */
package com.velrania.user.module.resume.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;

public class ResumePreviewActivity_ViewBinding implements Unbinder {
    /**
     * This reference is non-null from construction until unbind, which uses the null value to
     * detect a repeated call.
     */
    private ResumePreviewActivity target;

    /**
     * Kept so unbind can remove the click listener that the constructor set on this view.
     */
    private View backView; // 返回

    @UiThread
    public ResumePreviewActivity_ViewBinding(ResumePreviewActivity target) {
        // The window's decor view is used as the root, so lookups search the activity's whole view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResumePreviewActivity_ViewBinding(final ResumePreviewActivity target, View source) {
        this.target = target;

        View view;
        // 返回
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
        // castView checks that the found view is a LinearLayout before it is assigned to the
        // field.
        target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
        backView = view;
        // The debounced listener ignores repeated taps that arrive in quick succession, then calls
        // the activity's onClick, which finishes it.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // For each of the remaining fields, lookup and type check happen in one call, and a
        // missing or wrongly typed view raises an error naming the field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.lly_resume_detail = Utils.findRequiredViewAsType(source, R.id.lly_resume_detail, "field 'lly_resume_detail'", LinearLayout.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.base_info_tv_name = Utils.findRequiredViewAsType(source, R.id.base_info_tv_name, "field 'base_info_tv_name'", TextView.class);
        target.base_info_tv_marry_status = Utils.findRequiredViewAsType(source, R.id.base_info_tv_marry_status, "field 'base_info_tv_marry_status'", TextView.class);
        target.base_info_tv_sex = Utils.findRequiredViewAsType(source, R.id.base_info_tv_sex, "field 'base_info_tv_sex'", TextView.class);
        target.base_info_tv_age = Utils.findRequiredViewAsType(source, R.id.base_info_tv_age, "field 'base_info_tv_age'", TextView.class);
        target.base_info_tv_birthplace = Utils.findRequiredViewAsType(source, R.id.base_info_tv_birthplace, "field 'base_info_tv_birthplace'", TextView.class);
        target.base_info_tv_residence = Utils.findRequiredViewAsType(source, R.id.base_info_tv_residence, "field 'base_info_tv_residence'", TextView.class);
        target.base_info_tv_education = Utils.findRequiredViewAsType(source, R.id.base_info_tv_education, "field 'base_info_tv_education'", TextView.class);
        target.base_info_tv_profession = Utils.findRequiredViewAsType(source, R.id.base_info_tv_profession, "field 'base_info_tv_profession'", TextView.class);
        target.base_info_tv_phone = Utils.findRequiredViewAsType(source, R.id.base_info_tv_phone, "field 'base_info_tv_phone'", TextView.class);
        target.base_info_tv_email = Utils.findRequiredViewAsType(source, R.id.base_info_tv_email, "field 'base_info_tv_email'", TextView.class);
        target.job_intention_tv_type = Utils.findRequiredViewAsType(source, R.id.job_intention_tv_type, "field 'job_intention_tv_type'", TextView.class);
        target.job_intention_tv_work_place = Utils.findRequiredViewAsType(source, R.id.job_intention_tv_work_place, "field 'job_intention_tv_work_place'", TextView.class);
        target.job_intention_tv_join_time = Utils.findRequiredViewAsType(source, R.id.job_intention_tv_join_time, "field 'job_intention_tv_join_time'", TextView.class);
        target.job_intention_tv_jobs = Utils.findRequiredViewAsType(source, R.id.job_intention_tv_jobs, "field 'job_intention_tv_jobs'", TextView.class);
        target.job_intention_tv_position = Utils.findRequiredViewAsType(source, R.id.job_intention_tv_position, "field 'job_intention_tv_position'", TextView.class);
        target.job_intention_tv_salary = Utils.findRequiredViewAsType(source, R.id.job_intention_tv_salary, "field 'job_intention_tv_salary'", TextView.class);
        target.self_introduce_tv = Utils.findRequiredViewAsType(source, R.id.self_introduce_tv, "field 'self_introduce_tv'", TextView.class);
        target.project_exp_lvis = Utils.findRequiredViewAsType(source, R.id.project_exp_lvis, "field 'project_exp_lvis'", ListViewInScroll.class);
        target.education_exp_lvis = Utils.findRequiredViewAsType(source, R.id.education_exp_lvis, "field 'education_exp_lvis'", ListViewInScroll.class);
        target.train_exp_lvis = Utils.findRequiredViewAsType(source, R.id.train_exp_lvis, "field 'train_exp_lvis'", ListViewInScroll.class);
        target.school_job_lvis = Utils.findRequiredViewAsType(source, R.id.school_job_lvis, "field 'school_job_lvis'", ListViewInScroll.class);
        target.school_practice_lvis = Utils.findRequiredViewAsType(source, R.id.school_practice_lvis, "field 'school_practice_lvis'", ListViewInScroll.class);
        target.languages_lvis = Utils.findRequiredViewAsType(source, R.id.languages_lvis, "field 'languages_lvis'", ListViewInScroll.class);
        target.rv_ceri_gallery = Utils.findRequiredViewAsType(source, R.id.rv_ceri_gallery, "field 'rv_ceri_gallery'", RecyclerView.class);
        target.rv_works = Utils.findRequiredViewAsType(source, R.id.rv_works, "field 'rv_works'", RecyclerView.class);
        target.tv_cer_num = Utils.findRequiredViewAsType(source, R.id.tv_cer_num, "field 'tv_cer_num'", TextView.class);
        target.tv_work_num = Utils.findRequiredViewAsType(source, R.id.tv_work_num, "field 'tv_work_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the fields can still be cleared after this.target is set to
        // null.
        ResumePreviewActivity target = this.target;
        // A second unbind finds target already null and fails here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the activity's fields to null drops its references to the bound views.
        target.lly_back = null;
        target.tv_title = null;
        target.lly_resume_detail = null;
        target.iv_head = null;
        target.base_info_tv_name = null;
        target.base_info_tv_marry_status = null;
        target.base_info_tv_sex = null;
        target.base_info_tv_age = null;
        target.base_info_tv_birthplace = null;
        target.base_info_tv_residence = null;
        target.base_info_tv_education = null;
        target.base_info_tv_profession = null;
        target.base_info_tv_phone = null;
        target.base_info_tv_email = null;
        target.job_intention_tv_type = null;
        target.job_intention_tv_work_place = null;
        target.job_intention_tv_join_time = null;
        target.job_intention_tv_jobs = null;
        target.job_intention_tv_position = null;
        target.job_intention_tv_salary = null;
        target.self_introduce_tv = null;
        target.project_exp_lvis = null;
        target.education_exp_lvis = null;
        target.train_exp_lvis = null;
        target.school_job_lvis = null;
        target.school_practice_lvis = null;
        target.languages_lvis = null;
        target.rv_ceri_gallery = null;
        target.rv_works = null;
        target.tv_cer_num = null;
        target.tv_work_num = null;

        // Removing the listener releases the anonymous listener, which holds a reference to the
        // activity. backView is then cleared as well.
        backView.setOnClickListener(null);
        backView = null;
    }
}
