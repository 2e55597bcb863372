/*
 * Connects SignFragment's view fields to the views in its inflated layout by id, and sends clicks
 * on the refresh icon and the sign area to the fragment's onClick. Each lookup fails, naming the
 * field, if the view is missing or of the wrong type. unbind clears the fields and listeners and
 * may run only once.
 */
package com.velrania.user.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.dorvabex.weight.ListViewInScroll;
import com.dorvabex.weight.MyDigitalClock;
import com.velrania.user.R;

public class SignFragment_ViewBinding implements Unbinder {
  private SignFragment target;

  /**
   * Kept so that unbind can remove the click listener from the exact view it was set on.
   */
  private View viewIvRefresh;

  private View viewLlySign;

  @UiThread
  public SignFragment_ViewBinding(final SignFragment target, View source) {
    this.target = target;

    View view;
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'onClick'");
    target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    viewIvRefresh = view;
    // Clicks go through DebouncingOnClickListener, which drops rapid repeated clicks before they
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.lly_time = Utils.findRequiredViewAsType(source, R.id.lly_time, "field 'lly_time'", LinearLayout.class);
    target.lvis = Utils.findRequiredViewAsType(source, R.id.lvis, "field 'lvis'", ListViewInScroll.class);
    target.tv_sign_title = Utils.findRequiredViewAsType(source, R.id.tv_sign_title, "field 'tv_sign_title'", TextView.class);
    target.digitalClock = Utils.findRequiredViewAsType(source, R.id.digitalClock, "field 'digitalClock'", MyDigitalClock.class);
    view = Utils.findRequiredView(source, R.id.lly_sign, "field 'lly_sign' and method 'onClick'");
    target.lly_sign = Utils.castView(view, R.id.lly_sign, "field 'lly_sign'", LinearLayout.class);
    viewLlySign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_sign_pro = Utils.findRequiredViewAsType(source, R.id.tv_sign_pro, "field 'tv_sign_pro'", TextView.class);
    target.lly_sign_layout = Utils.findRequiredViewAsType(source, R.id.lly_sign_layout, "field 'lly_sign_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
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

    // Removing the listeners stops these views from calling back into the fragment after unbind.
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewLlySign.setOnClickListener(null);
    viewLlySign = null;
  }
}
