/*
 * Binds the views of MsgRecruitAssiActivity's layout onto its fields and routes clicks on the back
 * area to its onViewClicked method. The two-argument constructor does all the lookups against a
 * given root view. The one-argument form uses the activity window's decor view as that root. The
 * binding keeps the target and the back view so that unbind can later null every bound field and
 * detach the click listener. Unbind may run only once per binding.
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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MsgRecruitAssiActivity_ViewBinding implements Unbinder {
  private MsgRecruitAssiActivity target;

  private View llyBackView;

  @UiThread
  public MsgRecruitAssiActivity_ViewBinding(MsgRecruitAssiActivity target) {
    // Searching from the decor view covers the whole window content, so any id set by the
    // activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgRecruitAssiActivity_ViewBinding(final MsgRecruitAssiActivity target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, the lookup throws with a message naming the field
    // and method, so binding fails fast rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    // The view is kept separately so unbind can remove the listener after the activity field has
    // been nulled.
    llyBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgRecruitAssiActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating the
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.ptrFrame = null;

    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
