/*
 * Shows one project's details and participation rules: the presenter loads them and calls init
 * back with a rule object and a detail object, either of which may be null, and init fills the
 * views from them. Text sections with no content are hidden, each blog requirement is assembled as
 * an HTML snippet before display, and the status string decides which action buttons appear.
 * Button clicks go back to the presenter, and an RxBus subscription on "PRO_REG_EVENT" asks it to
 * reload until the activity is destroyed.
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
import com.dorvabex.weight.ListInScrollForLinear;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.rx.RxRegEvent;
import com.velrania.user.module.reg.adapter.ProScheduleAdapter;
import com.velrania.user.module.reg.presenter.DoubleChoicePresenter;
import com.velrania.user.module.reg.presenter.DoubleChoicePresenterImpl;
import com.velrania.user.module.reg.entity.ProDoubleChoiceDetailVO;
import com.velrania.user.module.reg.entity.ProRuleDetailVO;
import com.velrania.user.module.reg.entity.ProScheduleVO;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class DoubleChoiceDetailActivity extends BaseActivity implements DoubleChoiceView{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pro_name)
    TextView tvProName;
    @BindView(R.id.tv_practice_mode)
    TextView tvPracticeMode;
    @BindView(R.id.tv_practice_purpose)
    TextView tvPracticePurpose;
    @BindView(R.id.tv_practice_require)
    TextView tvPracticeRequire;
    @BindView(R.id.tv_practice_content)
    TextView tvPracticeContent;
    @BindView(R.id.tv_practice_other)
    TextView tvPracticeOther;
    @BindView(R.id.tv_practice_audit)
    TextView tvPracticeAudit;
    @BindView(R.id.tv_accept_num)
    TextView tvAcceptNum;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.lly_btn)
    LinearLayout llyBtn;
    @BindView(R.id.lv_schedule)
    ListInScrollForLinear lvSchedule;
    @BindView(R.id.btn_look_error)
    Button btnLookError;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_re_time)
    TextView tvReTime;
    @BindView(R.id.lly_reg_pro_schedule)
    LinearLayout llyRegProSchedule;
    @BindView(R.id.lly_reg_pro_re)
    LinearLayout llyRegProRe;
    @BindView(R.id.tv_re_join_type)
    TextView tvReJoinType;
    @BindView(R.id.tv_sign_statue)
    TextView tvSignStatue;
    @BindView(R.id.tv_blog_daily)
    TextView tvBlogDaily;
    @BindView(R.id.tv_blog_week)
    TextView tvBlogWeek;
    @BindView(R.id.tv_blog_month)
    TextView tvBlogMonth;
    @BindView(R.id.tv_report_request)
    TextView tvReportRequest;
    @BindView(R.id.lly_report_time)
    LinearLayout llyReportTime;
    @BindView(R.id.lly_report_file)
    LinearLayout llyReportFile;
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.lly_practice_mode)
    LinearLayout llyPracticeMode;
    @BindView(R.id.lly_practice_purpose)
    LinearLayout llyPracticePurpose;
    @BindView(R.id.lly_practice_require)
    LinearLayout llyPracticeRequire;
    @BindView(R.id.lly_practice_content)
    LinearLayout llyPracticeContent;
    @BindView(R.id.lly_practice_other)
    LinearLayout llyPracticeOther;
    @BindView(R.id.lly_practice_audit)
    LinearLayout llyPracticeAudit;
    @BindView(R.id.lly_more)
    LinearLayout llyMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    /**
     * True while the practice text sections are shown on multiple lines; starts false and is
     * toggled by the lly_more click.
     */
    private boolean expanded;
    private DoubleChoicePresenter presenter;
    /**
     * Kept so onDestroy can unregister this same observable from RxBus.
     */
    private Observable<RxRegEvent> eventObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_choice_detail);
        // Views are bound before the presenter starts, because initData's results are shown
        // through init on these fields.
        ButterKnife.bind(this);
        presenter = new DoubleChoicePresenterImpl(this, this);
        presenter.initData();
        eventObservable = RxBus.getInstance().register("PRO_REG_EVENT");
        eventObservable.subscribe(new Action1<RxRegEvent>() {
            @Override
            public void call(RxRegEvent event) {
                // Only type 3 is handled; every other event type is ignored here.
                switch (event.getEventType()) {
                    // reload the project detail
                    case 3:
                        presenter.refreshData();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("PRO_REG_EVENT", eventObservable);
    }

    @Override
    public void init(ProRuleDetailVO rule, ProDoubleChoiceDetailVO proDetail) {
        tvTitle.setText("项目详情");
        if (rule != null) {
            // 预实习
            if (rule.getNeedPrePractice()) {
                // The date range and the join rule are filled only when pre-practice is needed;
                // otherwise the whole pre-practice row is hidden.
                tvReTime.setText(rule.getPreStartDate() + " ~ " + rule.getPreEndDate());
                if (rule.getNeedAuditPass()) {
                    tvReJoinType.setText("预实习报告提交审核通过后方可参与");
                } else {
                    tvReJoinType.setText("预实习报告提交后直接参与");
                }
            } else {
                llyRegProRe.setVisibility(View.GONE);
            }
            // 签到
            if (rule.getNeedSignIn()) {
                tvSignStatue.setText("需要");
            } else {
                tvSignStatue.setText("不需要");
            }
            // 日志
            if (rule.getNeedDailyBlogs()) {
                // Both strings are reassigned in every branch below, so the empty starting values
                // never reach the screen.
                String catchUp = "";
                String total = "";
                tvBlogDaily.setVisibility(View.VISIBLE);
                if (rule.getDailyCatchUp()) {
                    catchUp = "课程结束后允许补交";
                } else {
                    catchUp = "课程结束后不允许补交";
                }
                // A null total drops the count clause but keeps the break, so the word-count line
                // still starts on its own line. With cycle 1, least 1, total 20 and 500 words, the
                // lines read 日志要求：, then 1天提交1篇，共20篇, then 每篇不少于500字, then the catch-up sentence.
                if (rule.getDailyTotalPiece() != null) {
                    total = "，共<font color='#0078f0'>" + rule.getDailyTotalPiece() + "</font>篇<br><br>";
                } else {
                    total = "<br><br>";
                }
                String text = "<p>日志要求：<br><br><font color='#0078f0'>" + rule.getDailyCycle() + "</font>天提交<font color='#0078f0'>" + rule.getDailyLeastPiece() + "</font>篇" + total +
                        "每篇不少于<font color='#0078f0'>" + rule.getDailyLeastWordNum() + "</font>字<br><br>" + catchUp + "</p>";
                // The result of StringUtils.fromHtml is turned into a String and trimmed before it
                // is set on the view.
                tvBlogDaily.setText(StringUtils.fromHtml(text).toString().trim());
            } else {
                // The daily line is made visible in both branches; only its text differs.
                tvBlogDaily.setVisibility(View.VISIBLE);
                tvBlogDaily.setText("日志要求：不需要");
            }
            // The weekly block repeats the daily logic with the weekly getters and the week unit.
            if (rule.getNeedWeeklyBlogs()) {
                String catchUp = "";
                String total = "";
                tvBlogWeek.setVisibility(View.VISIBLE);
                if (rule.getWeeklyCatchUp()) {
                    catchUp = "课程结束后允许补交";
                } else {
                    catchUp = "课程结束后不允许补交";
                }
                if (rule.getWeeklyTotalPiece() != null) {
                    total = "，共<font color='#0078f0'>" + rule.getWeeklyTotalPiece() + "</font>篇<br><br>";
                } else {
                    total = "<br><br>";
                }
                String text = "<p>周志要求：<br><br><font color='#0078f0'>" + rule.getWeeklyCycle() + "</font>周提交<font color='#0078f0'>" + rule.getWeeklyLeastPiece() + "</font>篇" + total +
                        "每篇不少于<font color='#0078f0'>" + rule.getWeeklyLeastWordNum() + "</font>字<br><br>" + catchUp + "</p>";
                tvBlogWeek.setText(StringUtils.fromHtml(text).toString().trim());
            } else {
                tvBlogWeek.setVisibility(View.VISIBLE);
                tvBlogWeek.setText("周志要求：不需要");
            }
            // The monthly block repeats the same logic with the monthly getters and the month
            // unit.
            if (rule.getNeedMonthlyBlogs()) {
                String catchUp = "";
                String total = "";
                tvBlogMonth.setVisibility(View.VISIBLE);
                if (rule.getMonthlyCatchUp()) {
                    catchUp = "课程结束后允许补交";
                } else {
                    catchUp = "课程结束后不允许补交";
                }
                if (rule.getMonthlyTotalPiece() != null) {
                    total = "，共<font color='#0078f0'>" + rule.getMonthlyTotalPiece() + "</font>篇<br><br>";
                } else {
                    total = "<br><br>";
                }
                String text = "<p>月志要求：<br><br><font color='#0078f0'>" + rule.getMonthlyCycle() + "</font>月提交<font color='#0078f0'>" + rule.getMonthlyLeastPiece() + "</font>篇" + total +
                        "每篇不少于<font color='#0078f0'>" + rule.getMonthlyLeastWordNum() + "</font>字<br><br>" + catchUp + "</p>";
                tvBlogMonth.setText(StringUtils.fromHtml(text).toString().trim());
            } else {
                tvBlogMonth.setVisibility(View.VISIBLE);
                tvBlogMonth.setText("月志要求：不需要");
            }
            // 报告
            if (rule.getNeedReport()) {
                // With a report required, the request text is cleared and both the time-range and
                // file rows are shown; without one, only the text changes and those rows keep
                // their visibility.
                tvReportRequest.setText("");
                llyReportTime.setVisibility(View.VISIBLE);
                tvReportTime.setText(rule.getReportStartDate() + " ~ " + rule.getReportEndDate());
                llyReportFile.setVisibility(View.VISIBLE);
            } else {
                tvReportRequest.setText("不需要");
            }
        }
        if (proDetail != null) {
            tvProName.setText(proDetail.getProjectName());
            String practiceMode = proDetail.getPracticeMode();
            // Each optional text section hides its whole row, label included, when isNotEmpty
            // rejects its value, so no label shows without content.
            if (StringUtils.isNotEmpty(practiceMode)) {
                tvPracticeMode.setText(practiceMode);
            } else {
                llyPracticeMode.setVisibility(View.GONE);
            }
            String practicePurpose = proDetail.getPracticePurpose();
            if (StringUtils.isNotEmpty(practicePurpose)) {
                tvPracticePurpose.setText(practicePurpose);
            } else {
                llyPracticePurpose.setVisibility(View.GONE);
            }
            String practiceRequirement = proDetail.getPracticeRequirement();
            if (StringUtils.isNotEmpty(practiceRequirement)) {
                tvPracticeRequire.setText(practiceRequirement);
            } else {
                llyPracticeRequire.setVisibility(View.GONE);
            }
            String practiceContent = proDetail.getPracticeContent();
            if (StringUtils.isNotEmpty(practiceContent)) {
                tvPracticeContent.setText(practiceContent);
            } else {
                llyPracticeContent.setVisibility(View.GONE);
            }
            String otherRequirement = proDetail.getOtherRequirement();
            if (StringUtils.isNotEmpty(otherRequirement)) {
                tvPracticeOther.setText(otherRequirement);
            } else {
                llyPracticeOther.setVisibility(View.GONE);
            }
            // The audit line always gets one of two texts, chosen by whether the submission needs
            // review.
            if (proDetail.isNeedAudit()) {
                tvPracticeAudit.setText("提交审核通过后方可参与");
            } else {
                tvPracticeAudit.setText("提交后直接参与");
            }
            // Zero is shown as 不限; any other count gets the people suffix, so 30 appears as 30人.
            if (proDetail.getAcceptNum() == 0) {
                tvAcceptNum.setText("不限");
            } else {
                tvAcceptNum.setText(String.valueOf(proDetail.getAcceptNum()) + "人");
            }
            // Both buttons are hidden first and only the status branches below reveal them, so a
            // user already in another practice form sees neither.
            llyBtn.setVisibility(View.GONE);
            btnLookError.setVisibility(View.GONE);
            if (proDetail.isInOtherForm()) {
                tvState.setText("你已参与到其他实习形式内");
            } else {
                String status = proDetail.getStatus();
                // The labels are checked by substring in this order, so a status containing
                // several takes the first match. When isNotEmpty rejects the status, the state
                // text is not set and both buttons stay hidden.
                if (StringUtils.isNotEmpty(status)) {
                    if (status.contains("待参与")) {
                        // A user who has not yet joined gets only the main button, labelled as a
                        // sign-up.
                        llyBtn.setVisibility(View.VISIBLE);
                        btnOk.setText("报名");
                    } else if (status.contains("已提交待审核")) {
                        llyBtn.setVisibility(View.GONE);
                    } else if (status.contains("已提交被拒绝")) {
                        // A rejected submission shows the view-error button as well, and the main
                        // button is relabelled for signing up again.
                        llyBtn.setVisibility(View.VISIBLE);
                        btnLookError.setVisibility(View.VISIBLE);
                        btnOk.setText("重新报名");
                    } else if (status.contains("报名通过")) {
                        llyBtn.setVisibility(View.GONE);
                    }
                    // The full status string is displayed whichever branch matched, including
                    // statuses that matched none of the labels.
                    tvState.setText(proDetail.getStatus());
                }
            }
            List<ProScheduleVO> listScheduleData = proDetail.getProjectDatePostDetailVOs();
            // The schedule section is hidden when the list is null or empty; otherwise an adapter
            // is built over the list and this activity.
            if (listScheduleData != null && listScheduleData.size() > 0) {
                ProScheduleAdapter adapter = new ProScheduleAdapter(context, listScheduleData, this);
                lvSchedule.setAdapter(adapter);
            } else {
                llyRegProSchedule.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One handler serves the back row, both buttons and the expand toggle; signUp serves both the
     * first and the repeated sign-up, since btnOk only changes its label.
     */
    @OnClick({R.id.lly_back, R.id.btn_look_error, R.id.btn_ok, R.id.lly_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.btn_look_error:
                presenter.lookError();
                break;
            case R.id.btn_ok:
                presenter.signUp();
                break;
            case R.id.lly_more:
                // Collapsing puts each practice text back on a single line and expanding lets them
                // wrap; the label and arrow icon switch to the opposite action.
                if (expanded) {
                    tvPracticeMode.setSingleLine(true);
                    tvPracticePurpose.setSingleLine(true);
                    tvPracticeRequire.setSingleLine(true);
                    tvPracticeContent.setSingleLine(true);
                    tvPracticeOther.setSingleLine(true);
                    tvMore.setText("展开");
                    ivMore.setImageResource(R.drawable.info_more_text_down);
                } else {
                    tvPracticeMode.setSingleLine(false);
                    tvPracticePurpose.setSingleLine(false);
                    tvPracticeRequire.setSingleLine(false);
                    tvPracticeContent.setSingleLine(false);
                    tvPracticeOther.setSingleLine(false);
                    tvMore.setText("收起");
                    ivMore.setImageResource(R.drawable.info_more_text_up);
                }
                // The flag flips only after the views are updated, so it always records the state
                // just applied.
                expanded = !expanded;
                break;
            default:
                break;
        }
    }
}
