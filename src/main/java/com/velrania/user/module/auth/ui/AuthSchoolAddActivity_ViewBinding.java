/*
 * Connects AuthSchoolAddActivity's views to its fields and click handler through ButterKnife's
 * helpers. The constructor looks up each required view by id in the source tree and stores the
 * seven text views in the activity's fields. It gives the seven clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked. It keeps its own references to those
 * clickable views so that unbind() can remove their listeners and clear the activity's fields, and
 * unbind() may be called only once.
 */
package com.velrania.user.module.auth.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class AuthSchoolAddActivity_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and nulled by unbind(), so a null value marks the bindings as already
   * cleared.
   */
  private AuthSchoolAddActivity target;

  /**
   * These view references are kept only so that unbind() can detach the listeners.
   */
  private View rightView; // 提交
  private View backView; // 返回
  private View nameView; // 姓名
  private View schoolView; // 学校
  private View departmentView; // 院系
  private View majorView; // 专业
  private View startTimeView; // 入学时间

  @UiThread
  public AuthSchoolAddActivity_ViewBinding(AuthSchoolAddActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public AuthSchoolAddActivity_ViewBinding(final AuthSchoolAddActivity target, View source) {
    this.target = target;
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is both a field and a click target, so it is fetched once as a plain View, cast for
    // the field, and kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    // A click is ignored if it comes before the re-enable task posted by the previous debounced
    // click has run; the other clicks go to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onViewClicked(p1);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);

    // Views bound only for clicks have no field in the activity; the lookup throws if the id is
    // not in the layout.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onViewClicked(p1);
      }
    });

    view = Utils.findRequiredView(source, R.id.rly_name, "method 'onViewClicked'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onViewClicked(p1);
      }
    });

    view = Utils.findRequiredView(source, R.id.rly_school, "method 'onViewClicked'");
    schoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onViewClicked(p1);
      }
    });

    view = Utils.findRequiredView(source, R.id.rly_department, "method 'onViewClicked'");
    departmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onViewClicked(p1);
      }
    });

    view = Utils.findRequiredView(source, R.id.rly_major, "method 'onViewClicked'");
    majorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onViewClicked(p1);
      }
    });

    view = Utils.findRequiredView(source, R.id.rly_start_time, "method 'onViewClicked'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onViewClicked(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthSchoolAddActivity target = this.target;
    // A second call throws instead of repeating the clearing.
    if (target == null){
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvDepartment = null;
    target.tvMajor = null;
    target.tvStartTime = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity before the view
    // references are cleared.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    schoolView.setOnClickListener(null);
    schoolView = null;
    departmentView.setOnClickListener(null);
    departmentView = null;
    majorView.setOnClickListener(null);
    majorView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
  }
}
