/*
 * Binds the views of the school authentication detail screen to fields of an
 * AuthSchoolDetailActivity and sends clicks on four of them to its onViewClicked. The constructor
 * looks up every view under a source view and stores typed references on the activity. It also
 * keeps its own references to the clickable views, and unbind reverses all of this. Binding must
 * come after the layout is set. unbind may run only once, because a second call finds target null
 * and throws.
 */
package com.velrania.user.module.auth.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class AuthSchoolDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already released.
   */
  private AuthSchoolDetailActivity target;

  /**
   * Each clickable view is also held here so that unbind can still detach its listener after the
   * activity's fields are cleared.
   */
  private View viewTvRight;

  private View viewIvClose;

  private View viewRlyAddPic;

  /**
   * The back view has no activity field, so this reference is the only handle unbind has on it.
   */
  private View viewLlyBack;

  @UiThread
  public AuthSchoolDetailActivity_ViewBinding(AuthSchoolDetailActivity target) {
    // Searching from the window's decor view reaches every view of the content layout already set
    // on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthSchoolDetailActivity_ViewBinding(final AuthSchoolDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted description in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up untyped first because it is both cast into a field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread's next pass.
    // All four clickable views share one handler, and the clicked view is passed through to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUni = Utils.findRequiredViewAsType(source, R.id.tv_uni, "field 'tvUni'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rly_add_pic, "field 'rlyAddPic' and method 'onViewClicked'");
    target.rlyAddPic = Utils.castView(view, R.id.rly_add_pic, "field 'rlyAddPic'", RelativeLayout.class);
    viewRlyAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvPropmt1 = Utils.findRequiredViewAsType(source, R.id.tv_propmt_1, "field 'tvPropmt1'", TextView.class);
    target.tvPropmt2 = Utils.findRequiredViewAsType(source, R.id.tv_propmt_2, "field 'tvPropmt2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewLlyBack = view;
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
    AuthSchoolDetailActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.tvUni = null;
    target.tvMajor = null;
    target.tvTime = null;
    target.tvState = null;
    target.ivPic = null;
    target.rlyAddPic = null;
    target.ivClose = null;
    target.ivState = null;
    target.tvPropmt1 = null;
    target.tvPropmt2 = null;

    // Removing the listeners drops the references that the anonymous listeners hold back to the
    // activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewRlyAddPic.setOnClickListener(null);
    viewRlyAddPic = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
  }
}
