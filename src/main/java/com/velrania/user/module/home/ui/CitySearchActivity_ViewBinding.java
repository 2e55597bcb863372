/*
 * Binds CitySearchActivity's four annotated fields to views under a source view and sends clicks
 * on the back icon to its onViewClicked handler through a debouncing listener. unbind clears the
 * fields and that listener, and can run only once.
 */
package com.velrania.user.module.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.EditTextWithDel;
import com.velrania.user.R;

public class CitySearchActivity_ViewBinding implements Unbinder {
  private CitySearchActivity target;

  private View backView;

  @UiThread
  public CitySearchActivity_ViewBinding(CitySearchActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySearchActivity_ViewBinding(final CitySearchActivity target, View source) {
    this.target = target;

    View view;
    target.etwd = Utils.findRequiredViewAsType(source, R.id.etwd, "field 'etwd'", EditTextWithDel.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
				// Only one clickable view is bound, so the no-argument handler is called.
				target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySearchActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etwd = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.llyEmpty = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
