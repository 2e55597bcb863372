/*
 * Binds ProfessionListActivity's back area, title, toolbar, empty-state layout and list to its
 * fields, and sends back-area clicks to its no-argument onClick. unbind clears the fields and the
 * back listener and can run only once. The one-argument constructor searches the window's decor
 * view.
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

public class ProfessionListActivity_ViewBinding implements Unbinder {
  private ProfessionListActivity target;
  private View llyBackView;

  @UiThread
  public ProfessionListActivity_ViewBinding(ProfessionListActivity target) {
    // Searching from the decor view requires that setContentView has already run, as it has in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionListActivity_ViewBinding(final ProfessionListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the text names the field and method for the
    // error.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    llyBackView = view;
    // onClick takes no parameters, so the listener drops the clicked view after debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // lly_empty is bound here, but no code in the activity changes it.
    target.lly_empty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'lly_empty'", LinearLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionListActivity target = this.target;
    // A null target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_back = null;
    target.tv_title = null;
    target.toolbar = null;
    target.lly_empty = null;
    target.recycler_view = null;

    // Clearing the listener stops the back view from keeping the activity reachable.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
