/*
 * Binds the insured person form's fifteen view fields to its activity and wires six clickable
 * views (back, save text, and the sex, birthday, certificate-type and relation rows) to
 * onViewClicked. The constructor looks up each id under the source view, casts it to the field's
 * type and stores it on the activity. Every clickable view also gets a debouncing listener and is
 * kept in this class. unbind must run once, after binding: it nulls the fifteen fields, then
 * detaches the six listeners, and a second call throws.
 */
package com.velrania.user.module.insurance.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class InsPersonAEActivity_ViewBinding implements Unbinder {
  private InsPersonAEActivity target;

  /**
   * Each of these View fields holds a clickable view only so unbind can remove its listener,
   * because the matching activity field is nulled before that.
   */
  private View llyBackView;

  private View tvRightView;

  private View llySexView;

  private View llyBirthdayView;

  private View llyCertTypeView;

  private View llyRelationView;

  @UiThread
  public InsPersonAEActivity_ViewBinding(InsPersonAEActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsPersonAEActivity_ViewBinding(final InsPersonAEActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with an IllegalStateException that names the field and method if the
    // layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // Every listener forwards to the same onViewClicked, which switches on the view id. A new
    // clickable id needs a binding here and a case there.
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
    // Views with no click handling use findRequiredViewAsType, which does the lookup and the cast
    // in one step and fails with the field name if the id is missing or the type differs.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_sex, "field 'llySex' and method 'onViewClicked'");
    target.llySex = Utils.castView(view, R.id.lly_sex, "field 'llySex'", LinearLayout.class);
    llySexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_birthday, "field 'llyBirthday' and method 'onViewClicked'");
    target.llyBirthday = Utils.castView(view, R.id.lly_birthday, "field 'llyBirthday'", LinearLayout.class);
    llyBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCertType = Utils.findRequiredViewAsType(source, R.id.tv_cert_type, "field 'tvCertType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_cert_type, "field 'llyCertType' and method 'onViewClicked'");
    target.llyCertType = Utils.castView(view, R.id.lly_cert_type, "field 'llyCertType'", LinearLayout.class);
    llyCertTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCertNum = Utils.findRequiredViewAsType(source, R.id.et_cert_num, "field 'etCertNum'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_relation, "field 'llyRelation' and method 'onViewClicked'");
    target.llyRelation = Utils.castView(view, R.id.lly_relation, "field 'llyRelation'", LinearLayout.class);
    llyRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last and without a listener; the activity only changes its visibility.
    target.tvLinePhone = Utils.findRequiredViewAsType(source, R.id.tv_line_phone, "field 'tvLinePhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsPersonAEActivity target = this.target;
    // target is nulled on the next line, so a second unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means it no longer holds the views once it is unbound.
    target.llyBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etName = null;
    target.tvSex = null;
    target.llySex = null;
    target.tvBirthday = null;
    target.llyBirthday = null;
    target.tvCertType = null;
    target.llyCertType = null;
    target.etCertNum = null;
    target.etMobile = null;
    target.tvRelation = null;
    target.llyRelation = null;
    target.tvLinePhone = null;

    // Detaching removes the anonymous listeners, which reach the activity through the captured
    // target.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llySexView.setOnClickListener(null);
    llySexView = null;
    llyBirthdayView.setOnClickListener(null);
    llyBirthdayView = null;
    llyCertTypeView.setOnClickListener(null);
    llyCertTypeView = null;
    llyRelationView.setOnClickListener(null);
    llyRelationView = null;
  }
}
