/*
 * Wires InsDetailActivity's seven view fields to the layout. Three of them (back, question and OK)
 * also get listeners that pass the tapped view to onViewClicked, which tells them apart by id.
 * unbind clears the fields and detaches the listeners.
 */
package com.velrania.user.module.insurance.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ad.ConvenientBanner;
import com.velrania.user.R;

public class InsDetailActivity_ViewBinding implements Unbinder {
  private InsDetailActivity target;

  /**
   * These three hold the clickable views so that unbind can detach their listeners.
   */
  private View llyBackView;
  private View rlyQuestionView;
  private View btnOkView;

  @UiThread
  public InsDetailActivity_ViewBinding(InsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsDetailActivity_ViewBinding(final InsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as both a field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClicked switch on the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rly_question, "field 'rlyQuestion' and method 'onViewClicked'");
    target.rlyQuestion = Utils.castView(view, R.id.rly_question, "field 'rlyQuestion'", RelativeLayout.class);
    rlyQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsDetailActivity target = this.target;
    // Throws when unbind has already run, because target was nulled then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.convenientBanner = null;
    target.tvIntroduction = null;
    target.recyclerView = null;
    target.rlyQuestion = null;
    target.btnOk = null;

    // Detaching the listeners stops taps after unbind from reaching a cleared activity.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    rlyQuestionView.setOnClickListener(null);
    rlyQuestionView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
