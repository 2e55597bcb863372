/*
 * Binds SpitActivity's views by id and routes taps on the back row and the submit button to its
 * onClick. The constructor fills the activity's fields from the given root view. It keeps the two
 * clickable views so that unbind can later detach their listeners and clear every field.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class SpitActivity_ViewBinding implements Unbinder {
  private SpitActivity target;

  private View llyBackView;
  private View btnSubmitView;

  @UiThread
  public SpitActivity_ViewBinding(SpitActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpitActivity_ViewBinding(final SpitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. Its message names both the
    // field and the onClick method that depend on that id.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onClick'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // DebouncingOnClickListener ignores taps repeated in quick succession, so a double tap does
    // not trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpitActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.etContent = null;
    target.btnSubmit = null;
    target.rvPic = null;

    // Listeners are removed through the stored views, because the target's fields have just been
    // set to null.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
