/*
 * Connects QuestionActivity's view fields and its click handler to the inflated layout. The
 * constructor looks up each view by id, assigns the four view fields and gives the share, back,
 * answer and invite views click listeners that all forward to onViewClicked. unbind reverses this
 * and may be called only once.
 */
package com.velrania.user.module.topic.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class QuestionActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private QuestionActivity target;

    /**
     * Clickable views kept only so unbind can detach their listeners.
     */
    private View viewTvRight;
    private View viewLlyBack;
    private View viewBtnAnswer;
    private View viewBtnInvite;

    @UiThread
    public QuestionActivity_ViewBinding(QuestionActivity target) {
        // Without an explicit source, views are looked up in the activity window's decor view, so
        // the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The share view is both a field and a click target, so it is fetched once, cast for the
        // field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        // The debouncing listener ignores a rapid second tap, so one action is not triggered
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Back, answer and invite are only click targets, so their views are kept for unbinding
        // but not stored on the activity.
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        viewLlyBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_answer, "method 'onViewClicked'");
        viewBtnAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onViewClicked'");
        viewBtnInvite = view;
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
        QuestionActivity target = this.target;
        // A second unbind throws IllegalStateException because the first one already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Detaching the listeners drops their references to the activity once it is unbound.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewLlyBack.setOnClickListener(null);
        viewLlyBack = null;
        viewBtnAnswer.setOnClickListener(null);
        viewBtnAnswer = null;
        viewBtnInvite.setOnClickListener(null);
        viewBtnInvite = null;
    }
}
