/*
 * Connects fourteen buttons in the test helper screen's layout to a single click handler on the
 * activity, and later disconnects them. The one-argument constructor searches the window's decor
 * view. The two-argument constructor finds each button by id and stores it in a field. It then
 * installs a listener that passes the clicked view to target.onViewClicked, so that method must
 * tell the buttons apart by id. unbind may run only once after construction; it clears the target,
 * every listener and every field.
 */
package com.velrania.user.module.set.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class TestHelpActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the clicks. It is set to null by unbind, and that null is how a
   * second unbind call is detected.
   */
  private TestHelpActivity target;

  /**
   * Each button field is kept only so that unbind can detach its listener later; the activity
   * never reads these fields.
   */
  private View btnApi;

  private View btnH5;

  private View btnTrtc;

  private View btnXybPreachMeeting;

  private View btnSpurplayer;

  private View btnMoveH5;

  private View btnOpenMoveH5;

  private View btnZipH5;

  private View btnOpenZipH5;

  private View btnBugly;

  private View btnInput;

  private View btnLoginError;

  private View btnBadgeMsg;

  private View btnJsonAnim;

  @UiThread
  public TestHelpActivity_ViewBinding(TestHelpActivity target) {
    // The decor view is the root of the whole window, so the ids are searched across everything
    // the activity has put on screen. The layout must already be set, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestHelpActivity_ViewBinding(final TestHelpActivity target, View source) {
    this.target = target;

    // One local variable is reused for every lookup; each view is copied into its own field before
    // the variable is reassigned.
    View view;
    // findRequiredView throws if the layout has no view with this id, and the exception message
    // includes the description string. Every id listed here must therefore exist in the layout.
    view = Utils.findRequiredView(source, R.id.btn_api, "method 'onViewClicked'");
    btnApi = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a fast double tap starts the action
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining buttons repeat the same pattern. Because they all share onViewClicked, adding
    // a button here also needs a matching branch on v.getId() in the activity.
    view = Utils.findRequiredView(source, R.id.btn_h5, "method 'onViewClicked'");
    btnH5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trtc, "method 'onViewClicked'");
    btnTrtc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xyb_preach_meeting, "method 'onViewClicked'");
    btnXybPreachMeeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_spurplayer, "method 'onViewClicked'");
    btnSpurplayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_move_h5, "method 'onViewClicked'");
    btnMoveH5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_move_h5, "method 'onViewClicked'");
    btnOpenMoveH5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zip_h5, "method 'onViewClicked'");
    btnZipH5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_zip_h5, "method 'onViewClicked'");
    btnOpenZipH5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bugly, "method 'onViewClicked'");
    btnBugly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_input, "method 'onViewClicked'");
    btnInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_error, "method 'onViewClicked'");
    btnLoginError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_badge_msg, "method 'onViewClicked'");
    btnBadgeMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_json_anim, "method 'onViewClicked'");
    btnJsonAnim = view;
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
    // This guard makes unbind single-use: a second call throws instead of dereferencing fields
    // that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The listeners captured the constructor's target parameter, not this field. Setting the field
    // to null therefore does not stop clicks; only removing the listeners below does.
    target = null;

    // Detaching each listener drops the anonymous class and its reference to the activity, so the
    // button no longer keeps the activity reachable.
    btnApi.setOnClickListener(null);
    btnApi = null;
    btnH5.setOnClickListener(null);
    btnH5 = null;
    btnTrtc.setOnClickListener(null);
    btnTrtc = null;
    btnXybPreachMeeting.setOnClickListener(null);
    btnXybPreachMeeting = null;
    btnSpurplayer.setOnClickListener(null);
    btnSpurplayer = null;
    btnMoveH5.setOnClickListener(null);
    btnMoveH5 = null;
    btnOpenMoveH5.setOnClickListener(null);
    btnOpenMoveH5 = null;
    btnZipH5.setOnClickListener(null);
    btnZipH5 = null;
    btnOpenZipH5.setOnClickListener(null);
    btnOpenZipH5 = null;
    btnBugly.setOnClickListener(null);
    btnBugly = null;
    btnInput.setOnClickListener(null);
    btnInput = null;
    btnLoginError.setOnClickListener(null);
    btnLoginError = null;
    btnBadgeMsg.setOnClickListener(null);
    btnBadgeMsg = null;
    btnJsonAnim.setOnClickListener(null);
    btnJsonAnim = null;
  }
}
