/*
 * Binds the nine views of the phone password-reset layout into ForgetPwdToPhoneActivity's fields.
 * Taps on the back row, the get-code button and the finish button all go to the activity's
 * onViewClicked. The constructor finds each view by id under the given root, writes it into the
 * activity, and keeps its own references to the three clickable views. unbind clears the
 * activity's fields, detaches those three listeners and drops the activity. It may run once; a
 * second call throws.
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

public class ForgetPwdToPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, whose null check relies on this.
   */
  private ForgetPwdToPhoneActivity target;

  private View llyBackView;

  /**
   * Held only so that unbind can detach the listener; the activity's own btnGetCode field is
   * cleared separately.
   */
  private View getCodeView;

  private View finishView;

  @UiThread
  public ForgetPwdToPhoneActivity_ViewBinding(ForgetPwdToPhoneActivity target) {
    // Searches from the decor view, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdToPhoneActivity_ViewBinding(final ForgetPwdToPhoneActivity target, View source) {
    this.target = target;

    View view;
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
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The lookup throws IllegalStateException quoting this description if the layout lacks the id,
    // and the cast throws likewise if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    getCodeView = view;
    // Setting a listener makes the view clickable. The countdown timer therefore controls this
    // button only through setClickable after binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password_1, "field 'etPassword1'", EditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'etPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    finishView = view;
    // Debounced, so a second tap delivered before the first is handled does not call onViewClicked
    // twice.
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
    ForgetPwdToPhoneActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeated unbind fails at the check instead of touching views that were
    // already released.
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.etPassword1 = null;
    target.etPassword2 = null;
    target.btnFinish = null;

    llyBackView.setOnClickListener(null);
    llyBackView = null;
    // Detaching the listeners removes each view's reference to an anonymous class that holds the
    // activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
