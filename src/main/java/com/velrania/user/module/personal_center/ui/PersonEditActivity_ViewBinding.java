/*
 * Connects PersonEditActivity's etInfo, btnNext and ivHeader fields to views in its layout. It
 * routes clicks on the next button and the header image to onViewClicked, passing the clicked view
 * so the activity can switch on its id. The one-argument constructor searches the activity
 * window's decor view, so the layout must already be set. A missing id or a view of the wrong type
 * fails at bind time.
 */
package com.velrania.user.module.personal_center.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ButtonForEdit;
import com.velrania.user.R;

public class PersonEditActivity_ViewBinding implements Unbinder {
  private PersonEditActivity target;

  private View btnNextView;

  private View ivHeaderView;

  @UiThread
  public PersonEditActivity_ViewBinding(PersonEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonEditActivity_ViewBinding(final PersonEditActivity target, View source) {
    this.target = target;

    View view;
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    // One lookup serves both the field and the click target: the view is found once, then cast to
    // ButtonForEdit for the field.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ButtonForEdit.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    ivHeaderView = view;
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
    PersonEditActivity target = this.target;
    // Guards against a second unbind. After this, the fields are cleared and both click listeners
    // are removed, so neither view keeps a listener pointing at the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInfo = null;
    target.btnNext = null;
    target.ivHeader = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
  }
}
