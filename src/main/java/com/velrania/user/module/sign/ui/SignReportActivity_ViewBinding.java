/*
 * Attaches SignReportActivity's view fields and click handling to a view tree, and later detaches
 * them. The constructor looks up each required view by id, casts it to the field's type and stores
 * it on the activity. Four ids (sign, refresh, help, back) also get a listener that forwards to
 * onViewClicked, and those views are kept so unbind can remove the listeners. unbind clears
 * everything and can run only once.
 */
package com.velrania.user.module.sign.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dorvabex.weight.MyDigitalClock;
import com.velrania.user.R;
import com.velrania.user.common.view.ImageEditText;
import com.velrania.user.module.sign.view.MapContainer;

public class SignReportActivity_ViewBinding implements Unbinder {
  private SignReportActivity activity;
  /**
   * Views whose click listeners were set here, kept only so unbind can remove those listeners.
   */
  private View rlySignView;
  private View ivRefreshView;
  private View tvRightView;
  private View llyBackView;

  @UiThread
  public SignReportActivity_ViewBinding(SignReportActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignReportActivity_ViewBinding(final SignReportActivity activity, View source) {
    this.activity = activity;

    View view;
    // Each required lookup fails with the quoted description when the id is missing or the view
    // has a different type.
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.mapView = Utils.findRequiredViewAsType(source, R.id.amap, "field 'mapView'", MapView.class);
    activity.tvLocationDistance = Utils.findRequiredViewAsType(source, R.id.tv_location_distance, "field 'tvLocationDistance'", TextView.class);
    activity.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    activity.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    activity.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ImageEditText.class);
    activity.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    activity.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    activity.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    activity.tvSignState = Utils.findRequiredViewAsType(source, R.id.tv_sign_state, "field 'tvSignState'", TextView.class);
    activity.mdcCurrentTime = Utils.findRequiredViewAsType(source, R.id.mdc_current_time, "field 'mdcCurrentTime'", MyDigitalClock.class);
    // The sign container is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.rly_sign, "field 'rlySign' and method 'onViewClicked'");
    activity.rlySign = Utils.castView(view, R.id.rly_sign, "field 'rlySign'", RelativeLayout.class);
    rlySignView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on the sign button does
    // not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    activity.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    activity.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.ivSignLoading = Utils.findRequiredViewAsType(source, R.id.iv_sign_loading, "field 'ivSignLoading'", ImageView.class);
    // vSignLoading is stored as a plain View, so no cast is needed.
    activity.vSignLoading = Utils.findRequiredView(source, R.id.v_sign_loading, "field 'vSignLoading'");
    activity.llyLocation = Utils.findRequiredViewAsType(source, R.id.lly_location, "field 'llyLocation'", LinearLayout.class);
    activity.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", MapContainer.class);
    activity.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    activity.rlyMap = Utils.findRequiredViewAsType(source, R.id.rly_map, "field 'rlyMap'", RelativeLayout.class);
    // The back row has no field. Only its view is kept, so that its listener can be removed.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken before this.activity is nulled, so the activity's fields can still be
    // cleared. The null check turns a second unbind into an IllegalStateException.
    SignReportActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.activity = null;
    activity.tvTitle = null;
    activity.mapView = null;
    activity.tvLocationDistance = null;
    activity.tvDate = null;
    activity.tvLocation = null;
    activity.etContent = null;
    activity.tvNum = null;
    activity.tvTotal = null;
    activity.rvPic = null;
    activity.tvSignState = null;
    activity.mdcCurrentTime = null;
    activity.rlySign = null;
    activity.ivLocation = null;
    activity.ivRefresh = null;
    activity.tvRight = null;
    activity.ivSignLoading = null;
    activity.vSignLoading = null;
    activity.llyLocation = null;
    activity.mapContainer = null;
    activity.sv = null;
    activity.rlyMap = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    rlySignView.setOnClickListener(null);
    rlySignView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
