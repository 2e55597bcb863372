/*
 * Binds BangDingPhone2Activity's views to its fields and routes clicks on the back row, code
 * button and finish button to its onClick. The one-argument constructor searches the activity's
 * decor view. The two-argument one looks up each required view by id, casts it and stores it,
 * keeping the three clickable views so unbind can detach their listeners. unbind clears the
 * activity's fields and listeners and throws if called a second time.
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

public class BangDingPhone2Activity_ViewBinding implements Unbinder {
  private BangDingPhone2Activity target;

  private View llyBackView;

  private View btnGetCodeView;

  private View btnFinishView;

  @UiThread
  public BangDingPhone2Activity_ViewBinding(BangDingPhone2Activity target) {
    // Uses the whole window's view tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BangDingPhone2Activity_ViewBinding(final BangDingPhone2Activity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method, so a missing view gives a readable error. The
    // view is found untyped and cast separately because it also needs a listener.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onClick'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BangDingPhone2Activity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above fail on any later call.
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.etPhone = null;
    target.btnGetCode = null;
    target.etCode = null;
    target.btnFinish = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through target.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
