/*
 * Binds SchoolListActivity's selector container, search box, result list and result panel from a
 * layout. Taps on the back button and on the list background go to onViewClicked, which switches
 * on the view id. unbind nulls the four fields and detaches both listeners, and it throws if
 * called a second time.
 */
package com.velrania.user.module.common.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.EditTextWithDel;
import com.velrania.user.R;

public class SchoolListActivity_ViewBinding implements Unbinder {
  private SchoolListActivity target;

  /**
   * The two views used only for clicks are not activity fields; they are kept here so that unbind
   * can remove their listeners.
   */
  private View backView;

  private View listBackgroundView;

  @UiThread
  public SchoolListActivity_ViewBinding(SchoolListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolListActivity_ViewBinding(final SchoolListActivity target, View source) {
    this.target = target;

    target.flyContent = Utils.findRequiredViewAsType(source, R.id.fly_content, "field 'flyContent'", FrameLayout.class);
    target.etwd = Utils.findRequiredViewAsType(source, R.id.etwd, "field 'etwd'", EditTextWithDel.class);
    // The view at search_list_view must be a SearchListView from this package, or the required
    // lookup fails.
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_list_view, "field 'searchListView'", SearchListView.class);
    target.llySearchList = Utils.findRequiredViewAsType(source, R.id.lly_search_list, "field 'llySearchList'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_list_background, "method 'onViewClicked'");
    listBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolListActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flyContent = null;
    target.etwd = null;
    target.searchListView = null;
    target.llySearchList = null;

    backView.setOnClickListener(null);
    backView = null;
    listBackgroundView.setOnClickListener(null);
    listBackgroundView = null;
  }
}
