/*
 * Connects CompanyProductActivity to its layout. It looks up six views and assigns them to the
 * activity's fields, and sends clicks on the back view to the activity's no-argument onClick.
 * unbind nulls all fields, removes the single click listener, and refuses to run a second time.
 */
package com.velrania.user.module.job_recommend.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class CompanyProductActivity_ViewBinding implements Unbinder {
  private CompanyProductActivity target;

  private View viewBack;

  @UiThread
  public CompanyProductActivity_ViewBinding(CompanyProductActivity target) {
    // The decor view is the search root when no source is given, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyProductActivity_ViewBinding(final CompanyProductActivity target, View source) {
    this.target = target;

    View view;
    // lly_back is both a field and a click target, so it is looked up once and then cast to
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    viewBack = view;
    // The debouncing listener drops rapid repeated taps. The clicked view is not passed on because
    // onClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The remaining views are lookups only and fail at bind time if an id is missing or has the
    // wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_back = null;
    target.tv_title = null;
    target.toolbar = null;
    target.iv_logo = null;
    target.tv_product_name = null;
    target.tv_des = null;

    // The listener is detached so the back view stops referencing the activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
