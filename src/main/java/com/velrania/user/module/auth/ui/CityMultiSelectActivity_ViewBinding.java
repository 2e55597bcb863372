/*
 * Binds CityMultiSelectActivity's annotated view fields to views found by id under a source view,
 * and routes taps on tv_right and lly_back to onViewClicked. unbind reverses this: it clears the
 * fields and detaches both click listeners. It throws if it is called a second time.
 */
package com.velrania.user.module.auth.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.FlowLayout;
import com.velrania.user.R;

public class CityMultiSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null means the bindings are already cleared.
   */
  private CityMultiSelectActivity target;

  /**
   * Kept so unbind can detach the tv_right click listener.
   */
  private View view2131297807;

  /**
   * Kept so unbind can detach the lly_back click listener.
   */
  private View view2131296890;

  @UiThread
  public CityMultiSelectActivity_ViewBinding(CityMultiSelectActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityMultiSelectActivity_ViewBinding(final CityMultiSelectActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is looked up once and serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297807 = view;
    // Debounced, so taps in quick succession do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.tvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tvMaxNum'", TextView.class);
    target.tvNoSelect = Utils.findRequiredViewAsType(source, R.id.tv_no_select, "field 'tvNoSelect'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'recyclerView2'", RecyclerView.class);
    // lly_back has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityMultiSelectActivity target = this.target;
    // A second call fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.tvSelectNum = null;
    target.tvMaxNum = null;
    target.tvNoSelect = null;
    target.flowlayout = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;

    // Detaching the listeners stops these views from holding the activity after unbind.
    view2131297807.setOnClickListener(null);
    view2131297807 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
  }
}
