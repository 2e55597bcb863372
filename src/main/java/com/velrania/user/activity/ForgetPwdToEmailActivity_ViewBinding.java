/*
 * Binds the ForgetPwdToEmailActivity layout's five views into that activity's fields and routes
 * taps on the back row and submit button to its onViewClicked. The constructor looks up each view
 * under the given root and keeps its own references to the two clickable views. unbind clears the
 * activity's fields, detaches both listeners and drops the activity. It can run once only; a
 * second call throws IllegalStateException.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class ForgetPwdToEmailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses that null to reject a repeated call.
   */
  private ForgetPwdToEmailActivity target;

  private View llyBackView;

  /**
   * Held only so that unbind can detach the listener from this view.
   */
  private View btnSubmitView;

  @UiThread
  public ForgetPwdToEmailActivity_ViewBinding(ForgetPwdToEmailActivity target) {
    // Uses the decor view as the root, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdToEmailActivity_ViewBinding(final ForgetPwdToEmailActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description if the layout has no such id; the
    // castView call below does the same if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Setting a listener makes the view clickable, which is why the activity disables btnSubmit
    // only after binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdToEmailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeated unbind stops at the check instead of touching views that were
    // already released.
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.etEmail = null;
    target.btnSubmit = null;

    // Detaching the listeners removes each view's reference to an anonymous class that holds the
    // activity.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
