/*
 * Binds the views of a BlogWriteStimeActivity's layout to its fields. Clicks on the back area, the
 * right-hand text and the month text all go to the activity's onViewClicked. The constructor looks
 * each view up by id in a source view and casts it to the field's type. unbind undoes all of this,
 * so it must come after construction and may run only once.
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

import com.dorvabex.weight.calendarview.MaterialCalendarView;
import com.velrania.user.R;

public class BlogWriteStimeActivity_ViewBinding implements Unbinder {
  private BlogWriteStimeActivity target;

  /**
   * The three clickable views are kept here as well as on the target, so unbind can still detach
   * their listeners after it has nulled the target's fields.
   */
  private View llyBackView;

  private View tvRightView;

  private View tvMonthView;

  @UiThread
  public BlogWriteStimeActivity_ViewBinding(BlogWriteStimeActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlogWriteStimeActivity_ViewBinding(final BlogWriteStimeActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field and method in the error raised when this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // The debounced listener drops rapid repeat taps, then passes the tapped view to
    // onViewClicked, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The calendar is only bound as a field and gets no listener here, so it has no entry in the
    // view fields above.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogWriteStimeActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so this guard trips on any later call.
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvDate = null;
    target.tvMonth = null;
    target.calendarView = null;

    // Listeners are removed from the kept view references, since the target's fields were nulled
    // just above.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
  }
}
