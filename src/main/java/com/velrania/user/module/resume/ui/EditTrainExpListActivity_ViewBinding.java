/*
 * Binds EditTrainExpListActivity's views for ButterKnife. The constructor looks up each required
 * view by id and stores it in the activity's fields, and unbind undoes this. The back and add
 * views also get debounced click listeners that forward to the activity's onClick. Their views are
 * kept here so unbind can remove those listeners.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class EditTrainExpListActivity_ViewBinding implements Unbinder {
  private EditTrainExpListActivity target;

  private View viewLlyBack;

  private View viewLlyAdd;

  @UiThread
  public EditTrainExpListActivity_ViewBinding(EditTrainExpListActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTrainExpListActivity_ViewBinding(final EditTrainExpListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method in its message,
    // so a layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    viewLlyBack = view;
    // The debouncing listener ignores a repeat tap in quick succession, so one gesture runs
    // onClick once.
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
    viewLlyAdd = view;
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
    EditTrainExpListActivity target = this.target;
    // Because target is cleared first, a second unbind call reaches this check and throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_back = null;
    target.tv_title = null;
    target.toolbar = null;
    target.lly_add = null;
    target.recycler_view = null;

    // Listeners are detached through the saved view references, since the activity fields were
    // nulled just above.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewLlyAdd.setOnClickListener(null);
    viewLlyAdd = null;
  }
}
