/*
 * Binds an XiaoYouBangFragment to its inflated layout. The constructor looks up the radio group,
 * three rating bars, three radio buttons, two containers and the next button in the source view
 * and assigns them to the fragment's fields. It also routes debounced clicks on the next button to
 * onViewClicked. unbind nulls every one of those fields and detaches the listener, and may be
 * called only once.
 */
package com.velrania.user.module.practice_evaluation.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.MyRatingBar;
import com.velrania.user.R;
import com.velrania.user.common.view.FlowRadioGroup;

public class XiaoYouBangFragment_ViewBinding implements Unbinder {
    private XiaoYouBangFragment target;

    /**
     * Held separately because unbind nulls target.btnNext before it detaches the listener.
     */
    private View btnNextView;

    @UiThread
    public XiaoYouBangFragment_ViewBinding(final XiaoYouBangFragment target, View source) {
        this.target = target;

        target.rgBar = Utils.findRequiredViewAsType(source, R.id.rg_bar, "field 'rgBar'", FlowRadioGroup.class);
        target.rbSolvingSpeed = Utils.findRequiredViewAsType(source, R.id.rb_solving_speed, "field 'rbSolvingSpeed'", MyRatingBar.class);
        target.rbUsability = Utils.findRequiredViewAsType(source, R.id.rb_usability, "field 'rbUsability'", MyRatingBar.class);
        View view;
        // One lookup serves both the field and the click handler, so the error text names both.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ButtonForEdit.class);
        btnNextView = view;
        // Debounced, so rapid repeated taps do not call saveScore several times in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked();
            }
        });
        // Each findRequiredViewAsType throws if the id is absent or the view has another type, so
        // the layout has to contain all of these views.
        target.rbHotLine = Utils.findRequiredViewAsType(source, R.id.rb_hot_line, "field 'rbHotLine'", RadioButton.class);
        target.rbQq = Utils.findRequiredViewAsType(source, R.id.rb_qq, "field 'rbQq'", RadioButton.class);
        target.rbQa = Utils.findRequiredViewAsType(source, R.id.rb_qa, "field 'rbQa'", RadioButton.class);
        target.rbPostValue = Utils.findRequiredViewAsType(source, R.id.rb_postValue, "field 'rbPostValue'", MyRatingBar.class);
        target.llyPostValue = Utils.findRequiredViewAsType(source, R.id.lly_post_value, "field 'llyPostValue'", LinearLayout.class);
        target.llyContent = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'llyContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XiaoYouBangFragment target = this.target;
        // A target already cleared means the bindings were released before; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgBar = null;
        target.rbSolvingSpeed = null;
        target.rbUsability = null;
        target.btnNext = null;
        target.rbHotLine = null;
        target.rbQq = null;
        target.rbQa = null;
        target.rbPostValue = null;
        target.llyPostValue = null;
        target.llyContent = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
