/*
 * Connects an EditBaseInfoActivity to its layout: each required view is looked up by id, cast to
 * its field type and stored on the activity. Nine of the views also get a click listener that
 * forwards to the activity's onClick. unbind reverses this, clearing the activity's view fields
 * and the listeners. A binding can be unbound only once.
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

/**
 * Holds the activity until unbind. The separate View fields keep the clickable views so their
 * listeners can still be removed after the activity's fields are nulled.
 */
public class EditBaseInfoActivity_ViewBinding implements Unbinder {
  private EditBaseInfoActivity target;

  private View lllyBackView;

  private View tvRightView;

  private View lllySexView;

  private View lllyBirthdayView;

  private View lllyBirthplaceView;

  private View lllyMarryStatusView;

  private View lllyResidenceView;

  private View lllyProfessionView;

  private View lllyTopEducationView;

  @UiThread
  public EditBaseInfoActivity_ViewBinding(EditBaseInfoActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity has set
    // its content view, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBaseInfoActivity_ViewBinding(final EditBaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception built from the description text when the id is
    // missing, so a layout without lly_back stops binding here.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    lllyBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the activity's single
    // onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display or take input are found and cast in one call and get no listener.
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
    // et_name, et_mobile and et_email are bound as EditText, so the layout must declare those ids
    // with EditText-compatible views or the cast fails.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    // Each clickable row repeats the same steps: find, cast into the activity field, remember the
    // view for unbind, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.lly_sex, "field 'lly_sex' and method 'onClick'");
    target.lly_sex = Utils.castView(view, R.id.lly_sex, "field 'lly_sex'", LinearLayout.class);
    lllySexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_birthday, "field 'lly_birthday' and method 'onClick'");
    target.lly_birthday = Utils.castView(view, R.id.lly_birthday, "field 'lly_birthday'", LinearLayout.class);
    lllyBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_birthplace = Utils.findRequiredViewAsType(source, R.id.tv_birthplace, "field 'tv_birthplace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_birthplace, "field 'lly_birthplace' and method 'onClick'");
    target.lly_birthplace = Utils.castView(view, R.id.lly_birthplace, "field 'lly_birthplace'", LinearLayout.class);
    lllyBirthplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_marry_status = Utils.findRequiredViewAsType(source, R.id.tv_marry_status, "field 'tv_marry_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_marry_status, "field 'lly_marry_status' and method 'onClick'");
    target.lly_marry_status = Utils.castView(view, R.id.lly_marry_status, "field 'lly_marry_status'", LinearLayout.class);
    lllyMarryStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_residence = Utils.findRequiredViewAsType(source, R.id.tv_residence, "field 'tv_residence'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_residence, "field 'lly_residence' and method 'onClick'");
    target.lly_residence = Utils.castView(view, R.id.lly_residence, "field 'lly_residence'", LinearLayout.class);
    lllyResidenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_profession, "field 'lly_profession' and method 'onClick'");
    target.lly_profession = Utils.castView(view, R.id.lly_profession, "field 'lly_profession'", LinearLayout.class);
    lllyProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_education = Utils.findRequiredViewAsType(source, R.id.tv_top_education, "field 'tv_top_education'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_top_education, "field 'lly_top_education' and method 'onClick'");
    target.lly_top_education = Utils.castView(view, R.id.lly_top_education, "field 'lly_top_education'", LinearLayout.class);
    lllyTopEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBaseInfoActivity target = this.target;
    // A second unbind call finds target already null and throws, rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, so the binding no longer keeps
    // the activity reachable.
    this.target = null;

    target.lly_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.toolbar = null;
    target.et_name = null;
    target.tv_sex = null;
    target.lly_sex = null;
    target.tv_birthday = null;
    target.lly_birthday = null;
    target.tv_birthplace = null;
    target.lly_birthplace = null;
    target.tv_marry_status = null;
    target.lly_marry_status = null;
    target.tv_residence = null;
    target.lly_residence = null;
    target.tv_profession = null;
    target.lly_profession = null;
    target.tv_top_education = null;
    target.lly_top_education = null;
    target.et_mobile = null;
    target.et_email = null;

    // Listeners are removed through the remembered views, since the activity's own fields were
    // nulled just above.
    lllyBackView.setOnClickListener(null);
    lllyBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    lllySexView.setOnClickListener(null);
    lllySexView = null;
    lllyBirthdayView.setOnClickListener(null);
    lllyBirthdayView = null;
    lllyBirthplaceView.setOnClickListener(null);
    lllyBirthplaceView = null;
    lllyMarryStatusView.setOnClickListener(null);
    lllyMarryStatusView = null;
    lllyResidenceView.setOnClickListener(null);
    lllyResidenceView = null;
    lllyProfessionView.setOnClickListener(null);
    lllyProfessionView = null;
    lllyTopEducationView.setOnClickListener(null);
    lllyTopEducationView = null;
  }
}
