/*
 * Connects PersonFragment's bound view fields and its onViewClicked handler to the views of an
 * inflated layout, and undoes that in unbind. The constructor looks up each id in the source view,
 * throwing if a required view is missing or has the wrong type, stores it in the fragment's field,
 * and for clickable ids attaches a debouncing listener that forwards to target.onViewClicked. Each
 * view that gets a listener is also kept in a private field here so unbind can detach it. unbind
 * works once: it clears the target reference, nulls the fragment's fields and removes every
 * listener.
 */
package com.velrania.user.module.home.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.HeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and a null value marks the bindings as already
   * cleared.
   */
  private PersonFragment target;

  /**
   * This and the following view fields hold each view that received a click listener, solely so
   * unbind can remove it.
   */
  private View viewTvFensi;

  private View viewTvGuanzhu;

  private View viewRlyHead;

  private View viewRlyWork;

  private View viewRlySetting;

  private View viewRlyHeadLogin;

  private View viewRlyMyBlog;

  /**
   * Views from here on have no matching field in the fragment; they are held only for their click
   * listener.
   */
  private View viewRlyPracticePosts;

  private View viewRlyPracticeReg;

  private View viewRlyPracticeProgress;

  private View viewRlyPracticeEvaluate;

  private View viewRlyMyQuestion;

  private View viewRlyInsuranceDetail;

  private View viewRlyInsuranceOrder;

  private View viewRlyInsurancePerson;

  private View viewRlyMyDongtai;

  /**
   * Must run on the main thread, since it reads and changes views; source is the view inflated in
   * PersonFragment.onCreateView.
   */
  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id and casts it, throwing with the quoted description if
    // the id is absent or the view has another type.
    target.hl = Utils.findRequiredViewAsType(source, R.id.hl, "field 'hl'", HeaderLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    // Scratch variable reused for each view that both fills a field and needs a listener.
    View view;
    // Looked up once with findRequiredView and cast separately, so the same view object serves as
    // the field value and the click target.
    view = Utils.findRequiredView(source, R.id.tv_fensi, "field 'tvFensi' and method 'onViewClicked'");
    target.tvFensi = Utils.castView(view, R.id.tv_fensi, "field 'tvFensi'", TextView.class);
    viewTvFensi = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // reset has been posted to the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id; every listener
        // here calls that same method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onViewClicked'");
    target.tvGuanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    viewTvGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvAuthState has no click handler, so it is bound by type only.
    target.tvAuthState = Utils.findRequiredViewAsType(source, R.id.tv_auth_state, "field 'tvAuthState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_head, "field 'rlyHead' and method 'onViewClicked'");
    target.rlyHead = Utils.castView(view, R.id.rly_head, "field 'rlyHead'", RelativeLayout.class);
    viewRlyHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_work, "field 'rlyWork' and method 'onViewClicked'");
    target.rlyWork = Utils.castView(view, R.id.rly_work, "field 'rlyWork'", RelativeLayout.class);
    viewRlyWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three section containers only change visibility in the fragment and get no listener.
    target.llyPractice = Utils.findRequiredViewAsType(source, R.id.lly_practice, "field 'llyPractice'", LinearLayout.class);
    target.llyMy = Utils.findRequiredViewAsType(source, R.id.lly_my, "field 'llyMy'", LinearLayout.class);
    target.llyInsurance = Utils.findRequiredViewAsType(source, R.id.lly_insurance, "field 'llyInsurance'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_setting, "field 'rlySetting' and method 'onViewClicked'");
    target.rlySetting = Utils.castView(view, R.id.rly_setting, "field 'rlySetting'", RelativeLayout.class);
    viewRlySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.rly_head_login, "field 'rlyHeadLogin' and method 'onViewClicked'");
    target.rlyHeadLogin = Utils.castView(view, R.id.rly_head_login, "field 'rlyHeadLogin'", RelativeLayout.class);
    viewRlyHeadLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rly_my_blog is both a field, shown or hidden by role type in the fragment, and a click
    // target.
    view = Utils.findRequiredView(source, R.id.rly_my_blog, "field 'rlyMyBlog' and method 'onViewClicked'");
    target.rlyMyBlog = Utils.castView(view, R.id.rly_my_blog, "field 'rlyMyBlog'", RelativeLayout.class);
    viewRlyMyBlog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // After this line every fragment field is set; what follows binds click-only views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Click-only view: the description names just the method, and nothing is stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.rly_practice_posts, "method 'onViewClicked'");
    viewRlyPracticePosts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_practice_reg, "method 'onViewClicked'");
    viewRlyPracticeReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_practice_progress, "method 'onViewClicked'");
    viewRlyPracticeProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_practice_evaluate, "method 'onViewClicked'");
    viewRlyPracticeEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_my_question, "method 'onViewClicked'");
    viewRlyMyQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_insurance_detail, "method 'onViewClicked'");
    viewRlyInsuranceDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_insurance_order, "method 'onViewClicked'");
    viewRlyInsuranceOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_insurance_person, "method 'onViewClicked'");
    viewRlyInsurancePerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_my_dongtai, "method 'onViewClicked'");
    viewRlyMyDongtai = view;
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
    // Read into a local before clearing, so the fragment fields below can still be nulled through
    // it.
    PersonFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call fails the check above.
    this.target = null;

    // These nulls are what PersonFragment's hl and refreshLayout null checks detect after
    // onDestroyView.
    target.hl = null;
    target.tvName = null;
    target.tvNick = null;
    target.tvFensi = null;
    target.tvGuanzhu = null;
    target.tvAuthState = null;
    target.rlyHead = null;
    target.rlyWork = null;
    target.llyPractice = null;
    target.llyMy = null;
    target.llyInsurance = null;
    target.rlySetting = null;
    target.scrollView = null;
    target.rlyHeadLogin = null;
    target.rlyMyBlog = null;
    target.refreshLayout = null;

    // Each listener captures the target fragment; removing it ends click delivery and stops a
    // still-referenced view from holding the fragment.
    viewTvFensi.setOnClickListener(null);
    viewTvFensi = null;
    viewTvGuanzhu.setOnClickListener(null);
    viewTvGuanzhu = null;
    viewRlyHead.setOnClickListener(null);
    viewRlyHead = null;
    viewRlyWork.setOnClickListener(null);
    viewRlyWork = null;
    viewRlySetting.setOnClickListener(null);
    viewRlySetting = null;
    viewRlyHeadLogin.setOnClickListener(null);
    viewRlyHeadLogin = null;
    viewRlyMyBlog.setOnClickListener(null);
    viewRlyMyBlog = null;
    viewRlyPracticePosts.setOnClickListener(null);
    viewRlyPracticePosts = null;
    viewRlyPracticeReg.setOnClickListener(null);
    viewRlyPracticeReg = null;
    viewRlyPracticeProgress.setOnClickListener(null);
    viewRlyPracticeProgress = null;
    viewRlyPracticeEvaluate.setOnClickListener(null);
    viewRlyPracticeEvaluate = null;
    viewRlyMyQuestion.setOnClickListener(null);
    viewRlyMyQuestion = null;
    viewRlyInsuranceDetail.setOnClickListener(null);
    viewRlyInsuranceDetail = null;
    viewRlyInsuranceOrder.setOnClickListener(null);
    viewRlyInsuranceOrder = null;
    viewRlyInsurancePerson.setOnClickListener(null);
    viewRlyInsurancePerson = null;
    viewRlyMyDongtai.setOnClickListener(null);
    viewRlyMyDongtai = null;
  }
}
