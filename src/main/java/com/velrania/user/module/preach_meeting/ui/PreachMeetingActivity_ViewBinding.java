/*
 * Binds the PreachMeetingActivity layout's views to the activity's fields and wires the back
 * button's click, then undoes both on unbind. The one-argument constructor searches the window's
 * decor view; the two-argument one searches any root it is given. Each required lookup throws if
 * the id is absent or has the wrong type. unbind clears the target before anything else, so a
 * second call throws.
 */
package com.velrania.user.module.preach_meeting.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.flycotablayout.SlidingTabLayout;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.velrania.user.R;

public class PreachMeetingActivity_ViewBinding implements Unbinder {
  private PreachMeetingActivity target;
  /**
   * Kept only so unbind can detach the click listener from the back button view.
   */
  private View aView;

  @UiThread
  public PreachMeetingActivity_ViewBinding(PreachMeetingActivity target) {
    // The decor view is the window's root view, so every id in the activity's content view can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreachMeetingActivity_ViewBinding(final PreachMeetingActivity target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    // The description names both the field and the click method, so a missing view is reported
    // against both uses.
    view = Utils.findRequiredView(source, R.id.iv_back_go, "field 'ivBackGo' and method 'onViewClicked'");
    target.ivBackGo = Utils.castView(view, R.id.iv_back_go, "field 'ivBackGo'", ImageView.class);
    aView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while it is still handling an
    // earlier one, so quick repeated taps do not stack onViewClicked calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreachMeetingActivity target = this.target;
    // A null target means unbind already ran; the method is meant to run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewpager = null;
    target.mSuperPlayerView = null;
    target.ivBackGo = null;

    aView.setOnClickListener(null);
    aView = null;
  }
}
