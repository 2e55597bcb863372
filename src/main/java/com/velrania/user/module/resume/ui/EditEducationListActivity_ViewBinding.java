/*
 * Looks up the list screen's five views, stores them in the activity's fields and sends clicks on
 * the back and add views to the activity's onClick(View). unbind() clears those fields and
 * detaches both listeners, and it may run only once.
 */
package com.velrania.user.module.resume.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velrania.user.R;

public class EditEducationListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a null value is what makes a second call throw.
   */
  private EditEducationListActivity target;

  private View llyBackView;
  private View llyAddView;

  @UiThread
  public EditEducationListActivity_ViewBinding(EditEducationListActivity target) {
    // The decor view is used as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEducationListActivity_ViewBinding(final EditEducationListActivity target, View source) {
    this.target = target;

    View viewFr;
    viewFr = butterknife.internal.Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = butterknife.internal.Utils.castView(viewFr, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    llyBackView = viewFr;
    // Debounced, so a rapid double tap triggers onClick once; both clickable views share that
    // handler, which switches on id.
    viewFr.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    viewFr = butterknife.internal.Utils.findRequiredView(source, R.id.lly_add, "field 'lly_add' and method 'onClick'");
    target.lly_add = butterknife.internal.Utils.castView(viewFr, R.id.lly_add, "field 'lly_add'", LinearLayout.class);
    llyAddView = viewFr;
    viewFr.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Throws IllegalStateException if the layout has no view with this id or it is not a
    // RecyclerView.
    target.recycler_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEducationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_back = null;
    target.tv_title = null;
    target.toolbar = null;
    target.lly_add = null;
    target.recycler_view = null;

    // Removing the listeners drops the references they hold to the activity.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    llyAddView.setOnClickListener(null);
    llyAddView = null;
  }
}
