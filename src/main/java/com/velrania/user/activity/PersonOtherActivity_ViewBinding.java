/*
 * Binds PersonOtherActivity's views from a root view into its fields and sends clicks on the back,
 * more, talk and follow views to onViewClicked. The constructor runs once per activity, and unbind
 * releases the fields and click listeners; calling unbind twice throws.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PersonOtherActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; cleared in unbind, which is how a second unbind is detected.
   */
  private PersonOtherActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity fields
   * are nulled.
   */
  private View viewLlyBack;

  private View viewTvRight;

  private View viewLlyTalk;

  private View viewLlyFollow;

  @UiThread
  public PersonOtherActivity_ViewBinding(PersonOtherActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView has installed
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonOtherActivity_ViewBinding(final PersonOtherActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    viewLlyBack = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_talk, "field 'llyTalk' and method 'onViewClicked'");
    target.llyTalk = Utils.castView(view, R.id.lly_talk, "field 'llyTalk'", LinearLayout.class);
    viewLlyTalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_follow, "field 'llyFollow' and method 'onViewClicked'");
    target.llyFollow = Utils.castView(view, R.id.lly_follow, "field 'llyFollow'", LinearLayout.class);
    viewLlyFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyBottomBar = Utils.findRequiredViewAsType(source, R.id.lly_bottom_bar, "field 'llyBottomBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind fails at the check above.
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.ptrFrame = null;
    target.llyTalk = null;
    target.llyFollow = null;
    target.llyBottomBar = null;

    // Listeners are removed so the views no longer forward clicks to the released activity.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlyTalk.setOnClickListener(null);
    viewLlyTalk = null;
    viewLlyFollow.setOnClickListener(null);
    viewLlyFollow = null;
  }
}
