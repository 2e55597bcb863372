/*
 * Wires the activity's layout views into its fields and routes clicks on the back and add
 * containers to its onClick, then undoes that wiring in unbind.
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

public class EditSchoolPracticeListActivity_ViewBinding implements Unbinder {
  private EditSchoolPracticeListActivity target;

  private View llyBackView;
  private View llyAddView;

  @UiThread
  public EditSchoolPracticeListActivity_ViewBinding(EditSchoolPracticeListActivity target) {
    // With only an activity given, the window's decor view is the root searched for every view id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSchoolPracticeListActivity_ViewBinding(final EditSchoolPracticeListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and castView fails if the view
    // is not a LinearLayout; the description strings name the field and method in those errors.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    llyBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding a click to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.toolbar  = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.lly_add, "field 'lly_add' and method 'onClick'");
    target.lly_add = Utils.castView(view, R.id.lly_add, "field 'lly_add'", LinearLayout.class);
    llyAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSchoolPracticeListActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_back      = null;
    target.tv_title      = null;
    target.toolbar       = null;
    target.lly_add       = null;
    target.recycler_view = null;

    // The view references are kept only so that their click listeners can be removed here, which
    // drops the listeners' hold on the activity.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    llyAddView.setOnClickListener(null);
    llyAddView = null;
  }
}
