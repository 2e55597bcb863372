/*
 * Connects an EditSchoolPracticeListActivity to its layout by looking up the back, title, toolbar,
 * add and list views under a source view and storing them in the activity's fields. The back and
 * add views get debouncing click listeners that forward to the activity's onClick. unbind nulls
 * every bound field and detaches both listeners. It may be called only once.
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

public class EditSchoolPracticeListActivity_ViewBinding implements Unbinder {
  private EditSchoolPracticeListActivity target;

  private View backView;
  private View addView;

  @UiThread
  public EditSchoolPracticeListActivity_ViewBinding(EditSchoolPracticeListActivity activity) {
    // By default the lookup starts from the window's decor view, so views anywhere in the
    // activity's content can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public EditSchoolPracticeListActivity_ViewBinding(final EditSchoolPracticeListActivity target, View source) {
    this.target = target;

    // The last argument only names the field and method in the error raised when the view is
    // missing from the layout.
    View view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    // The view is kept so unbind can later remove its click listener.
    backView = view;
    // The debouncing listener ignores a click that arrives right after another, so fast repeated
    // taps call onClick once.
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
    addView = view;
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
    EditSchoolPracticeListActivity target = this.target;
    // Clearing target here makes a second unbind fail immediately instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_back = null;
    target.tv_title = null;
    target.toolbar = null;
    target.lly_add = null;
    target.recycler_view = null;

    // Removing the listeners drops their references to the activity, which would otherwise stay
    // reachable from the views.
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
