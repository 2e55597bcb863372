/*
 * Binds EditTrainExpListActivity's view fields to views found by id and sends clicks on the back
 * and add areas to its onClick. The constructor fills the fields from a root view, by default the
 * window's decor view, and attaches click listeners. unbind clears both the fields and the
 * listeners and may be called only once.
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

public class EditTrainExpListActivity_ViewBinding implements Unbinder {
  private EditTrainExpListActivity target;

  private View viewLlyBack;

  private View viewLlyAdd;

  @UiThread
  public EditTrainExpListActivity_ViewBinding(EditTrainExpListActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTrainExpListActivity_ViewBinding(final EditTrainExpListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    viewLlyBack = view;
    // The debouncing listener drops rapid repeat clicks before passing the click to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.lly_add, "field 'lly_add' and method 'onClick'");
    target.lly_add = Utils.castView(view, R.id.lly_add, "field 'lly_add'", LinearLayout.class);
    viewLlyAdd = view;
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
    EditTrainExpListActivity target = this.target;
    // A second call to unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_back = null;
    target.tv_title = null;
    target.toolbar = null;
    target.lly_add = null;
    target.recycler_view = null;

    // The clicked views are kept in their own fields so their listeners can still be detached
    // after the activity's fields are cleared.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewLlyAdd.setOnClickListener(null);
    viewLlyAdd = null;
  }
}
