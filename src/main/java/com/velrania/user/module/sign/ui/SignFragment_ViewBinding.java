/*
 * Connects a SignFragment's view fields and its two click handlers to the views under a given
 * root, and undoes that later. The constructor looks up each id in source, casts it to the field's
 * type and stores it on the target. iv_refresh and lly_sign also get a listener that forwards to
 * target.onClick. Those two views are kept in fields of their own so unbind can detach the
 * listeners after the target's fields are cleared. unbind may run only once per binding, and a
 * second call throws.
 */
package com.velrania.user.module.sign.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.dorvabex.weight.ListViewInScroll;
import com.dorvabex.weight.MyDigitalClock;
import com.velrania.user.R;

public class SignFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SignFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the target's own field is nulled
   * separately.
   */
  private View ivRefreshView;

  private View llySignView;

  @UiThread
  public SignFragment_ViewBinding(final SignFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain every id listed here.
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    View view3 = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'onClick'");
    target.iv_refresh = Utils.castView(view3, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    ivRefreshView = view3;
    // The debouncing listener ignores repeat taps until the previous one has been dispatched, so a
    // quick double tap calls onClick once.
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", TextureMapView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.lly_time = Utils.findRequiredViewAsType(source, R.id.lly_time, "field 'lly_time'", LinearLayout.class);
    target.lvis = Utils.findRequiredViewAsType(source, R.id.lvis, "field 'lvis'", ListViewInScroll.class);
    target.tv_sign_title = Utils.findRequiredViewAsType(source, R.id.tv_sign_title, "field 'tv_sign_title'", TextView.class);
    target.digitalClock = Utils.findRequiredViewAsType(source, R.id.digitalClock, "field 'digitalClock'", MyDigitalClock.class);
    View view1 = Utils.findRequiredView(source, R.id.lly_sign, "field 'lly_sign' and method 'onClick'");
    target.lly_sign = Utils.castView(view1, R.id.lly_sign, "field 'lly_sign'", LinearLayout.class);
    llySignView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_sign_pro = Utils.findRequiredViewAsType(source, R.id.tv_sign_pro, "field 'tv_sign_pro'", TextView.class);
    target.lly_sign_layout = Utils.findRequiredViewAsType(source, R.id.lly_sign_layout, "field 'lly_sign_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignFragment target = this.target;
    // Reading target into a local first lets the check and the clearing below work on one value; a
    // second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_location = null;
    target.iv_refresh = null;
    target.bmapView = null;
    target.tv_time = null;
    target.lly_time = null;
    target.lvis = null;
    target.tv_sign_title = null;
    target.digitalClock = null;
    target.lly_sign = null;
    target.tv_sign_pro = null;
    target.lly_sign_layout = null;

    // The listeners are removed after the fields are nulled; these references are the only way
    // left to reach the two views.
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    llySignView.setOnClickListener(null);
    llySignView = null;
  }
}
