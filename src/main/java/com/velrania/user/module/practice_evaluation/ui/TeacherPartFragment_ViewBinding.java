/*
 * Binds a TeacherPartFragment to its inflated layout. The constructor looks up the content
 * container and the next button in the source view, stores them in the fragment's fields, and
 * sends debounced clicks on the button to the fragment's onViewClicked. unbind reverses this
 * exactly once.
 */
package com.velrania.user.module.practice_evaluation.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ButtonForEdit;
import com.velrania.user.R;

public class TeacherPartFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value marks the binding as already released.
     */
    private TeacherPartFragment target;

    /**
     * Kept apart from target.btnNext so unbind can still detach the listener after the fragment's
     * field is nulled.
     */
    private View btnNextView;

    @UiThread
    public TeacherPartFragment_ViewBinding(final TeacherPartFragment target, View source) {
        this.target = target;

        target.llyContent = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'llyContent'", LinearLayout.class);
        View view;
        // The description string only appears in the exception message thrown when the id is
        // missing from source.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ButtonForEdit.class);
        btnNextView = view;
        // The debouncing listener suppresses repeated clicks delivered in quick succession, so
        // onViewClicked is not run twice for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherPartFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llyContent = null;
        target.btnNext = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
