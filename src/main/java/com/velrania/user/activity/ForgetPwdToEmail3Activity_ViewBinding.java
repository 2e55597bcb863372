/*
 * Binds the views of the ForgetPwdToEmail3Activity layout into that activity's fields and sends
 * taps on its back row and submit button to the activity's onViewClicked. The constructor finds
 * each view by id and writes it into the target. It also keeps its own references to the two
 * clickable views so that unbind can later detach their listeners. unbind may run once: it clears
 * the target's fields and those listeners, and a second call throws.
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

public class ForgetPwdToEmail3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how a repeated unbind is detected.
   */
  private ForgetPwdToEmail3Activity target;

  /**
   * Held only so that unbind can remove the listener set on this view.
   */
  private View llyBackView;

  private View btnSubmitView;

  @UiThread
  public ForgetPwdToEmail3Activity_ViewBinding(ForgetPwdToEmail3Activity target) {
    // Searches from the window's decor view, so any view in the activity's content hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdToEmail3Activity_ViewBinding(final ForgetPwdToEmail3Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent,
    // and castView does the same if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // The debouncing listener ignores a second tap that is delivered before the first has been
    // handled.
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
    ForgetPwdToEmail3Activity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a second call fails at the check above.
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.etEmail = null;
    target.btnSubmit = null;

    // Removing the listeners drops each view's reference to an anonymous class that holds the
    // activity.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
