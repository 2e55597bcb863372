/*
 * Connects Reg1Activity's annotated fields to views in its layout and routes clicks on the back
 * row, the next button and the protocol text to onViewClicked. The constructor looks up each view
 * by id from a source view and fails with the given description string if a required view is
 * missing or has the wrong type. It keeps the three clickable views so that unbind can later
 * detach their listeners. unbind clears every field it set, and a second call throws.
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

public class Reg1Activity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is what makes a repeated unbind throw.
   */
  private Reg1Activity target;

  /**
   * Stored only so unbind can remove the click listener; views without a click handler are not
   * kept.
   */
  private View llyBackView;
  private View btnNextView;
  private View tvRegProtocolView;

  @UiThread
  public Reg1Activity_ViewBinding(Reg1Activity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Reg1Activity_ViewBinding(final Reg1Activity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the view is both assigned to a field and given a
    // listener; the message names both uses for the error raised if it is absent.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables, so a quick
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and type-checks the
    // view in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg_protocol, "field 'tvRegProtocol' and method 'onViewClicked'");
    target.tvRegProtocol = Utils.castView(view, R.id.tv_reg_protocol, "field 'tvRegProtocol'", TextView.class);
    tvRegProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvThirdLoginPro = Utils.findRequiredViewAsType(source, R.id.tv_third_login_pro, "field 'tvThirdLoginPro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Reg1Activity target = this.target;
    // Copying target into a local and nulling the field first means the body can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.etPhone = null;
    target.btnNext = null;
    target.tvRegProtocol = null;
    target.tvThirdLoginPro = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // holding a reference back to it.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvRegProtocolView.setOnClickListener(null);
    tvRegProtocolView = null;
  }
}
