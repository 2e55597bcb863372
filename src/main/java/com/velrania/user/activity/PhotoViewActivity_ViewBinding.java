/*
 * Finds PhotoViewActivity's views by id, assigns them to its fields and sends clicks on the back
 * area and the right-hand text to onViewClicked. The constructors do the binding, and unbind
 * undoes it. The one-argument constructor searches from the window's decor view. Both clickable
 * views are kept so unbind can detach their listeners, and a second unbind throws.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;
import com.velrania.user.view.HackyViewPager;

public class PhotoViewActivity_ViewBinding implements Unbinder {

  private PhotoViewActivity target;
  private View llyBackView;
  private View tvRightView;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // The decor view holds the whole window, so every id in the content layout is reachable once
    // setContentView has run, which is why the activity binds after setting its layout.
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws when the id is absent; the text names the field and method that
    // error messages should point to.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack= Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView= view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Views with no click handling are found and cast to their type in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.hvp = Utils.findRequiredViewAsType(source, R.id.hvp, "field 'hvp'", HackyViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    // The nulled target marks the bindings as cleared, so a second unbind fails here instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.hvp = null;
    target.toolbar = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    llyBackView.setOnClickListener(null);
    llyBackView= null;
    tvRightView.setOnClickListener(null);
    tvRightView= null;
  }
}
