/*
 * Binds the views of EditLanguageListActivity's layout onto its fields and sends clicks on two of
 * them to its onClick. The constructor looks up each required view under a root view and casts it
 * to its field's type. It attaches debouncing click listeners to the back and add rows and keeps
 * references to those two views. unbind undoes this by nulling the activity's fields and detaching
 * both listeners, and it may run only once.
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

public class EditLanguageListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the bindings are already
   * gone.
   */
  private EditLanguageListActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back row.
   */
  private View view2131624194;

  private View view2131624347;

  @UiThread
  public EditLanguageListActivity_ViewBinding(EditLanguageListActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditLanguageListActivity_ViewBinding(final EditLanguageListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    view2131624194 = view;
    // The debouncing listener drops a repeat tap that comes in right after another, so one gesture
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.lly_add, "field 'lly_add' and method 'onClick'");
    target.lly_add = Utils.castView(view, R.id.lly_add, "field 'lly_add'", LinearLayout.class);
    view2131624347 = view;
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
    EditLanguageListActivity target = this.target;
    // Reading target and then nulling it makes a second unbind throw instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_back = null;
    target.tv_title = null;
    target.toolbar = null;
    target.lly_add = null;
    target.recycler_view = null;

    view2131624194.setOnClickListener(null);
    view2131624194 = null;
    view2131624347.setOnClickListener(null);
    view2131624347 = null;
  }
}
