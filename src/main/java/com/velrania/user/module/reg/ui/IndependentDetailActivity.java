/*
 * Shows the details of an independent internship project and lets the student submit or resubmit a
 * post application. onCreate binds the layout, creates the presenter and asks it to load data; the
 * results come back through init as a rule object and a detail object, which fill the sections,
 * hide empty ones and choose the status text and buttons. A subscription on the RxBus key
 * "PRO_REG_EVENT" calls presenter.refresh() for event type 2, and onDestroy unregisters it with
 * the same key. Clicks go back, toggle the expanded state of the text rows, or are passed to the
 * presenter.
 */
package com.velrania.user.module.reg.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.rx.RxRegEvent;
import com.velrania.user.module.reg.presenter.IndependentDetailPresenter;
import com.velrania.user.module.reg.presenter.IndependentDetailPresenterImpl;
import com.velrania.user.module.reg.entity.AdvisorVO;
import com.velrania.user.module.reg.entity.ProIndependentDetailVO;
import com.velrania.user.module.reg.entity.ProRuleDetailVO;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 独立实习项目详情
 */

public class IndependentDetailActivity extends BaseActivity implements IndependentDetailView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    /**
     * Hidden in init when the rule says no pre-practice is needed; otherwise its time and
     * join-type rows are filled.
     */
    @BindView(R.id.lly_reg_pro_re)
    LinearLayout llyRegProRe;                   // 预实习
    @BindView(R.id.tv_re_time)
    TextView tvReTime;                          // 时间
    @BindView(R.id.tv_re_join_type)
    TextView tvReJoinType;                      // 参与方式
    @BindView(R.id.tv_sign_statue)
    TextView tvSignStatue;                      // 签到
    @BindView(R.id.tv_blog_daily)
    TextView tvBlogDaily;                       // 日志
    @BindView(R.id.tv_blog_week)
    TextView tvBlogWeek;
    @BindView(R.id.tv_blog_month)
    TextView tvBlogMonth;
    @BindView(R.id.tv_report_request)
    TextView tvReportRequest;                   // 报告-要求
    @BindView(R.id.lly_report_time)
    LinearLayout llyReportTime;                 // 报告-时间
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.lly_report_file)
    LinearLayout llyReportFile;
    @BindView(R.id.lly_practice_mode)
    LinearLayout llyPracticeMode;               // 实习模式
    @BindView(R.id.tv_practice_mode)
    TextView tvPracticeMode;
    @BindView(R.id.lly_practice_purpose)
    LinearLayout llyPracticePurpose;            // 实习目的
    @BindView(R.id.tv_practice_purpose)
    TextView tvPracticePurpose;
    @BindView(R.id.lly_practice_require)
    LinearLayout llyPracticeRequire;            // 实习要求
    @BindView(R.id.tv_practice_require)
    TextView tvPracticeRequire;
    @BindView(R.id.lly_practice_content)
    LinearLayout llyPracticeContent;            // 实习内容
    @BindView(R.id.tv_practice_content)
    TextView tvPracticeContent;
    @BindView(R.id.lly_practice_other)
    LinearLayout llyPracticeOther;              // 其他要求
    @BindView(R.id.tv_practice_other)
    TextView tvPracticeOther;
    @BindView(R.id.lly_post_apply_time)
    LinearLayout llyPostApplyTime;              // 申请时间
    @BindView(R.id.tv_post_apply_time)
    TextView tvPostApplyTime;
    @BindView(R.id.lly_post_time)
    LinearLayout llyPostTime;                   // 实习时间
    @BindView(R.id.tv_post_time)
    TextView tvPostTime;
    @BindView(R.id.lly_audit)
    LinearLayout llyAudit;
    @BindView(R.id.tv_audit)
    TextView tvAudit;
    @BindView(R.id.lly_post_audit)
    LinearLayout llyPostAudit;
    @BindView(R.id.tv_post_audit)
    TextView tvPostAudit;
    @BindView(R.id.lly_advisors)
    LinearLayout llyAdvisors;                   // 指导老师
    @BindView(R.id.lly_advisors_list)
    LinearLayout llyAdvisorsList;               // 指导老师列表
    /**
     * Shows the raw status string from the detail object, or a fixed message when the student is
     * already in another practice form.
     */
    @BindView(R.id.tv_state)
    TextView tvState;               // 状态
    /**
     * Hidden at the start of each detail update and shown again only for the status values that
     * init recognises.
     */
    @BindView(R.id.lly_btn)
    LinearLayout llyBtn;                        // 按钮区
    @BindView(R.id.btn_look_error)
    Button btnLookError;                        // 查看错误
    @BindView(R.id.btn_ok)
    Button btnOk;                               // 按钮

    /**
     * False until the first tap on the more row; true means the text rows are multi-line and the
     * toggle label offers to collapse them.
     */
    private boolean expanded;                   // 真，收起
    private IndependentDetailPresenter presenter;
    /**
     * Kept so that onDestroy can pass the same instance back to RxBus.unregister.
     */
    private Observable<RxRegEvent> regEventObservable;

    /**
     * ButterKnife.bind runs before the presenter is created and loads data, because init writes to
     * the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_independent_detail);
        ButterKnife.bind(this);
        presenter = new IndependentDetailPresenterImpl(this, this);
        presenter.loadData();
        // The key here must match the key passed to unregister in onDestroy, or that call will not
        // match this subscription.
        regEventObservable = RxBus.getDefault().toObservable("PRO_REG_EVENT");
        regEventObservable.subscribe(new Action1<RxRegEvent>() {
            @Override
            public void call(RxRegEvent rxEvent) {
                handleEvent(rxEvent);
            }

            public void handleEvent(RxRegEvent regEvent) {
                // Only event type 2 causes a reload. Other types are ignored. The reload may call
                // init again on the views that are already filled.
                switch (regEvent.getEventType()) {
                    case 2:
                        presenter.refresh();
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the subscription made in onCreate, so the handler no longer calls the presenter
        // after the activity is gone.
        RxBus.getDefault().unregister("PRO_REG_EVENT", regEventObservable);
    }

    /**
     * Fills the screen from the two objects. Each one is handled only when it is non-null, so a
     * null argument leaves its sections as the layout defines them.
     */
    @Override
    public void init(ProRuleDetailVO ruleDetailVO, ProIndependentDetailVO detailVO) {
        tvTitle.setText("项目详情");
        if (ruleDetailVO != null) {
            // With pre-practice, the row shows "start ~ end" and a join-type line that depends on
            // whether audit approval is needed; without it, the whole block is removed.
            if (ruleDetailVO.getNeedPrePractice()) { // 需要预实习
                tvReTime.setText(ruleDetailVO.getPreStartDate() + " ~ " + ruleDetailVO.getPreEndDate());
                if (ruleDetailVO.getNeedAuditPass()) { // 需要审核通过
                    tvReJoinType.setText("预实习报告提交审核通过后方可参与");
                } else {
                    tvReJoinType.setText("预实习报告提交后直接参与");
                }
            } else {
                llyRegProRe.setVisibility(View.GONE);
            }
            if (ruleDetailVO.getNeedSignIn()) {
                tvSignStatue.setText("需要");
            } else {
                tvSignStatue.setText("不需要");
            }
            if (ruleDetailVO.getNeedDailyBlogs()) {
                tvBlogDaily.setVisibility(View.VISIBLE);
                // The catch-up sentence says whether logs may be handed in after the course ends.
                String catchUp = ruleDetailVO.getDailyCatchUp() ? "课程结束后允许补交" : "课程结束后不允许补交";
                // getDailyTotalPiece returns an object that can be null, so concatenating it would
                // print "null". The null check below replaces the total segment with just the two
                // line breaks.
                String totalNum = "，共<font color='#0078f0'>" + ruleDetailVO.getDailyTotalPiece() + "</font>篇<br><br>";
                if (ruleDetailVO.getDailyTotalPiece() == null){
                    totalNum = "<br><br>";
                }
                // Example: cycle 1, least piece 2, total 30, word count 300 builds markup that
                // reads "1 day submit 2 pieces, 30 pieces in total, each at least 300 characters",
                // followed by the catch-up sentence. With a null total, the ", 30 pieces in total"
                // part is dropped.
                String strDaily = "<p>日志要求：<br><br><font color='#0078f0'>" + ruleDetailVO.getDailyCycle() + "</font>" + "天提交<font color='#0078f0'>" + ruleDetailVO.getDailyLeastPiece() + "</font>篇"
                        + totalNum
                        + "每篇不少于<font color='#0078f0'>" + ruleDetailVO.getDailyLeastWordNum() + "</font>字<br><br>" + catchUp + "</p>";
                // The markup goes through StringUtils.fromHtml and is then turned into a plain
                // String and trimmed, so only the text is set on the view.
                tvBlogDaily.setText(StringUtils.fromHtml(strDaily).toString().trim());
            } else {
                // The view is made visible in both branches. When daily logs are off, it shows a
                // fixed "not needed" line instead of being hidden.
                tvBlogDaily.setVisibility(View.VISIBLE);
                tvBlogDaily.setText("日志要求：不需要");
            }
            // Weekly logs use the same pattern as daily logs, with the cycle counted in weeks and
            // the weekly getters.
            if (ruleDetailVO.getNeedWeeklyBlogs()) {
                tvBlogWeek.setVisibility(View.VISIBLE);
                String catchUp = ruleDetailVO.getWeeklyCatchUp() ? "课程结束后允许补交" : "课程结束后不允许补交";
                String totalNum = "，共<font color='#0078f0'>" + ruleDetailVO.getWeeklyTotalPiece() + "</font>篇<br><br>";
                if (ruleDetailVO.getWeeklyTotalPiece() == null){
                    totalNum = "<br><br>";
                }
                String strWeekly = "<p>周志要求：<br><br><font color='#0078f0'>" + ruleDetailVO.getWeeklyCycle() + "</font>" + "周提交<font color='#0078f0'>" + ruleDetailVO.getWeeklyLeastPiece() + "</font>篇"
                        + totalNum
                        + "每篇不少于<font color='#0078f0'>" + ruleDetailVO.getWeeklyLeastWordNum() + "</font>" + "字<br><br>" + catchUp + "</p>";
                tvBlogWeek.setText( StringUtils.fromHtml(strWeekly).toString().trim());
            } else {
                tvBlogWeek.setVisibility(View.VISIBLE);
                tvBlogWeek.setText("周志要求：不需要");
            }
            // Monthly logs use the same pattern again, with the cycle counted in months and the
            // monthly getters.
            if (ruleDetailVO.getNeedMonthlyBlogs()) {
                tvBlogMonth.setVisibility(View.VISIBLE);
                String catchUp = ruleDetailVO.getMonthlyCatchUp() ? "课程结束后允许补交" : "课程结束后不允许补交";
                String totalNum = "，共<font color='#0078f0'>" + ruleDetailVO.getMonthlyTotalPiece() + "</font>篇<br><br>";
                if (ruleDetailVO.getMonthlyTotalPiece() == null){
                    totalNum = "<br><br>";
                }
                String strMonthly = "<p>月志要求：<br><br><font color='#0078f0'>" + ruleDetailVO.getMonthlyCycle() + "</font>"
                        + "月提交<font color='#0078f0'>" + ruleDetailVO.getMonthlyLeastPiece() + "</font>篇"
                        + totalNum
                        + "每篇不少于<font color='#0078f0'>" + ruleDetailVO.getMonthlyLeastWordNum() + "</font>字<br><br>" + catchUp + "</p>";
                tvBlogMonth.setText(StringUtils.fromHtml(strMonthly).toString().trim());
            } else {
                tvBlogMonth.setVisibility(View.VISIBLE);
                tvBlogMonth.setText("月志要求：不需要");
            }
            // When a report is needed, the request text is cleared and the time and file rows are
            // shown with "start ~ end". Otherwise, only the request text changes, to "not needed".
            if (ruleDetailVO.getNeedReport()) {
                tvReportRequest.setText("");
                llyReportTime.setVisibility(View.VISIBLE);
                tvReportTime.setText(ruleDetailVO.getReportStartDate() + " ~ " + ruleDetailVO.getReportEndDate());
                llyReportFile.setVisibility(View.VISIBLE);
            } else {
                tvReportRequest.setText("不需要");
            }
        }
        // Each optional text section hides its whole container when the value is empty, so no
        // label appears without a value.
        if (detailVO != null) {
            // The local s is reused for each field in turn and later for the status, so each read
            // must come right before its own check.
            String s = detailVO.getPracticeMode();
            if (StringUtils.isNotEmpty(s)) {
                tvPracticeMode.setText(s);
            } else {
                llyPracticeMode.setVisibility(View.GONE);
            }
            s = detailVO.getPracticePurpose();
            if (StringUtils.isNotEmpty(s)) {
                tvPracticePurpose.setText(s);
            } else {
                llyPracticePurpose.setVisibility(View.GONE);
            }
            s = detailVO.getPracticeRequirement();
            if (StringUtils.isNotEmpty(s)) {
                tvPracticeRequire.setText(s);
            } else {
                llyPracticeRequire.setVisibility(View.GONE);
            }
            s = detailVO.getPracticeContent();
            if (StringUtils.isNotEmpty(s)) {
                tvPracticeContent.setText(s);
            } else {
                llyPracticeContent.setVisibility(View.GONE);
            }
            s = detailVO.getOtherRequirement();
            if (StringUtils.isNotEmpty(s)) {
                tvPracticeOther.setText(s);
            } else {
                llyPracticeOther.setVisibility(View.GONE);
            }
            // Only the start date decides whether the application-time row is shown. The end date
            // is appended as it stands.
            s = detailVO.getPostStartDate();
            String e = detailVO.getPostEndDate();
            if (StringUtils.isNotEmpty(s)) {
                tvPostApplyTime.setText(s + " ~ " + e);
            } else {
                llyPostApplyTime.setVisibility(View.GONE);
            }
            // The practice-time row works like the application-time row, but the check is
            // inverted: an empty start date hides it, and otherwise "start ~ end" is shown.
            if (StringUtils.isEmpty(detailVO.getStartDate())) {
                llyPostTime.setVisibility(View.GONE);
            } else {
                tvPostTime.setText(detailVO.getStartDate() + " ~ " + detailVO.getEndDate());
            }
            // These two rows are always filled, with one of two fixed phrases each; they are never
            // hidden.
            if (detailVO.isHasPostAudit()) {
                tvAudit.setText("提交审核通过后方可参与");
            } else {
                tvAudit.setText("提交后直接参与");
            }
            if (detailVO.isNeedStudentUpload()) {
                tvPostAudit.setText("需要");
            } else {
                tvPostAudit.setText("不需要");
            }
            // A null or empty teacher list hides the advisor block. Otherwise, one inflated
            // item_text row is added per teacher.
            List<AdvisorVO> teachers = detailVO.getTeachers();
            if (teachers == null || teachers.size() <= 0) {
                llyAdvisors.setVisibility(View.GONE);
            } else {
                // The old rows are cleared first, so a refresh that calls init again does not
                // duplicate the advisors.
                llyAdvisorsList.removeAllViews();
                for (AdvisorVO teacher : teachers) {
                    View view = View.inflate(context, R.layout.item_text, null);
                    TextView tvItem = (TextView) view.findViewById(R.id.tv);
                    // The phone number is used first and the mobile number if it is empty. If both
                    // are empty, an empty string is used, so the row shows only the name.
                    String tel = teacher.getPhone();
                    if (StringUtils.isEmpty(tel)) {
                        tel = teacher.getMobile();
                    }
                    if (StringUtils.isEmpty(tel)) {
                        tel = "";
                    }
                    tvItem.setText(teacher.getName() + "　" + tel);
                    llyAdvisorsList.addView(view);
                }
            }
            // Both buttons are reset to hidden before the status is checked, so a state from an
            // earlier init does not carry over.
            llyBtn.setVisibility(View.GONE);
            btnLookError.setVisibility(View.GONE);
            // Membership in another practice form overrides the status: the fixed message is shown
            // and both buttons stay hidden.
            if (detailVO.isInOtherForm()) {
                tvState.setText("你已参与到其他实习形式内");
            } else {
                s = detailVO.getStatus();
                if (StringUtils.isNotEmpty(s)) {
                    // The checks use contains and run in order, and the first match wins. "Pending
                    // participation" shows a submit button; "submitted awaiting audit" and
                    // "registration passed" show resubmit; "submitted and rejected" also shows the
                    // look-error button. Any other non-empty status only sets the text.
                    if (s.contains("待参与")) {
                        llyBtn.setVisibility(View.VISIBLE);
                        btnOk.setText("提交岗位申请");
                    } else if (s.contains("已提交待审核")) {
                        llyBtn.setVisibility(View.VISIBLE);
                        btnOk.setText("重新提交岗位申请");
                    } else if (s.contains("报名通过")) {
                        llyBtn.setVisibility(View.VISIBLE);
                        btnOk.setText("重新提交岗位申请");
                    } else if (s.contains("已提交被拒绝")) {
                        btnLookError.setVisibility(View.VISIBLE);
                        llyBtn.setVisibility(View.VISIBLE);
                        btnOk.setText("重新提交岗位申请");
                    }
                    // Runs for every non-empty status, including ones that match no branch. An
                    // empty status leaves the state text unchanged.
                    tvState.setText(detailVO.getStatus());
                }
            }
        }
    }

    /**
     * A single handler serves four views, and it picks the action from the clicked view's id.
     */
    @OnClick({R.id.lly_back, R.id.lly_more, R.id.btn_ok, R.id.btn_look_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.lly_more:
                // Collapsing sets the nine text rows to single-line and shows the "expand" label
                // with the down icon. Expanding sets them to multi-line and shows the "collapse"
                // label with the up icon.
                if (expanded) {
                    tvPracticeMode.setSingleLine(true);
                    tvPracticePurpose.setSingleLine(true);
                    tvPracticeRequire.setSingleLine(true);
                    tvPracticeContent.setSingleLine(true);
                    tvPracticeOther.setSingleLine(true);
                    tvPostTime.setSingleLine(true);
                    tvPostApplyTime.setSingleLine(true);
                    tvAudit.setSingleLine(true);
                    tvPostAudit.setSingleLine(true);
                    tvMore.setText("展开");
                    ivMore.setImageResource(R.drawable.info_more_text_down);
                } else {
                    tvPracticeMode.setSingleLine(false);
                    tvPracticePurpose.setSingleLine(false);
                    tvPracticeRequire.setSingleLine(false);
                    tvPracticeContent.setSingleLine(false);
                    tvPracticeOther.setSingleLine(false);
                    tvPostTime.setSingleLine(false);
                    tvPostApplyTime.setSingleLine(false);
                    tvAudit.setSingleLine(false);
                    tvPostAudit.setSingleLine(false);
                    tvMore.setText("收起");
                    ivMore.setImageResource(R.drawable.info_more_text_up);
                }
                // The flag flips only after the views are updated, so the check above always reads
                // the state from before the tap.
                expanded = !expanded;
                break;
            case R.id.btn_ok:
                // The same presenter call handles both labels, "submit" and "resubmit", that init
                // may set on this button.
                presenter.submitPost();
                break;
            case R.id.btn_look_error:
                presenter.lookError();
                break;
        }
    }
}
