/*
 * Connects JobRecommendSearchActivity's view fields to views found by id under a source view, and
 * sends clicks on iv_clear, rly_search and tv_cancel to the activity's onClick. Required lookups
 * throw if a view is missing or has the wrong type, so the layout must already be set. unbind()
 * reverses the work: it clears every field and listener and may run only once.
 */
package com.velrania.user.module.job_recommend.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class JobRecommendSearchActivity_ViewBinding implements Unbinder {
    private JobRecommendSearchActivity target;

    /**
     * The clicked views are kept here so unbind can detach their listeners after the target's
     * fields are cleared.
     */
    private View viewIvClear;
    private View viewRlySearch;
    private View viewTvCancel;

    @UiThread
    public JobRecommendSearchActivity_ViewBinding(JobRecommendSearchActivity target) {
        // Searches the window's decor view, which only contains the layout after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobRecommendSearchActivity_ViewBinding(final JobRecommendSearchActivity target, View source) {
        this.target = target;

        View view;
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        // The view is looked up and cast in two steps because the uncast view is also kept and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        viewIvClear = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive too close together
        // before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rly_search, "field 'rly_search' and method 'onClick'");
        target.rly_search = Utils.castView(view, R.id.rly_search, "field 'rly_search'", RelativeLayout.class);
        viewRlySearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lly_empty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'lly_empty'", LinearLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.ptr_frame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptr_frame'", PtrClassicFrameLayout.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JobRecommendSearchActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the activity once binding ends.
        target.et_content = null;
        target.iv_clear = null;
        target.tv_search = null;
        target.rly_search = null;
        target.lly_empty = null;
        target.recycler_view = null;
        target.ptr_frame = null;
        target.iv_empty = null;
        target.tv_empty = null;
        target.tv_cancel = null;

        // Listeners are removed so the views no longer call into the activity.
        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
        viewRlySearch.setOnClickListener(null);
        viewRlySearch = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
