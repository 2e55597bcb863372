/*
 * Binds the payment success screen's four views to its activity and wires the back row, the order
 * list button and the back button to the activity's onViewClicked handler. Each view is found by
 * id under the source view and cast to its field type. Each clickable view gets a debouncing
 * listener and is kept here. unbind must run once, after binding: it nulls the activity's fields,
 * then detaches the three listeners, and a second call throws.
 */
package com.velrania.user.module.insurance.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class InsOrderSuccessActivity_ViewBinding implements Unbinder {
  private InsOrderSuccessActivity target;

  private View llyBackView;

  private View btnOrderListView;

  private View btnBackView;

  @UiThread
  public InsOrderSuccessActivity_ViewBinding(InsOrderSuccessActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsOrderSuccessActivity_ViewBinding(final InsOrderSuccessActivity target, View source) {
    this.target = target;

    View view;
    // All three listeners call the same onViewClicked. The activity tells the views apart by id,
    // so a new clickable view needs a binding here and a case in that switch.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_list, "field 'btnOrderList' and method 'onViewClicked'");
    target.btnOrderList = Utils.castView(view, R.id.btn_order_list, "field 'btnOrderList'", Button.class);
    btnOrderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsOrderSuccessActivity target = this.target;
    // Guards against a second unbind: target is nulled just below, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.btnOrderList = null;
    target.btnBack = null;

    // Listeners are removed through the views stored in this class, because the activity's own
    // fields were nulled just above.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    btnOrderListView.setOnClickListener(null);
    btnOrderListView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
