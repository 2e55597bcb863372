/*
 * Binds BlogWriteActivity's annotated fields to views in its layout and routes clicks on the back,
 * next and upload views to its onViewClicked. The constructor looks each view up by id under the
 * given root, failing when one is missing or of the wrong type, and keeps the three clickable
 * views so unbind can detach their listeners. unbind clears every field and listener and may run
 * only once.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;
import com.velrania.user.common.view.ImageEditText;

public class BlogWriteActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private BlogWriteActivity target;

  private View llyBackView;
  private View tvRightView;
  private View llyUploadView;

  @UiThread
  public BlogWriteActivity_ViewBinding(BlogWriteActivity target) {
    // Uses the activity's decor view as the root, so it must run after setContentView, as in
    // BlogWriteActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlogWriteActivity_ViewBinding(final BlogWriteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling onViewClicked, so
    // one tap does not start goNext or the image picker twice.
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
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ImageEditText.class);
    view = Utils.findRequiredView(source, R.id.lly_upload, "field 'llyUpload' and method 'onViewClicked'");
    target.llyUpload = Utils.castView(view, R.id.lly_upload, "field 'llyUpload'", LinearLayout.class);
    llyUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llyNum = Utils.findRequiredViewAsType(source, R.id.lly_num, "field 'llyNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogWriteActivity target = this.target;
    // A second call throws IllegalStateException because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.etTitle = null;
    target.etContent = null;
    target.llyUpload = null;
    target.tvNum = null;
    target.tvTotal = null;
    target.llyNum = null;

    // Removing the listeners drops the references these views hold back to the activity.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llyUploadView.setOnClickListener(null);
    llyUploadView = null;
  }
}
