/*
 * Binds PersonFragment's two view fields to the views with ids recycler_view and ptr_frame in the
 * inflated layout, and clears them again on unbind. The constructor runs when PersonFragment calls
 * ButterKnife.bind. findRequiredViewAsType fails if a view is missing or has another type. unbind
 * works once: it drops the target, so a second call throws.
 */
package com.velrania.user.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrania.user.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that the view fields can be cleared there.
   */
  private PersonFragment target;

  @UiThread
  public PersonFragment_ViewBinding(PersonFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ptr_frame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptr_frame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to both views.
    target.recycler_view = null;
    target.ptr_frame = null;
  }
}
