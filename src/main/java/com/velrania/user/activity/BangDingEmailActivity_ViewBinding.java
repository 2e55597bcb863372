/*
 * Binds BangDingEmailActivity's view fields by id from a root view and sends lly_back clicks,
 * debounced, to the activity's onClick. The constructor fills the fields, and unbind reverses that
 * and may run only once per binding.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class BangDingEmailActivity_ViewBinding implements Unbinder {
  private BangDingEmailActivity target;

  private View llyBackView;

  @UiThread
  public BangDingEmailActivity_ViewBinding(BangDingEmailActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BangDingEmailActivity_ViewBinding(final BangDingEmailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error thrown when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onClick'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    // Kept so that unbind can detach the listener.
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPropmt = Utils.findRequiredViewAsType(source, R.id.tv_propmt, "field 'tvPropmt'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.btnBangEmail = Utils.findRequiredViewAsType(source, R.id.btn_bang_email, "field 'btnBangEmail'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BangDingEmailActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvPropmt = null;
    target.tvEmail = null;
    target.btnBangEmail = null;

    // Drops the listener so the view no longer refers back to the activity.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
