/*
 * Connects ResumeOnlineActivity's view fields to the views of its layout and sends taps on 19 of
 * them to the activity's single onClick(View). That method receives the tapped view, so it can
 * branch on its id. The fields form a toolbar, a head photo, base-info and job-intention text
 * rows, and a brief. Then come six sections (project, education, train, school job, school
 * practice, languages), each built from an empty row, an edit icon, a list and an info container,
 * followed by two galleries with their counts. The constructor fills every field in one pass, and
 * unbind clears the fields and then detaches every listener.
 */
package com.velrania.user.module.resume.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;

public class ResumeOnlineActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It stays set until unbind, and unbind treats a null value here as proof
     * of a second call.
     */
    private ResumeOnlineActivity target;

    /**
     * Raw views that carry click listeners, one per clickable id. They are kept so unbind can
     * detach each listener even after the activity's own fields have been nulled.
     */
    private View llyBackView;
    private View tvRightView;
    private View ivEditHeadView;
    private View tvEditHeadView;
    private View ivEditBaseInfoView;
    private View ivEditJobIntentionView;
    private View ivEditBriefView;
    /**
     * Each lly_*_empty row is clickable, just like its section's edit icon, and both reach the
     * same onClick.
     */
    private View llyProjectEmptyView;
    private View ivEditProjectView;
    private View llyEducationEmptyView;
    private View ivEditEducationView;
    private View llyTrainEmptyView;
    private View ivEditTrainView;
    private View llySchoolJobEmptyView;
    private View ivEditSchoolJobView;
    private View llySchoolPracticeEmptyView;
    private View ivEditSchoolPracticeView;
    private View llyLanguagesEmptyView;
    private View ivEditLanguagesView;

    @UiThread
    public ResumeOnlineActivity_ViewBinding(ResumeOnlineActivity target) {
        // Searches the whole window through its decor view, so it must run after the activity has
        // set its content view; otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResumeOnlineActivity_ViewBinding(final ResumeOnlineActivity target, View source) {
        this.target = target;

        // Reused for each clickable id because the listener is set on the raw View, which is then
        // stored in the matching field for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
        target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
        llyBackView = view;
        // Each listener captures the final target parameter, not the field, so it keeps the
        // activity reachable until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets the one onClick tell the 19 sources apart. For example, a tap on
                // tv_right arrives with v.getId() equal to R.id.tv_right.
                target.onClick(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        tvRightView = view;
        // The debouncing base class drops a repeat click in the same main-thread pass, so a double
        // tap on tv_right reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // toolbar is looked up between two clickable header views. Lookup order has no effect on
        // the result, since each id is found on its own.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // iv_edit_head and tv_edit_head both forward to onClick, so any difference between them
        // has to come from branching on the view passed in.
        view = Utils.findRequiredView(source, R.id.iv_edit_head, "field 'iv_edit_head' and method 'onClick'");
        target.iv_edit_head = Utils.castView(view, R.id.iv_edit_head, "field 'iv_edit_head'", ImageView.class);
        ivEditHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_head is bound for display only and gets no listener, unlike the two edit views around
        // it.
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit_head, "field 'tv_edit_head' and method 'onClick'");
        // castView checks the TextView type on the view already found, instead of searching again.
        target.tv_edit_head = Utils.castView(view, R.id.tv_edit_head, "field 'tv_edit_head'", TextView.class);
        tvEditHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Edit icon for the base-info block; the ten text rows that follow have no listeners.
        view = Utils.findRequiredView(source, R.id.iv_edit_base_info, "field 'iv_edit_base_info' and method 'onClick'");
        target.iv_edit_base_info = Utils.castView(view, R.id.iv_edit_base_info, "field 'iv_edit_base_info'", ImageView.class);
        ivEditBaseInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Base-info rows are plain TextViews, each found by type in one call with no separate cast
        // step.
        target.base_info_tv_name = Utils.findRequiredViewAsType(source, R.id.base_info_tv_name, "field 'base_info_tv_name'", TextView.class);
        target.base_info_tv_sex = Utils.findRequiredViewAsType(source, R.id.base_info_tv_sex, "field 'base_info_tv_sex'", TextView.class);
        target.base_info_tv_age = Utils.findRequiredViewAsType(source, R.id.base_info_tv_age, "field 'base_info_tv_age'", TextView.class);
        target.base_info_tv_marry_status = Utils.findRequiredViewAsType(source, R.id.base_info_tv_marry_status, "field 'base_info_tv_marry_status'", TextView.class);
        target.base_info_tv_education = Utils.findRequiredViewAsType(source, R.id.base_info_tv_education, "field 'base_info_tv_education'", TextView.class);
        target.base_info_tv_profession = Utils.findRequiredViewAsType(source, R.id.base_info_tv_profession, "field 'base_info_tv_profession'", TextView.class);
        target.base_info_tv_residence = Utils.findRequiredViewAsType(source, R.id.base_info_tv_residence, "field 'base_info_tv_residence'", TextView.class);
        target.base_info_tv_birthplace = Utils.findRequiredViewAsType(source, R.id.base_info_tv_birthplace, "field 'base_info_tv_birthplace'", TextView.class);
        target.base_info_tv_phone = Utils.findRequiredViewAsType(source, R.id.base_info_tv_phone, "field 'base_info_tv_phone'", TextView.class);
        target.base_info_tv_email = Utils.findRequiredViewAsType(source, R.id.base_info_tv_email, "field 'base_info_tv_email'", TextView.class);
        // Edit icon for the job-intention block, followed by its six display rows.
        view = Utils.findRequiredView(source, R.id.iv_edit_job_intention, "field 'iv_edit_job_intention' and method 'onClick'");
        target.iv_edit_job_intention = Utils.castView(view, R.id.iv_edit_job_intention, "field 'iv_edit_job_intention'", ImageView.class);
        ivEditJobIntentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The job-intention rows (type, salary, join time, work place, jobs and position) are
        // TextViews with no listener.
        target.job_intention_tv_type = Utils.findRequiredViewAsType(source, R.id.job_intention_tv_type, "field 'job_intention_tv_type'", TextView.class);
        target.job_intention_tv_salary = Utils.findRequiredViewAsType(source, R.id.job_intention_tv_salary, "field 'job_intention_tv_salary'", TextView.class);
        target.job_intention_tv_join_time = Utils.findRequiredViewAsType(source, R.id.job_intention_tv_join_time, "field 'job_intention_tv_join_time'", TextView.class);
        target.job_intention_tv_work_place = Utils.findRequiredViewAsType(source, R.id.job_intention_tv_work_place, "field 'job_intention_tv_work_place'", TextView.class);
        target.job_intention_tv_jobs = Utils.findRequiredViewAsType(source, R.id.job_intention_tv_jobs, "field 'job_intention_tv_jobs'", TextView.class);
        target.job_intention_tv_position = Utils.findRequiredViewAsType(source, R.id.job_intention_tv_position, "field 'job_intention_tv_position'", TextView.class);
        // Edit icon for the brief, paired with self_introduce_tv below.
        view = Utils.findRequiredView(source, R.id.iv_edit_brief, "field 'iv_edit_brief' and method 'onClick'");
        target.iv_edit_brief = Utils.castView(view, R.id.iv_edit_brief, "field 'iv_edit_brief'", ImageView.class);
        ivEditBriefView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // self_introduce_tv has no listener; in this block only iv_edit_brief reacts to taps.
        target.self_introduce_tv = Utils.findRequiredViewAsType(source, R.id.self_introduce_tv, "field 'self_introduce_tv'", TextView.class);
        // First of six sections with the same shape: a clickable empty row and a clickable edit
        // icon, then a ListViewInScroll and an info container, neither with a listener.
        view = Utils.findRequiredView(source, R.id.lly_project_empty, "field 'lly_project_empty' and method 'onClick'");
        target.lly_project_empty = Utils.castView(view, R.id.lly_project_empty, "field 'lly_project_empty'", LinearLayout.class);
        llyProjectEmptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The project edit icon and the empty row above it each hold their own listener and stored
        // view, so unbind has to clear both.
        view = Utils.findRequiredView(source, R.id.iv_edit_project, "field 'iv_edit_project' and method 'onClick'");
        target.iv_edit_project = Utils.castView(view, R.id.iv_edit_project, "field 'iv_edit_project'", ImageView.class);
        ivEditProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ListViewInScroll is the list type for all six sections, and the type check here passes
        // only if the layout declares that class or a subclass of it.
        target.project_exp_lvis = Utils.findRequiredViewAsType(source, R.id.project_exp_lvis, "field 'project_exp_lvis'", ListViewInScroll.class);
        target.lly_project_info = Utils.findRequiredViewAsType(source, R.id.lly_project_info, "field 'lly_project_info'", LinearLayout.class);
        // Education section, with the same four-view shape as project.
        view = Utils.findRequiredView(source, R.id.lly_education_empty, "field 'lly_education_empty' and method 'onClick'");
        target.lly_education_empty = Utils.castView(view, R.id.lly_education_empty, "field 'lly_education_empty'", LinearLayout.class);
        llyEducationEmptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_education, "field 'iv_edit_education' and method 'onClick'");
        target.iv_edit_education = Utils.castView(view, R.id.iv_edit_education, "field 'iv_edit_education'", ImageView.class);
        ivEditEducationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.education_exp_lvis = Utils.findRequiredViewAsType(source, R.id.education_exp_lvis, "field 'education_exp_lvis'", ListViewInScroll.class);
        target.lly_education_info = Utils.findRequiredViewAsType(source, R.id.lly_education_info, "field 'lly_education_info'", LinearLayout.class);
        // Train section, with the same four-view shape.
        view = Utils.findRequiredView(source, R.id.lly_train_empty, "field 'lly_train_empty' and method 'onClick'");
        target.lly_train_empty = Utils.castView(view, R.id.lly_train_empty, "field 'lly_train_empty'", LinearLayout.class);
        llyTrainEmptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_train, "field 'iv_edit_train' and method 'onClick'");
        target.iv_edit_train = Utils.castView(view, R.id.iv_edit_train, "field 'iv_edit_train'", ImageView.class);
        ivEditTrainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.train_exp_lvis = Utils.findRequiredViewAsType(source, R.id.train_exp_lvis, "field 'train_exp_lvis'", ListViewInScroll.class);
        target.lly_train_info = Utils.findRequiredViewAsType(source, R.id.lly_train_info, "field 'lly_train_info'", LinearLayout.class);
        // School job section, with the same shape; its list field is school_job_lvis.
        view = Utils.findRequiredView(source, R.id.lly_school_job_empty, "field 'lly_school_job_empty' and method 'onClick'");
        target.lly_school_job_empty = Utils.castView(view, R.id.lly_school_job_empty, "field 'lly_school_job_empty'", LinearLayout.class);
        llySchoolJobEmptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_school_job, "field 'iv_edit_school_job' and method 'onClick'");
        target.iv_edit_school_job = Utils.castView(view, R.id.iv_edit_school_job, "field 'iv_edit_school_job'", ImageView.class);
        ivEditSchoolJobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.school_job_lvis = Utils.findRequiredViewAsType(source, R.id.school_job_lvis, "field 'school_job_lvis'", ListViewInScroll.class);
        target.lly_school_job_info = Utils.findRequiredViewAsType(source, R.id.lly_school_job_info, "field 'lly_school_job_info'", LinearLayout.class);
        // School practice section, with the same shape.
        view = Utils.findRequiredView(source, R.id.lly_school_practice_empty, "field 'lly_school_practice_empty' and method 'onClick'");
        target.lly_school_practice_empty = Utils.castView(view, R.id.lly_school_practice_empty, "field 'lly_school_practice_empty'", LinearLayout.class);
        llySchoolPracticeEmptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_school_practice, "field 'iv_edit_school_practice' and method 'onClick'");
        target.iv_edit_school_practice = Utils.castView(view, R.id.iv_edit_school_practice, "field 'iv_edit_school_practice'", ImageView.class);
        ivEditSchoolPracticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.school_practice_lvis = Utils.findRequiredViewAsType(source, R.id.school_practice_lvis, "field 'school_practice_lvis'", ListViewInScroll.class);
        target.lly_school_practice_info = Utils.findRequiredViewAsType(source, R.id.lly_school_practice_info, "field 'lly_school_practice_info'", LinearLayout.class);
        // Languages section, the last of the six; the views after it get no click handling.
        view = Utils.findRequiredView(source, R.id.lly_languages_empty, "field 'lly_languages_empty' and method 'onClick'");
        target.lly_languages_empty = Utils.castView(view, R.id.lly_languages_empty, "field 'lly_languages_empty'", LinearLayout.class);
        llyLanguagesEmptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_languages, "field 'iv_edit_languages' and method 'onClick'");
        target.iv_edit_languages = Utils.castView(view, R.id.iv_edit_languages, "field 'iv_edit_languages'", ImageView.class);
        ivEditLanguagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.languages_lvis = Utils.findRequiredViewAsType(source, R.id.languages_lvis, "field 'languages_lvis'", ListViewInScroll.class);
        target.lly_languages_info = Utils.findRequiredViewAsType(source, R.id.lly_languages_info, "field 'lly_languages_info'", LinearLayout.class);
        // rv_ceri_gallery and rv_works are RecyclerViews bound here without adapters, so the
        // activity sets those itself.
        target.rv_ceri_gallery = Utils.findRequiredViewAsType(source, R.id.rv_ceri_gallery, "field 'rv_ceri_gallery'", RecyclerView.class);
        target.rv_works = Utils.findRequiredViewAsType(source, R.id.rv_works, "field 'rv_works'", RecyclerView.class);
        // lly_resume_detail is a plain LinearLayout container with no listener.
        target.lly_resume_detail = Utils.findRequiredViewAsType(source, R.id.lly_resume_detail, "field 'lly_resume_detail'", LinearLayout.class);
        // tv_cer_num and tv_work_num are TextViews used only for display, with no listeners.
        target.tv_cer_num = Utils.findRequiredViewAsType(source, R.id.tv_cer_num, "field 'tv_cer_num'", TextView.class);
        target.tv_work_num = Utils.findRequiredViewAsType(source, R.id.tv_work_num, "field 'tv_work_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local variable so the field can be nulled first, which marks the
        // binding cleared before any view reference is dropped.
        ResumeOnlineActivity target = this.target;
        // Unbinding twice throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all 56 bound fields. After this, the activity reads null from any of them, so view
        // code must not run after unbind.
        target.lly_back = null;
        target.tv_title = null;
        // tv_right is nulled here along with lly_back and tv_title, and its stored raw view is
        // handled separately below.
        target.tv_right = null;
        target.toolbar = null;
        target.iv_edit_head = null;
        target.iv_head = null;
        target.tv_edit_head = null;
        target.iv_edit_base_info = null;
        target.base_info_tv_name = null;
        target.base_info_tv_sex = null;
        target.base_info_tv_age = null;
        target.base_info_tv_marry_status = null;
        target.base_info_tv_education = null;
        target.base_info_tv_profession = null;
        target.base_info_tv_residence = null;
        target.base_info_tv_birthplace = null;
        target.base_info_tv_phone = null;
        target.base_info_tv_email = null;
        target.iv_edit_job_intention = null;
        target.job_intention_tv_type = null;
        target.job_intention_tv_salary = null;
        target.job_intention_tv_join_time = null;
        target.job_intention_tv_work_place = null;
        target.job_intention_tv_jobs = null;
        target.job_intention_tv_position = null;
        target.iv_edit_brief = null;
        target.self_introduce_tv = null;
        target.lly_project_empty = null;
        target.iv_edit_project = null;
        target.project_exp_lvis = null;
        target.lly_project_info = null;
        target.lly_education_empty = null;
        target.iv_edit_education = null;
        target.education_exp_lvis = null;
        target.lly_education_info = null;
        target.lly_train_empty = null;
        target.iv_edit_train = null;
        target.train_exp_lvis = null;
        target.lly_train_info = null;
        target.lly_school_job_empty = null;
        target.iv_edit_school_job = null;
        target.school_job_lvis = null;
        target.lly_school_job_info = null;
        target.lly_school_practice_empty = null;
        target.iv_edit_school_practice = null;
        target.school_practice_lvis = null;
        target.lly_school_practice_info = null;
        target.lly_languages_empty = null;
        target.iv_edit_languages = null;
        target.languages_lvis = null;
        target.lly_languages_info = null;
        // The galleries and count views never had listeners, so nulling their fields is all they
        // need.
        target.rv_ceri_gallery = null;
        target.rv_works = null;
        target.lly_resume_detail = null;
        target.tv_cer_num = null;
        target.tv_work_num = null;

        // Detaching the listeners matters because each one captured the activity, and a view that
        // kept its listener would keep the activity reachable. Each stored raw view is then nulled
        // too, which covers all 19 click sources.
        llyBackView.setOnClickListener(null);
        llyBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivEditHeadView.setOnClickListener(null);
        ivEditHeadView = null;
        tvEditHeadView.setOnClickListener(null);
        tvEditHeadView = null;
        ivEditBaseInfoView.setOnClickListener(null);
        ivEditBaseInfoView = null;
        ivEditJobIntentionView.setOnClickListener(null);
        ivEditJobIntentionView = null;
        ivEditBriefView.setOnClickListener(null);
        ivEditBriefView = null;
        // Empty rows and edit icons are detached in pairs, section by section, in the same order
        // the constructor bound them.
        llyProjectEmptyView.setOnClickListener(null);
        llyProjectEmptyView = null;
        ivEditProjectView.setOnClickListener(null);
        ivEditProjectView = null;
        llyEducationEmptyView.setOnClickListener(null);
        llyEducationEmptyView = null;
        ivEditEducationView.setOnClickListener(null);
        ivEditEducationView = null;
        llyTrainEmptyView.setOnClickListener(null);
        llyTrainEmptyView = null;
        ivEditTrainView.setOnClickListener(null);
        ivEditTrainView = null;
        llySchoolJobEmptyView.setOnClickListener(null);
        llySchoolJobEmptyView = null;
        ivEditSchoolJobView.setOnClickListener(null);
        ivEditSchoolJobView = null;
        llySchoolPracticeEmptyView.setOnClickListener(null);
        llySchoolPracticeEmptyView = null;
        ivEditSchoolPracticeView.setOnClickListener(null);
        ivEditSchoolPracticeView = null;
        llyLanguagesEmptyView.setOnClickListener(null);
        llyLanguagesEmptyView = null;
        ivEditLanguagesView.setOnClickListener(null);
        ivEditLanguagesView = null;
    }
}
