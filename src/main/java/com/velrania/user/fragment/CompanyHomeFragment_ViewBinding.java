/*
 * Assigns CompanyHomeFragment's annotated view fields from the views under source and sends clicks
 * on the expand row to its onClick. unbind undoes this. Each lookup throws if the id is missing or
 * the view has the wrong type. unbind may run once; after it, the fragment's view fields are null.
 */
package com.velrania.user.fragment;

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
   * Kept so unbind can detach the listener from the same view it was attached to.
   */
  private View llyInfoMoreView;

  @UiThread
  public CompanyHomeFragment_ViewBinding(final CompanyHomeFragment target, View source) {
    this.target = target;

    View view;
    target.rv_product_gallery = Utils.findRequiredViewAsType(source, R.id.rv_product_gallery, "field 'rv_product_gallery'", RecyclerView.class);
    target.tv_ent_desc = Utils.findRequiredViewAsType(source, R.id.tv_ent_desc, "field 'tv_ent_desc'", TextView.class);
    target.lvis_manager = Utils.findRequiredViewAsType(source, R.id.lvis_manager, "field 'lvis_manager'", ListViewInScroll.class);
    target.tv_company_addr = Utils.findRequiredViewAsType(source, R.id.tv_company_addr, "field 'tv_company_addr'", TextView.class);
    target.iv_info_more = Utils.findRequiredViewAsType(source, R.id.iv_info_more, "field 'iv_info_more'", ImageView.class);
    target.tv_info_more = Utils.findRequiredViewAsType(source, R.id.tv_info_more, "field 'tv_info_more'", TextView.class);
    // Fetched as a plain View so one reference serves both the field cast and the listener
    // registration. The text names the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.lly_info_more, "field 'lly_info_more' and method 'onClick'");
    target.lly_info_more = Utils.castView(view, R.id.lly_info_more, "field 'lly_info_more'", LinearLayout.class);
    llyInfoMoreView = view;
    // The debouncing listener drops taps that come in quick succession, so a burst of taps does
    // not flip the description several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyHomeFragment target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_product_gallery = null;
    target.tv_ent_desc = null;
    target.lvis_manager = null;
    target.tv_company_addr = null;
    target.iv_info_more = null;
    target.tv_info_more = null;
    target.lly_info_more = null;

    // Clearing the listener stops the anonymous listener, which holds target, from keeping the
    // fragment reachable through the view.
    llyInfoMoreView.setOnClickListener(null);
    llyInfoMoreView = null;
  }
}
