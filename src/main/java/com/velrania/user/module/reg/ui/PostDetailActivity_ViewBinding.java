/*
 * Links the PostDetailActivity fields to their views and sends clicks to it. The constructor finds
 * each view by id in the given root, casts it and stores it in the target. Ten click views also
 * get a DebouncingOnClickListener that calls onViewClicked, and each is kept in a private field.
 * unbind undoes this by nulling the target's fields and removing each stored listener, and it can
 * run only once.
 */
package com.velrania.user.module.reg.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

/**
 * One instance serves one activity. target stays non-null from construction until unbind, which is
 * how a second unbind is detected.
 */
public class PostDetailActivity_ViewBinding implements Unbinder {
    private PostDetailActivity target;

    /**
     * Each of these holds one click view so unbind can remove its listener later. One of them is
     * the lly_back view, which has no field in the activity.
     */
    private View view2131624243;
    private View view2131624444;
    private View view2131624194;
    private View view2131624452;
    private View view2131624454;
    private View view2131624456;
    private View view2131624458;
    private View view2131624465;
    private View view2131624467;
    private View view2131624349;

    /**
     * The window's decor view is the search root, so this constructor is only usable after
     * setContentView; a missing required view makes its lookup fail at once.
     */
    @UiThread
    public PostDetailActivity_ViewBinding(PostDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
        target.etPostName = Utils.findRequiredViewAsType(source, R.id.et_post_name, "field 'etPostName'", EditText.class);
        target.tvJobIntention = Utils.findRequiredViewAsType(source, R.id.tv_job_intention, "field 'tvJobIntention'", TextView.class);
        // A view that is both a field and a click target is looked up once. The result is cast
        // into the field, kept for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.lly_job_intention, "field 'llyJobIntention' and method 'onViewClicked'");
        target.llyJobIntention = Utils.castView(view, R.id.lly_job_intention, "field 'llyJobIntention'", LinearLayout.class);
        view2131624452 = view;
        // The debouncing listener ignores a click that comes too soon after another, so a quick
        // double tap forwards only one call to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCompanyLinePerson = Utils.findRequiredViewAsType(source, R.id.et_company_line_person, "field 'etCompanyLinePerson'", EditText.class);
        target.etCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'etCompanyPhone'", EditText.class);
        target.etCompanyEmail = Utils.findRequiredViewAsType(source, R.id.et_company_email, "field 'etCompanyEmail'", EditText.class);
        target.etCompanyAdvitor = Utils.findRequiredViewAsType(source, R.id.et_company_advitor, "field 'etCompanyAdvitor'", EditText.class);
        target.etCompanyAdvitorPhone = Utils.findRequiredViewAsType(source, R.id.et_company_advitor_phone, "field 'etCompanyAdvitorPhone'", EditText.class);
        target.etPostTreatmen = Utils.findRequiredViewAsType(source, R.id.et_post_treatmen, "field 'etPostTreatmen'", EditText.class);
        target.tvPostStartTime = Utils.findRequiredViewAsType(source, R.id.tv_post_start_time, "field 'tvPostStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_post_start_time, "field 'llyPostStartTime' and method 'onViewClicked'");
        target.llyPostStartTime = Utils.castView(view, R.id.lly_post_start_time, "field 'llyPostStartTime'", LinearLayout.class);
        view2131624454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPostEndTime = Utils.findRequiredViewAsType(source, R.id.tv_post_end_time, "field 'tvPostEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_post_end_time, "field 'llyPostEndTime' and method 'onViewClicked'");
        target.llyPostEndTime = Utils.castView(view, R.id.lly_post_end_time, "field 'llyPostEndTime'", LinearLayout.class);
        view2131624456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPostAdrr = Utils.findRequiredViewAsType(source, R.id.tv_post_adrr, "field 'tvPostAdrr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_post_adrr, "field 'llyPostAdrr' and method 'onViewClicked'");
        target.llyPostAdrr = Utils.castView(view, R.id.lly_post_adrr, "field 'llyPostAdrr'", LinearLayout.class);
        view2131624458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCompanyAdrr = Utils.findRequiredViewAsType(source, R.id.tv_company_adrr, "field 'tvCompanyAdrr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_company_adrr, "field 'llyCompanyAdrr' and method 'onViewClicked'");
        target.llyCompanyAdrr = Utils.castView(view, R.id.lly_company_adrr, "field 'llyCompanyAdrr'", LinearLayout.class);
        view2131624465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llyChoose = Utils.findRequiredViewAsType(source, R.id.lly_choose, "field 'llyChoose'", LinearLayout.class);
        target.etPostContent = Utils.findRequiredViewAsType(source, R.id.et_post_content, "field 'etPostContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
        target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
        view2131624467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_choose is bound like the others; its clicks reach onViewClicked, which only asks the
        // presenter to toggle the promise.
        view = Utils.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onViewClicked'");
        target.ivChoose = Utils.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
        view2131624444 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPromise = Utils.findRequiredViewAsType(source, R.id.tv_promise, "field 'tvPromise'", TextView.class);
        // btn_ok clicks go through the same debounce, which limits repeat submit calls from fast
        // taps.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        view2131624243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rlyPostAuth and ivPostAuthImg are plain lookups with no listener; their visibility and
        // content are set by init and the upload callback.
        target.rlyPostAuth = Utils.findRequiredViewAsType(source, R.id.rly_post_auth, "field 'rlyPostAuth'", RelativeLayout.class);
        target.ivPostAuthImg = Utils.findRequiredViewAsType(source, R.id.iv_post_auth_img, "field 'ivPostAuthImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_post_auth_img_delete, "field 'ivPostAuthImgDelete' and method 'onViewClicked'");
        target.ivPostAuthImgDelete = Utils.castView(view, R.id.iv_post_auth_img_delete, "field 'ivPostAuthImgDelete'", ImageView.class);
        view2131624349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlyPostAuthImg = Utils.findRequiredViewAsType(source, R.id.rly_post_auth_img, "field 'rlyPostAuthImg'", RelativeLayout.class);
        target.tvPostAuthPro = Utils.findRequiredViewAsType(source, R.id.tv_post_auth_pro, "field 'tvPostAuthPro'", TextView.class);
        // lly_back is found but not cast or stored in the target, since only its click is used.
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        view2131624194 = view;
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
        PostDetailActivity target = this.target;
        // target is cleared before anything else, so a second unbind fails here with
        // IllegalStateException instead of touching null views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this every view field of the activity is null, so none of its methods that use
        // views may run after unbind.
        target.tvTitle = null;
        target.etCompanyName = null;
        target.etPostName = null;
        target.tvJobIntention = null;
        target.llyJobIntention = null;
        target.etCompanyLinePerson = null;
        target.etCompanyPhone = null;
        target.etCompanyEmail = null;
        target.etCompanyAdvitor = null;
        target.etCompanyAdvitorPhone = null;
        target.etPostTreatmen = null;
        target.tvPostStartTime = null;
        target.llyPostStartTime = null;
        target.tvPostEndTime = null;
        target.llyPostEndTime = null;
        target.tvPostAdrr = null;
        target.llyPostAdrr = null;
        target.tvCompanyAdrr = null;
        target.llyCompanyAdrr = null;
        target.llyChoose = null;
        target.etPostContent = null;
        target.btnUpload = null;
        target.ivChoose = null;
        target.tvPromise = null;
        target.btnOk = null;
        target.rlyPostAuth = null;
        target.ivPostAuthImg = null;
        target.ivPostAuthImgDelete = null;
        target.rlyPostAuthImg = null;
        target.tvPostAuthPro = null;

        // Each stored view loses its listener, and those listeners hold a reference to target. The
        // stored view reference is then dropped as well.
        view2131624452.setOnClickListener(null);
        view2131624452 = null;
        view2131624454.setOnClickListener(null);
        view2131624454 = null;
        view2131624456.setOnClickListener(null);
        view2131624456 = null;
        view2131624458.setOnClickListener(null);
        view2131624458 = null;
        view2131624465.setOnClickListener(null);
        view2131624465 = null;
        view2131624467.setOnClickListener(null);
        view2131624467 = null;
        view2131624444.setOnClickListener(null);
        view2131624444 = null;
        view2131624243.setOnClickListener(null);
        view2131624243 = null;
        view2131624349.setOnClickListener(null);
        view2131624349 = null;
        view2131624194.setOnClickListener(null);
        view2131624194 = null;
    }
}
