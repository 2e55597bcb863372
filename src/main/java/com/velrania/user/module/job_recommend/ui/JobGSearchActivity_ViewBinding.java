/*
 * Connects JobGSearchActivity's annotated fields to views found by id under a root view, and sends
 * clicks on the clear icon and the back area to onViewClicked. The constructor must run before the
 * activity uses those fields. unbind reverses the work once, nulling the fields and removing both
 * listeners, and a second call throws.
 */
package com.velrania.user.module.job_recommend.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class JobGSearchActivity_ViewBinding implements Unbinder {
  private JobGSearchActivity target;

  private View clearButtonView;

  private View backButtonView;

  @UiThread
  public JobGSearchActivity_ViewBinding(JobGSearchActivity target) {
    // The window's decor view is the lookup root, so each id is searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobGSearchActivity_ViewBinding(final JobGSearchActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    // One lookup serves both the ivClear field and its click listener. The description string
    // names both, so an error for a missing id says what needed it.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    this.clearButtonView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The back area has no field, only a click handler, so only its View is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    this.backButtonView = view;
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
    JobGSearchActivity target = this.target;
    // Nulling target before anything else makes unbind one-shot; the null check catches a repeat
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;
    target.ivClear = null;
    target.tabs = null;
    target.viewpager = null;

    // Listeners are removed before the view references are dropped, so the views stop pointing at
    // the activity through the anonymous listeners.
    this.clearButtonView.setOnClickListener(null);
    this.clearButtonView = null;
    this.backButtonView.setOnClickListener(null);
    this.backButtonView = null;
  }
}
