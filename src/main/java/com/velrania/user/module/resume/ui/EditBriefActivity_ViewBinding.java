/*
 * Connects an EditBriefActivity to its layout. The back area and the right toolbar text are found,
 * cast and wired to the activity's onClick through a debouncing listener. The title, toolbar,
 * input and counter views are only found and cast. unbind clears these fields and listeners once,
 * and throws if called again.
 */
package com.velrania.user.module.resume.ui;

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

public class EditBriefActivity_ViewBinding implements Unbinder {
  private EditBriefActivity target;

  private View lllyBackView;

  private View tvRightView;

  @UiThread
  public EditBriefActivity_ViewBinding(EditBriefActivity target) {
    // The decor view is only available for searching after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBriefActivity_ViewBinding(final EditBriefActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    lllyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBriefActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.toolbar = null;
    target.et_content = null;
    target.tv_num = null;

    // The two clickable views are kept in this class so their listeners can be removed after the
    // activity fields are nulled.
    lllyBackView.setOnClickListener(null);
    lllyBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
