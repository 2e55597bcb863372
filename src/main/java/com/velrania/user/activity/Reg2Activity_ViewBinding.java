/*
 * Connects Reg2Activity's annotated fields to its layout views and sends clicks on the back row,
 * the get-code button and the finish button to onViewClicked. Each required view is looked up by
 * id from the source view and type-checked. The three clickable views are kept so that unbind can
 * later detach their listeners. unbind nulls every bound field and clears those listeners, and it
 * may be called only once.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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

public class Reg2Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second call to unbind detects this and throws.
   */
  private Reg2Activity target;

  /**
   * Kept only for unbind; the title, the phone text and the edit texts have no listener, so they
   * need no stored reference.
   */
  private View llyBackView;
  private View btnGetCodeView;
  private View btnFinishView;

  @UiThread
  public Reg2Activity_ViewBinding(Reg2Activity target) {
    // Searches from the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Reg2Activity_ViewBinding(final Reg2Activity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view fails here with the description text, so layout ids and field
    // types must stay in step with Reg2Activity.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // Debounced so a quick repeat click is dropped; for the finish button this keeps a single tap
    // from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Attaching this listener also makes the get-code button clickable; after binding, the
    // activity's countdown takes over toggling that state.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password_1, "field 'etPassword1'", EditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'etPassword2'", EditText.class);
    // Setting this listener makes the finish button clickable, so Reg2Activity's
    // setClickable(false) in initView must run after binding to take effect.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Reg2Activity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.etPassword1 = null;
    target.etPassword2 = null;
    target.btnFinish = null;

    // Removing the anonymous listeners drops their captured reference to the activity.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
