/*
 * Connects ChatSearchContactActivity's annotated fields and its onViewClicked handler to views in
 * its layout. The constructor looks up each required view in source and stores it on the target.
 * It also sends clicks on the clear icon, search row and back button to onViewClicked. unbind
 * reverses this: it nulls the target's fields, removes the three click listeners and fails if
 * called a second time.
 */
package com.velrania.user.module.contact.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.DorvabexEmptyView;
import com.velrania.user.R;

public class ChatSearchContactActivity_ViewBinding implements Unbinder {
  private ChatSearchContactActivity target;

  private View clearView;

  private View searchView;

  private View backView;

  @UiThread
  public ChatSearchContactActivity_ViewBinding(ChatSearchContactActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatSearchContactActivity_ViewBinding(final ChatSearchContactActivity target,
      View source) {
    this.target = target;

    View view;
    // Each description string names the field in the exception thrown when the id is missing or
    // has the wrong type, so a layout change fails here at once instead of leaving a null field.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    // Kept so that unbind can remove this listener; searchView and backView are kept for the same
    // reason.
    clearView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its posted reset runs, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_search, "field 'rlySearch' and method 'onViewClicked'");
    target.rlySearch = Utils.castView(view, R.id.rly_search, "field 'rlySearch'", RelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back button has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSearchContactActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivClear = null;
    target.tvSearch = null;
    target.rlySearch = null;
    target.empty = null;
    target.recyclerView = null;
    target.tvTitle = null;

    // Once the listeners are removed, later clicks on these views no longer reach onViewClicked on
    // the old target.
    clearView.setOnClickListener(null);
    clearView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
