/*
 * Fills UserReportBlogCopyWhatActivity's view fields from its layout and sends clicks on the back
 * row and the report button to onViewClicked. unbind undoes all of this. The one-argument
 * constructor looks views up under the activity window's decor view, while the two-argument one
 * searches any given root. Each required lookup throws if the id is missing or the view has the
 * wrong type, so a layout change that drops or retypes one of these views fails here at bind time.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrania.user.R;
import com.velrania.user.view.SwitchButton;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UserReportBlogCopyWhatActivity_ViewBinding implements Unbinder {
  private UserReportBlogCopyWhatActivity target;

  /**
   * Back row, kept so unbind can detach its click listener.
   */
  private View view2131624245;

  /**
   * Report button, kept for the same reason.
   */
  private View view2131624448;

  @UiThread
  public UserReportBlogCopyWhatActivity_ViewBinding(UserReportBlogCopyWhatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReportBlogCopyWhatActivity_ViewBinding(final UserReportBlogCopyWhatActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps, so the same view both fills the field and gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    view2131624245 = view;
    // The debouncing listener swallows rapid repeat clicks, so one tap cannot start two back or
    // report actions.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", Button.class);
    view2131624448 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReportBlogCopyWhatActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.sb = null;
    target.btnReport = null;
    target.llyEmpty = null;
    target.ptrFrame = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    view2131624245.setOnClickListener(null);
    view2131624245 = null;
    view2131624448.setOnClickListener(null);
    view2131624448 = null;
  }
}
