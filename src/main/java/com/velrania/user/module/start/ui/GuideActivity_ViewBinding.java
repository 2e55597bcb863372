/*
 * Links GuideActivity's three view fields to views in its layout and sends clicks on iv_btn to
 * onViewClicked; unbind undoes all of this. The one-argument constructor searches the activity's
 * window decor view. Lookups use ButterKnife's required variants, which fail when an id is missing
 * or the view has the wrong type.
 */
package com.velrania.user.module.start.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ListInScrollForLinear;
import com.velrania.user.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    /**
     * The view is kept so that unbind can remove the click listener from the same view it was set
     * on.
     */
    private View ivBtnView;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        target.guideViewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewPager, "field 'guideViewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_btn, "field 'ivBtn' and method 'onViewClicked'");
        target.ivBtn = Utils.castView(view, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
        ivBtnView = view;
        // The debouncing listener drops quick repeated clicks, so a double tap calls onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked();
            }
        });
        target.lisflDot = Utils.findRequiredViewAsType(source, R.id.lisfl_dot, "field 'lisflDot'", ListInScrollForLinear.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideViewPager = null;
        target.ivBtn = null;
        target.lisflDot = null;

        // Removing the listener drops the reference to the activity that its closure holds.
        ivBtnView.setOnClickListener(null);
        ivBtnView = null;
    }
}
