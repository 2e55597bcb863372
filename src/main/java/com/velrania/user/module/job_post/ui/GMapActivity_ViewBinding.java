/*
 * Connects GMapActivity's annotated fields and click handler to its layout. Each required view is
 * found by id under a root view, cast to its field type and stored on the activity. The right
 * text, back and navigation views get click listeners that all call onViewClicked. unbind undoes
 * all of this and may run only once.
 */
package com.velrania.user.module.job_post.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velrania.user.R;

public class GMapActivity_ViewBinding implements Unbinder {
  private GMapActivity target;

  private View tvRightView;

  private View llyBackView;

  private View llyNavigationView;

  /**
   * Uses the window's decor view as the root, so views are looked up across the whole activity
   * layout.
   */
  @UiThread
  public GMapActivity_ViewBinding(GMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GMapActivity_ViewBinding(final GMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.llyOther = Utils.findRequiredViewAsType(source, R.id.lly_other, "field 'llyOther'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_navigation, "method 'onViewClicked'");
    llyNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws, because target is already null. Removing the listeners stops the views
   * from calling into the activity after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    GMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mMapView = null;
    target.tvRight = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.llyOther = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    llyNavigationView.setOnClickListener(null);
    llyNavigationView = null;
  }
}
