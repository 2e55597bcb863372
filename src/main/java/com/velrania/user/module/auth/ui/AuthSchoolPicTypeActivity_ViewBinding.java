/*
 * Assigns tvTitle, llyIn and llyOut for AuthSchoolPicTypeActivity from a source view. It also
 * gives the back row and the three proof rows debouncing listeners that all call onViewClicked.
 * The activity has no fields for those four clickable views, so they are held only here so that
 * unbind can detach their listeners. unbind clears everything and throws if it is called a second
 * time.
 */
package com.velrania.user.module.auth.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class AuthSchoolPicTypeActivity_ViewBinding implements Unbinder {
  private AuthSchoolPicTypeActivity target;

  private View viewLlyBack;

  private View viewStudentCard;

  private View viewGraduation;

  private View viewCertificate;

  @UiThread
  public AuthSchoolPicTypeActivity_ViewBinding(AuthSchoolPicTypeActivity target) {
    // Without an explicit source, the window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthSchoolPicTypeActivity_ViewBinding(final AuthSchoolPicTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Both sections must exist in the layout even though initType shows only one of them, because
    // these lookups are required.
    target.llyIn = Utils.findRequiredViewAsType(source, R.id.lly_in, "field 'llyIn'", LinearLayout.class);
    target.llyOut = Utils.findRequiredViewAsType(source, R.id.lly_out, "field 'llyOut'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewLlyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each proof row gets its own listener, but all of them call the same method, which tells the
    // rows apart by view id.
    view = Utils.findRequiredView(source, R.id.rly_student_card, "method 'onViewClicked'");
    viewStudentCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_graduation, "method 'onViewClicked'");
    viewGraduation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_certificate, "method 'onViewClicked'");
    viewCertificate = view;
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
    AuthSchoolPicTypeActivity target = this.target;
    // target is set to null first, so a repeated unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llyIn = null;
    target.llyOut = null;

    // All four stored click views lose their listeners and are released, matching the four set in
    // the constructor.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewStudentCard.setOnClickListener(null);
    viewStudentCard = null;
    viewGraduation.setOnClickListener(null);
    viewGraduation = null;
    viewCertificate.setOnClickListener(null);
    viewCertificate = null;
  }
}
