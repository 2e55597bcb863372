/*
 * Connects the views of EditSchoolJobActivity to its annotated fields and routes its five
 * clickable views to its onClick, then undoes both on unbind. The constructor looks up each view
 * by id in the given root and stores it on the target. Clickable views are also kept in private
 * fields so that unbind can remove their listeners. unbind may run only once: a second call throws
 * because target has already been cleared.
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

public class EditSchoolJobActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private EditSchoolJobActivity target;

  /**
   * Each of these five fields holds one clickable view so unbind can detach its listener.
   */
  private View view2131624245;

  private View view2131624722;

  private View view2131624273;

  private View view2131624274;

  private View view2131624284;

  @UiThread
  public EditSchoolJobActivity_ViewBinding(EditSchoolJobActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSchoolJobActivity_ViewBinding(final EditSchoolJobActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view has the wrong type. The description string names the field in that message.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    view2131624245 = view;
    // DebouncingOnClickListener drops a repeat click that arrives in quick succession, so a fast
    // double tap on back or save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and typed in one step and are not kept for
    // unbind.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131624722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_start_time, "field 'lly_start_time' and method 'onClick'");
    target.lly_start_time = Utils.castView(view, R.id.lly_start_time, "field 'lly_start_time'", LinearLayout.class);
    view2131624273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_end_time, "field 'lly_end_time' and method 'onClick'");
    target.lly_end_time = Utils.castView(view, R.id.lly_end_time, "field 'lly_end_time'", LinearLayout.class);
    view2131624274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_content_num = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tv_content_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_delete, "field 'lly_delete' and method 'onClick'");
    target.lly_delete = Utils.castView(view, R.id.lly_delete, "field 'lly_delete'", LinearLayout.class);
    view2131624284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSchoolJobActivity target = this.target;
    // Because target is cleared first, any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views. The listeners are removed
    // next, so the views no longer hold listeners that reference the target.
    target.lly_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.toolbar = null;
    target.tv_start_time = null;
    target.lly_start_time = null;
    target.tv_end_time = null;
    target.lly_end_time = null;
    target.et_name = null;
    target.et_content = null;
    target.tv_content_num = null;
    target.lly_delete = null;

    view2131624245.setOnClickListener(null);
    view2131624245 = null;
    view2131624722.setOnClickListener(null);
    view2131624722 = null;
    view2131624273.setOnClickListener(null);
    view2131624273 = null;
    view2131624274.setOnClickListener(null);
    view2131624274 = null;
    view2131624284.setOnClickListener(null);
    view2131624284 = null;
  }
}
