/*
 * Binds NewInsActivity's 27 view fields by resource id under a root view and attaches debounced
 * click listeners to nine views, each calling the activity's onViewClicked with the clicked view.
 * Five of the clickable views are also stored as activity fields. The other four (back, date,
 * effective date and info edit) only get listeners. All nine clickable views are kept here so that
 * unbind can remove their listeners and release the activity, and unbind may run only once.
 */
package com.velrania.user.module.insurance.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ad.ConvenientBanner;
import com.velrania.user.R;

public class NewInsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private NewInsActivity target;

  /**
   * Each of these nine references exists only so unbind can detach the listener placed on that
   * view.
   */
  private View btnPayforView;

  private View llySexView;

  private View llyBirthdayView;

  private View llyCertTypeView;

  private View llyDateView;

  private View llyBackView;

  private View ivChooseView;

  private View llyEffectiveDateView;

  private View ivInfoEditView;

  @UiThread
  public NewInsActivity_ViewBinding(NewInsActivity target) {
    // Searches from the window decor view, so it must run after setContentView for the content
    // layout's ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewInsActivity_ViewBinding(final NewInsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type. The recycler_view id is stored under rvInsInfo, so the id and the field name
    // differ here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.rvInsInfo = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvInsInfo'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvEffectiveDate = Utils.findRequiredViewAsType(source, R.id.tv_effective_date, "field 'tvEffectiveDate'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvCertType = Utils.findRequiredViewAsType(source, R.id.tv_cert_type, "field 'tvCertType'", TextView.class);
    target.etCertNum = Utils.findRequiredViewAsType(source, R.id.et_cert_num, "field 'etCertNum'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // For clickable fields the view is fetched once, cast for the field, remembered for unbind and
    // then given the listener, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.btn_payfor, "field 'btnPayfor' and method 'onViewClicked'");
    target.btnPayfor = Utils.castView(view, R.id.btn_payfor, "field 'btnPayfor'", Button.class);
    btnPayforView = view;
    // The debouncing base drops a second tap that arrives before the main thread has handled the
    // first, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onViewClicked'");
    target.ivChoose = Utils.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    ivChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPromise = Utils.findRequiredViewAsType(source, R.id.tv_promise, "field 'tvPromise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_sex, "field 'llySex' and method 'onViewClicked'");
    target.llySex = Utils.castView(view, R.id.lly_sex, "field 'llySex'", LinearLayout.class);
    llySexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLineSex = Utils.findRequiredViewAsType(source, R.id.tv_line_sex, "field 'tvLineSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_birthday, "field 'llyBirthday' and method 'onViewClicked'");
    target.llyBirthday = Utils.castView(view, R.id.lly_birthday, "field 'llyBirthday'", LinearLayout.class);
    llyBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLineBirthday = Utils.findRequiredViewAsType(source, R.id.tv_line_birthday, "field 'tvLineBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_cert_type, "field 'llyCertType' and method 'onViewClicked'");
    target.llyCertType = Utils.castView(view, R.id.lly_cert_type, "field 'llyCertType'", LinearLayout.class);
    llyCertTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLineCertType = Utils.findRequiredViewAsType(source, R.id.tv_line_cert_type, "field 'tvLineCertType'", TextView.class);
    target.llyCertNum = Utils.findRequiredViewAsType(source, R.id.lly_cert_num, "field 'llyCertNum'", LinearLayout.class);
    target.tvLineCertNum = Utils.findRequiredViewAsType(source, R.id.tv_line_cert_num, "field 'tvLineCertNum'", TextView.class);
    target.llyMobile = Utils.findRequiredViewAsType(source, R.id.lly_mobile, "field 'llyMobile'", LinearLayout.class);
    target.ivIntroduction = Utils.findRequiredViewAsType(source, R.id.iv_introduction, "field 'ivIntroduction'", ImageView.class);
    // These four views must exist but have no field on the activity, so the description names only
    // the method.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_date, "method 'onViewClicked'");
    llyDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_effective_date, "method 'onViewClicked'");
    llyEffectiveDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info_edit, "method 'onViewClicked'");
    ivInfoEditView = view;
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
    NewInsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated call fails at the check above rather than touching fields that
    // are already cleared.
    this.target = null;

    // All 27 fields bound in the constructor are nulled, so the activity holds no views after
    // unbinding, and code that reads them afterwards gets null.
    target.tvTitle = null;
    target.convenientBanner = null;
    target.tvIntroduction = null;
    target.rvInsInfo = null;
    target.tvDate = null;
    target.tvEffectiveDate = null;
    target.etName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvCertType = null;
    target.etCertNum = null;
    target.etMobile = null;
    target.ivDetail = null;
    target.tvMoney = null;
    target.btnPayfor = null;
    target.ivChoose = null;
    target.tvPromise = null;
    target.llySex = null;
    target.tvLineSex = null;
    target.llyBirthday = null;
    target.tvLineBirthday = null;
    target.llyCertType = null;
    target.tvLineCertType = null;
    target.llyCertNum = null;
    target.tvLineCertNum = null;
    target.llyMobile = null;
    target.ivIntroduction = null;

    // Removing the listeners matters because each anonymous listener captures target; the stored
    // views are then dropped as well.
    btnPayforView.setOnClickListener(null);
    btnPayforView = null;
    ivChooseView.setOnClickListener(null);
    ivChooseView = null;
    llySexView.setOnClickListener(null);
    llySexView = null;
    llyBirthdayView.setOnClickListener(null);
    llyBirthdayView = null;
    llyCertTypeView.setOnClickListener(null);
    llyCertTypeView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    llyDateView.setOnClickListener(null);
    llyDateView = null;
    llyEffectiveDateView.setOnClickListener(null);
    llyEffectiveDateView = null;
    ivInfoEditView.setOnClickListener(null);
    ivInfoEditView = null;
  }
}
