/*
 * Binds ThirdBangPhone3Activity's five view fields from its layout and attaches click listeners to
 * the back area and the finish button, both forwarding to onViewClicked. The binding keeps the
 * target and the two clicked views so that unbind can clear the fields and detach the listeners,
 * and it can be unbound only once.
 */
package com.velrania.user.module.login.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.EditTextPwd;
import com.velrania.user.R;

public class ThirdBangPhone3Activity_ViewBinding implements Unbinder {
    private ThirdBangPhone3Activity target;

    private View viewLlyBack;
    private View viewBtnFinish;

    @UiThread
    public ThirdBangPhone3Activity_ViewBinding(ThirdBangPhone3Activity target) {
        // The single-argument form uses the activity window's decor view as the root when
        // searching for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdBangPhone3Activity_ViewBinding(final ThirdBangPhone3Activity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
        target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
        viewLlyBack = view;
        // DebouncingOnClickListener drops clicks that follow too closely after one already
        // handled, which limits repeated login requests from rapid taps on the finish button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etp = Utils.findRequiredViewAsType(source, R.id.etp, "field 'etp'", EditTextPwd.class);
        target.etp2 = Utils.findRequiredViewAsType(source, R.id.etp2, "field 'etp2'", EditTextPwd.class);
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
        target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", ButtonForEdit.class);
        viewBtnFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ThirdBangPhone3Activity target = this.target;
        // A second unbind call fails here because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llyBack = null;
        target.tvTitle = null;
        target.etp = null;
        target.etp2 = null;
        target.btnFinish = null;

        // Listeners are removed through the kept views, since the activity fields were just nulled
        // and can no longer reach them.
        viewLlyBack.setOnClickListener(null);
        viewLlyBack = null;
        viewBtnFinish.setOnClickListener(null);
        viewBtnFinish = null;
    }
}
