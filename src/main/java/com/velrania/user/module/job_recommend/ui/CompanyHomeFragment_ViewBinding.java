/*
 * Connects CompanyHomeFragment's annotated fields to the views found under the fragment's root
 * view and sends clicks on the expand row to the fragment's onClick. Each required id is looked up
 * and cast to its field type; a missing id or wrong type raises an error naming the field. unbind
 * clears the fields and the click listener, and it may run only once.
 */
package com.velrania.user.module.job_recommend.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;

public class CompanyHomeFragment_ViewBinding implements Unbinder {
  private CompanyHomeFragment target;

  /**
   * Kept so unbind can remove the listener set on the expand row.
   */
  private View lyInfoMoreView;

  @UiThread
  public CompanyHomeFragment_ViewBinding(final CompanyHomeFragment target, View source) {
    this.target = target;

    View view;
    target.rv_product_gallery = Utils.findRequiredViewAsType(source, R.id.rv_product_gallery, "field 'rv_product_gallery'", RecyclerView.class);
    target.tv_ent_desc = Utils.findRequiredViewAsType(source, R.id.tv_ent_desc, "field 'tv_ent_desc'", TextView.class);
    target.lvis_manager = Utils.findRequiredViewAsType(source, R.id.lvis_manager, "field 'lvis_manager'", ListViewInScroll.class);
    target.iv_info_more = Utils.findRequiredViewAsType(source, R.id.iv_info_more, "field 'iv_info_more'", ImageView.class);
    target.tv_info_more = Utils.findRequiredViewAsType(source, R.id.tv_info_more, "field 'tv_info_more'", TextView.class);
    // This view is needed both as a field and as the click source, so it is found once and reused
    // for both.
    view = Utils.findRequiredView(source, R.id.lly_info_more, "field 'lly_info_more' and method 'onClick'");
    target.lly_info_more = Utils.castView(view, R.id.lly_info_more, "field 'lly_info_more'", LinearLayout.class);
    lyInfoMoreView = view;
    // Repeated fast taps are dropped, so a double tap does not expand and then collapse the
    // description.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    target.tvHy = Utils.findRequiredViewAsType(source, R.id.tv_hy, "field 'tvHy'", TextView.class);
    target.tvRz = Utils.findRequiredViewAsType(source, R.id.tv_rz, "field 'tvRz'", TextView.class);
    target.tvGm = Utils.findRequiredViewAsType(source, R.id.tv_gm, "field 'tvGm'", TextView.class);
    target.tvWz = Utils.findRequiredViewAsType(source, R.id.tv_wz, "field 'tvWz'", TextView.class);
    target.lvisAddr = Utils.findRequiredViewAsType(source, R.id.lvis_addr, "field 'lvisAddr'", ListViewInScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyHomeFragment target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view is destroyed.
    target.rv_product_gallery = null;
    target.tv_ent_desc = null;
    target.lvis_manager = null;
    target.iv_info_more = null;
    target.tv_info_more = null;
    target.lly_info_more = null;
    target.tvHy = null;
    target.tvRz = null;
    target.tvGm = null;
    target.tvWz = null;
    target.lvisAddr = null;

    // Detaching the listener drops the anonymous class that references the fragment.
    lyInfoMoreView.setOnClickListener(null);
    lyInfoMoreView = null;
  }
}
