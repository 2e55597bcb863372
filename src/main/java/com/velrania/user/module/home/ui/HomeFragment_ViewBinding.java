/*
 * Binds HomeFragment's view fields from the inflated layout by id and sends clicks on the two
 * tabs, the scan text and the badge to onViewClicked. Each lookup fails if the id is missing or
 * the view has another type, and the error names the field. The four clickable views are kept so
 * that unbind can detach their listeners. unbind clears every field and may run only once.
 */
package com.velrania.user.module.home.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View llyBangdiView;

  private View llyTopicView;

  private View tvSaomaView;

  private View tvHasNewsView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tvBangdi = Utils.findRequiredViewAsType(source, R.id.tv_bangdi, "field 'tvBangdi'", TextView.class);
    target.ivBangdi = Utils.findRequiredViewAsType(source, R.id.iv_bangdi, "field 'ivBangdi'", ImageView.class);
    // findRequiredView followed by castView keeps the untyped view for the listener and the typed
    // one for the field.
    view = Utils.findRequiredView(source, R.id.lly_bangdi, "field 'llyBangdi' and method 'onViewClicked'");
    target.llyBangdi = Utils.castView(view, R.id.lly_bangdi, "field 'llyBangdi'", LinearLayout.class);
    llyBangdiView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, so a
    // double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flyContent = Utils.findRequiredViewAsType(source, R.id.fly_content, "field 'flyContent'", FrameLayout.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.ivTopic = Utils.findRequiredViewAsType(source, R.id.iv_topic, "field 'ivTopic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lly_topic, "field 'llyTopic' and method 'onViewClicked'");
    target.llyTopic = Utils.castView(view, R.id.lly_topic, "field 'llyTopic'", LinearLayout.class);
    llyTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_saoma, "field 'tvSaoma' and method 'onViewClicked'");
    target.tvSaoma = Utils.castView(view, R.id.tv_saoma, "field 'tvSaoma'", TextView.class);
    tvSaomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_news, "field 'tvHasNews' and method 'onViewClicked'");
    target.tvHasNews = Utils.castView(view, R.id.tv_has_news, "field 'tvHasNews'", TextView.class);
    tvHasNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBangdi = null;
    target.ivBangdi = null;
    target.llyBangdi = null;
    target.flyContent = null;
    target.tvTopic = null;
    target.ivTopic = null;
    target.llyTopic = null;
    target.toolbar = null;
    target.tvSaoma = null;
    target.tvHasNews = null;

    // Removing the listeners stops these views from holding on to this binding and its target.
    llyBangdiView.setOnClickListener(null);
    llyBangdiView = null;
    llyTopicView.setOnClickListener(null);
    llyTopicView = null;
    tvSaomaView.setOnClickListener(null);
    tvSaomaView = null;
    tvHasNewsView.setOnClickListener(null);
    tvHasNewsView = null;
  }
}
