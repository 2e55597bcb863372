/*
 * Connects an AboutWeActivity to its views. The constructor looks up each required view under the
 * source root and stores it in the activity's fields. For the five clickable views it also
 * installs a debouncing listener that calls the activity's onClick. It keeps its own references to
 * those clickable views so unbind can detach their listeners, and unbind clears every field and
 * may run only once.
 */
package com.velrania.user.module.set.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class AboutWeActivity_ViewBinding implements Unbinder {
  private AboutWeActivity target;

  private View llyBackView;
  private View rlySpitView;
  private View rlyProtocolView;
  private View rlyIntroductionView;
  private View rlyCheckVersionView;

  @UiThread
  public AboutWeActivity_ViewBinding(AboutWeActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutWeActivity_ViewBinding(final AboutWeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onClick'");
    // castView checks that the view is a LinearLayout and fails with the given description
    // otherwise.
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // The debouncing listener drops a click that comes while an earlier one is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in a single step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_spit, "field 'rlySpit' and method 'onClick'");
    target.rlySpit = Utils.castView(view, R.id.rly_spit, "field 'rlySpit'", RelativeLayout.class);
    rlySpitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_protocol, "field 'rlyProtocol' and method 'onClick'");
    target.rlyProtocol = Utils.castView(view, R.id.rly_protocol, "field 'rlyProtocol'", RelativeLayout.class);
    rlyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_introduction, "field 'rlyIntroduction' and method 'onClick'");
    target.rlyIntroduction = Utils.castView(view, R.id.rly_introduction, "field 'rlyIntroduction'", RelativeLayout.class);
    rlyIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_check_version, "field 'rlyCheckVersion' and method 'onClick'");
    target.rlyCheckVersion = Utils.castView(view, R.id.rly_check_version, "field 'rlyCheckVersion'", RelativeLayout.class);
    rlyCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutWeActivity target = this.target;
    // A second call throws here instead of failing on the references already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so any later unbind call hits the check
    // above.
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvVersion = null;
    target.rlySpit = null;
    target.rlyProtocol = null;
    target.rlyIntroduction = null;
    target.rlyCheckVersion = null;

    // Listeners are removed so the views no longer hold the activity through them.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    rlySpitView.setOnClickListener(null);
    rlySpitView = null;
    rlyProtocolView.setOnClickListener(null);
    rlyProtocolView = null;
    rlyIntroductionView.setOnClickListener(null);
    rlyIntroductionView = null;
    rlyCheckVersionView.setOnClickListener(null);
    rlyCheckVersionView = null;
  }
}
