/*
 * Assigns InsDetail2Activity's eleven view fields from the layout and forwards taps on the back
 * area to onViewClicked. unbind nulls all eleven fields again and detaches that listener.
 */
package com.velrania.user.module.insurance.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ListInScrollForLinear;
import com.velrania.user.R;

public class InsDetail2Activity_ViewBinding implements Unbinder {
  private InsDetail2Activity target;

  private View backView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public InsDetail2Activity_ViewBinding(InsDetail2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsDetail2Activity_ViewBinding(final InsDetail2Activity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvInsDate = Utils.findRequiredViewAsType(source, R.id.tv_ins_date, "field 'tvInsDate'", TextView.class);
    target.tvInsName = Utils.findRequiredViewAsType(source, R.id.tv_ins_name, "field 'tvInsName'", TextView.class);
    target.lisflInsDes = Utils.findRequiredViewAsType(source, R.id.lisfl_ins_des, "field 'lisflInsDes'", ListInScrollForLinear.class);
    target.ivBgState = Utils.findRequiredViewAsType(source, R.id.iv_bg_state, "field 'ivBgState'", ImageView.class);
    target.tvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field 'tvMsgDate'", TextView.class);
    target.rly = Utils.findRequiredViewAsType(source, R.id.rly, "field 'rly'", RelativeLayout.class);
    View view;
    // The back area is needed only for its click, so it is stored in backView rather than in a
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores repeat taps in quick succession, so a double tap calls
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and clearing target first makes a repeated unbind throw instead of nulling the
    // fields a second time.
    InsDetail2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivState = null;
    target.tvState = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvInsDate = null;
    target.tvInsName = null;
    target.lisflInsDes = null;
    target.ivBgState = null;
    target.tvMsgDate = null;
    target.rly = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
