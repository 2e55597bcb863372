/*
 * Connects CommentJobActivity's eighteen view fields to views found by id, and routes seven
 * clickable views to the activity's onViewClicked. References to the clickable views are kept in
 * fields so that unbind can detach their listeners later. The constructors run on the UI thread.
 * unbind may run only once, and afterwards the activity's bound fields are null.
 */
package com.velrania.user.module.job_recommend.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;
import com.velrania.user.common.view.FlowRadioGroup;
import com.velrania.user.module.job_recommend.view.JobStartView;

public class CommentJobActivity_ViewBinding implements Unbinder {
    private CommentJobActivity target;

    /**
     * The seven click targets, held only so that unbind can remove their listeners.
     */
    private View backView;
    private View gzjyView;
    private View zzztView;
    private View gzxzView;
    private View okView;
    private View nameView;
    private View zwView;

    @UiThread
    public CommentJobActivity_ViewBinding(CommentJobActivity target) {
        // An activity binds against its window's decor view, which contains the layout set by
        // setContentView, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentJobActivity_ViewBinding(final CommentJobActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup in turn. Each value is copied into its own field before
        // the variable is reassigned.
        View view;
        // Each required lookup throws, with the field name in the message, if the id is absent or
        // the view has another type. A layout missing any of these ids therefore fails at bind
        // time instead of on first use.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvGzjy = Utils.findRequiredViewAsType(source, R.id.tv_gzjy, "field 'tvGzjy'", TextView.class);
        target.tvZzzt = Utils.findRequiredViewAsType(source, R.id.tv_zzzt, "field 'tvZzzt'", TextView.class);
        target.tvGzxz = Utils.findRequiredViewAsType(source, R.id.tv_gzxz, "field 'tvGzxz'", TextView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.jsvJszd = Utils.findRequiredViewAsType(source, R.id.jsv_jszd, "field 'jsvJszd'", JobStartView.class);
        target.jsvFlxc = Utils.findRequiredViewAsType(source, R.id.jsv_flxc, "field 'jsvFlxc'", JobStartView.class);
        target.jsvShgzph = Utils.findRequiredViewAsType(source, R.id.jsv_shgzph, "field 'jsvShgzph'", JobStartView.class);
        target.jsvGgpj = Utils.findRequiredViewAsType(source, R.id.jsv_ggpj, "field 'jsvGgpj'", JobStartView.class);
        target.jsvQywhfw = Utils.findRequiredViewAsType(source, R.id.jsv_qywhfw, "field 'jsvQywhfw'", JobStartView.class);
        target.etYd = Utils.findRequiredViewAsType(source, R.id.et_yd, "field 'etYd'", EditText.class);
        target.etQd = Utils.findRequiredViewAsType(source, R.id.et_qd, "field 'etQd'", EditText.class);
        target.etDggyj = Utils.findRequiredViewAsType(source, R.id.et_dggyj, "field 'etDggyj'", EditText.class);
        target.frgCeo = Utils.findRequiredViewAsType(source, R.id.frg_ceo, "field 'frgCeo'", FlowRadioGroup.class);
        target.frgPy = Utils.findRequiredViewAsType(source, R.id.frg_py, "field 'frgPy'", FlowRadioGroup.class);
        target.frgCompany = Utils.findRequiredViewAsType(source, R.id.frg_company, "field 'frgCompany'", FlowRadioGroup.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'tvZw'", TextView.class);
        // A plain findRequiredView is enough for click targets, since only the View type is
        // needed. The message names the method that clicks are sent to.
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on
        // a posted callback, so a burst of taps within one frame reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven views call this same method, which tells them apart with a switch on
                // the view id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_gzjy, "method 'onViewClicked'");
        gzjyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_zzzt, "method 'onViewClicked'");
        zzztView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_gzxz, "method 'onViewClicked'");
        gzxzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_name, "method 'onViewClicked'");
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_zw, "method 'onViewClicked'");
        zwView = view;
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
        CommentJobActivity target = this.target;
        // Throws on a second call, so a double unbind shows up instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvGzjy = null;
        target.tvZzzt = null;
        target.tvGzxz = null;
        target.etTitle = null;
        target.jsvJszd = null;
        target.jsvFlxc = null;
        target.jsvShgzph = null;
        target.jsvGgpj = null;
        target.jsvQywhfw = null;
        target.etYd = null;
        target.etQd = null;
        target.etDggyj = null;
        target.frgCeo = null;
        target.frgPy = null;
        target.frgCompany = null;
        target.tvName = null;
        target.tvZw = null;

        // Each listener is removed before its reference is dropped, so the view tree no longer
        // holds the activity through the anonymous listeners after unbinding.
        backView.setOnClickListener(null);
        backView = null;
        gzjyView.setOnClickListener(null);
        gzjyView = null;
        zzztView.setOnClickListener(null);
        zzztView = null;
        gzxzView.setOnClickListener(null);
        gzxzView = null;
        okView.setOnClickListener(null);
        okView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        zwView.setOnClickListener(null);
        zwView = null;
    }
}
