/*
 * Links EditSchoolJobListActivity's annotated fields to views found by id under a root view and
 * routes clicks on the back and add containers to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that root. A missing view, or one of the wrong type,
 * makes the matching lookup throw. unbind clears the fields and listeners and works only once.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class EditSchoolJobListActivity_ViewBinding implements Unbinder {
  private EditSchoolJobListActivity target;

  /**
   * Kept, like llyAddView, so unbind can remove the listener from the exact view it was set on.
   */
  private View llyBackView;

  private View llyAddView;

  @UiThread
  public EditSchoolJobListActivity_ViewBinding(EditSchoolJobListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSchoolJobListActivity_ViewBinding(final EditSchoolJobListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    llyBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes the rest to doClick, which
    // hands the clicked view to onClick so its id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.lly_add, "field 'lly_add' and method 'onClick'");
    target.lly_add = Utils.castView(view, R.id.lly_add, "field 'lly_add'", LinearLayout.class);
    llyAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSchoolJobListActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_back = null;
    target.tv_title = null;
    target.toolbar = null;
    target.lly_add = null;
    target.recycler_view = null;

    // Removing the listeners stops these views from holding the activity through the click
    // closures.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    llyAddView.setOnClickListener(null);
    llyAddView = null;
  }
}
