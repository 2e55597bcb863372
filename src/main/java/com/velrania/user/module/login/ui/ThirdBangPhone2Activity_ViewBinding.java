/*
 * Connects ThirdBangPhone2Activity's layout to its title, phone field, code widget and bind
 * button, and routes the bind button and the back container to onViewClicked. The one-argument
 * constructor binds against the window decor view and so needs the content view set first. A
 * missing id or a mismatched type throws during binding. unbind clears the four fields and both
 * listeners, and a repeated call throws.
 */
package com.velrania.user.module.login.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.CodeForNet;
import com.dorvabex.weight.EditTextWithDel;
import com.velrania.user.R;

public class ThirdBangPhone2Activity_ViewBinding implements Unbinder {
  private ThirdBangPhone2Activity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View viewBtnBang;

  private View viewLlyBack;

  @UiThread
  public ThirdBangPhone2Activity_ViewBinding(ThirdBangPhone2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdBangPhone2Activity_ViewBinding(final ThirdBangPhone2Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etwdPhone = Utils.findRequiredViewAsType(source, R.id.etwd_phone, "field 'etwdPhone'", EditTextWithDel.class);
    target.msgCode = Utils.findRequiredViewAsType(source, R.id.msg_code, "field 'msgCode'", CodeForNet.class);
    view = Utils.findRequiredView(source, R.id.btn_bang, "field 'btnBang' and method 'onViewClicked'");
    target.btnBang = Utils.castView(view, R.id.btn_bang, "field 'btnBang'", ButtonForEdit.class);
    viewBtnBang = view;
    // A debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap on the bind button cannot submit twice through this path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back container gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewLlyBack = view;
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
    ThirdBangPhone2Activity target = this.target;
    // The target is nulled first, so a second unbind call fails at this check before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etwdPhone = null;
    target.msgCode = null;
    target.btnBang = null;

    viewBtnBang.setOnClickListener(null);
    viewBtnBang = null;
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
  }
}
