/*
 * Shows the details of a centralized internship project. onCreate sets the layout, binds the views
 * with ButterKnife, creates a CentralizedDetailPresenterImpl and asks it to load data. It then
 * subscribes to the "PRO_REG_EVENT" RxBus channel so that an event of type 1 makes the presenter
 * refresh, and onDestroy unregisters that same observable. init, the RegProDetailView callback,
 * fills a rule section from ProRuleDetailVO and a project section from ProCentralizedDetailVO,
 * hiding rows that have no text. onViewClicked either closes the screen or switches the five
 * practice texts between one line and full text.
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
import com.dorvabex.utils.StringUtil;
import com.dorvabex.weight.ListInScrollForLinear;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.rx.RxRegEvent;
import com.velrania.user.module.reg.adapter.ProScheduleAdapter;
import com.velrania.user.module.reg.presenter.CentralizedDetailPresenterImpl;
import com.velrania.user.module.reg.presenter.RegProDetailPresenter;
import com.velrania.user.module.reg.entity.ProCentralizedDetailVO;
import com.velrania.user.module.reg.entity.ProRuleDetailVO;
import com.velrania.user.module.reg.entity.ProScheduleVO;
import com.velrania.user.module.reg.entity.RegProVO;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 项目实习
 */

public class CentralizedDetailActivity extends BaseActivity implements RegProDetailView {

    /**
     * Each annotated view is assigned by ButterKnife.bind in onCreate, so every one is null before
     * that call and again after the binding is released.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_re_time)
    TextView tvReTime;
    @BindView(R.id.tv_re_join_type)
    TextView tvReJoinType;
    @BindView(R.id.lly_reg_pro_re)
    LinearLayout llyRegProRe;
    @BindView(R.id.lv_schedule)
    ListInScrollForLinear lvSchedule;
    @BindView(R.id.lly_reg_pro_schedule)
    LinearLayout llyRegProSchedule;
    @BindView(R.id.tv_practice_mode)
    TextView tvPracticeMode;
    @BindView(R.id.lly_practice_mode)
    LinearLayout llyPracticeMode;
    @BindView(R.id.tv_practice_purpose)
    TextView tvPracticePurpose;
    @BindView(R.id.lly_practice_purpose)
    LinearLayout llyPracticePurpose;
    @BindView(R.id.tv_practice_require)
    TextView tvPracticeRequire;
    @BindView(R.id.lly_practice_require)
    LinearLayout llyPracticeRequire;
    @BindView(R.id.tv_practice_content)
    TextView tvPracticeContent;
    @BindView(R.id.lly_practice_content)
    LinearLayout llyPracticeContent;
    @BindView(R.id.tv_practice_other)
    TextView tvPracticeOther;
    @BindView(R.id.lly_practice_other)
    LinearLayout llyPracticeOther;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.lly_more)
    LinearLayout llyMore;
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
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.lly_report_time)
    LinearLayout llyReportTime;
    @BindView(R.id.lly_report_file)
    LinearLayout llyReportFile;
    @BindView(R.id.btn_look_error)
    Button btnLookError;
    @BindView(R.id.tv_practice_name)
    TextView tvPracticeName;
    @BindView(R.id.lly_practice_name)
    LinearLayout llyPracticeName;
    @BindView(R.id.tv_practice_condition)
    TextView tvPracticeCondition;
    @BindView(R.id.lly_practice_condition)
    LinearLayout llyPracticeCondition;
    /**
     * Assigned before the Rx subscription is made, so the subscriber can always call refresh on
     * it.
     */
    private RegProDetailPresenter presenter;
    /**
     * Kept so that onDestroy can unregister the exact observable obtained here, under the same
     * channel key.
     */
    private Observable<RxRegEvent> regEventObservable;
    /**
     * Expand/collapse state of the practice texts; it starts false, so the first tap on the more
     * row expands them.
     */
    private boolean expanded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks up every
        // required id in it.
        setContentView(R.layout.activity_centralized_detail);
        ButterKnife.bind(this);

        // The activity is passed for both constructor arguments, and loadData is only called once
        // the presenter exists.
        presenter = new CentralizedDetailPresenterImpl(this, this);
        presenter.loadData();
        //注册rx事件
        regEventObservable = RxBus.getDefault().toObservable("PRO_REG_EVENT");
        // The raw Action1 receives plain Objects, so each item is cast to RxRegEvent before it is
        // handled.
        regEventObservable.subscribe(new Action1() {
            @Override
            public void call(Object obj) {
                handleRegEvent((RxRegEvent) obj);
            }

            public void handleRegEvent(RxRegEvent regEvent) {
                // Only event type 1 triggers a reload through the presenter; every other type
                // falls through and does nothing.
                switch (regEvent.getEventType()) {
                    case 1:
                        presenter.refresh();
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁rx事件
        RxBus.getDefault().unregister("PRO_REG_EVENT", regEventObservable);
    }

    /**
     * Either detail object may be null, and a null object leaves its whole section as the layout
     * defines it. regProVO supplies the status text and the id passed to the schedule adapter.
     */
    @Override
    public void init(RegProVO regProVO, ProRuleDetailVO ruleDetailVO, ProCentralizedDetailVO txDetailVO) {
        tvTitle.setText("项目详情");
        if (ruleDetailVO != null) {
            //***********规则************
            if (ruleDetailVO.getNeedPrePractice()) {
                // The two pre-practice dates are joined as "start ~ end". When no pre-practice is
                // needed, the whole row is hidden instead.
                tvReTime.setText(ruleDetailVO.getPreStartDate() + " ~ " + ruleDetailVO.getPreEndDate());
                // The join text says either that participation waits for the pre-practice report
                // to pass review, or that participation follows directly on submission.
                if (ruleDetailVO.getNeedAuditPass()) {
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

            // 日志要求
            if (ruleDetailVO.getNeedDailyBlogs()) {
                tvBlogDaily.setVisibility(View.VISIBLE);
                String msg;
                String content;
                // Builds an HTML snippet with the numbers in blue and <br> breaks, converts it
                // with StringUtil.fromHtml, and sets the trimmed toString result as the text.
                String catchUp = ruleDetailVO.getDailyCatchUp() ? "课程结束后允许补交" : "课程结束后不允许补交";
                String total = "，共<font color='#0078f0'>" + ruleDetailVO.getDailyTotalPiece() + "</font>篇<br><br>";
                // A null total drops the "，共N篇" clause but keeps the line break. For example,
                // cycle 1, least 1 and total 20 give "1天提交1篇，共20篇" followed by a break.
                String tel = ruleDetailVO.getDailyTotalPiece() == null ? "<br><br>" : total;
                content = "<p>日志要求：<br><br>" +
                        "<font color='#0078f0'>" + ruleDetailVO.getDailyCycle() + "</font>天提交" + "<font color='#0078f0'>" + ruleDetailVO.getDailyLeastPiece() + "</font>篇" + tel +
                        "每篇不少于" + "<font color='#0078f0'>" + ruleDetailVO.getDailyLeastWordNum() + "</font>字" +
                        "<br><br>" + catchUp + "</p>";
                msg = StringUtil.fromHtml(content).toString().trim();
                tvBlogDaily.setText(msg);
            } else {
                tvBlogDaily.setVisibility(View.VISIBLE);
                tvBlogDaily.setText("日志要求：不需要");
            }

            // 周志要求
            if (ruleDetailVO.getNeedWeeklyBlogs()) {
                tvBlogWeek.setVisibility(View.VISIBLE);
                String msg;
                String content;
                String catchUp = ruleDetailVO.getWeeklyCatchUp() ? "课程结束后允许补交" : "课程结束后不允许补交";
                String total = "，共<font color='#0078f0'>" + ruleDetailVO.getWeeklyTotalPiece() + "</font>篇<br><br>";
                String tel = ruleDetailVO.getWeeklyTotalPiece() == null ? "<br><br>" : total;
                content = "<p>周志要求：<br><br>" +
                        "<font color='#0078f0'>" + ruleDetailVO.getWeeklyCycle() + "</font>周提交" + "<font color='#0078f0'>" + ruleDetailVO.getWeeklyLeastPiece() + "</font>篇" + tel +
                        "每篇不少于" + "<font color='#0078f0'>" + ruleDetailVO.getWeeklyLeastWordNum() + "</font>字" +
                        "<br><br>" + catchUp + "</p>";
                msg = StringUtil.fromHtml(content).toString().trim();
                tvBlogWeek.setText(msg);
            } else {
                tvBlogWeek.setVisibility(View.VISIBLE);
                tvBlogWeek.setText("周志要求：不需要");
            }

            // 月志要求
            if (ruleDetailVO.getNeedMonthlyBlogs()) {
                tvBlogMonth.setVisibility(View.VISIBLE);
                String msg;
                String content;
                String catchUp = ruleDetailVO.getMonthlyCatchUp() ? "课程结束后允许补交" : "课程结束后不允许补交";
                String total = "，共<font color='#0078f0'>" + ruleDetailVO.getMonthlyTotalPiece() + "</font>篇<br><br>";
                String tel = ruleDetailVO.getMonthlyTotalPiece() == null ? "<br><br>" : total;
                content = "<p>月志要求：<br><br>" +
                        "<font color='#0078f0'>" + ruleDetailVO.getMonthlyCycle() + "</font>月提交" + "<font color='#0078f0'>" + ruleDetailVO.getMonthlyLeastPiece() + "</font>篇" + tel +
                        "每篇不少于" + "<font color='#0078f0'>" + ruleDetailVO.getMonthlyLeastWordNum() + "</font>字" +
                        "<br><br>" + catchUp + "</p>";
                msg = StringUtil.fromHtml(content).toString().trim();
                tvBlogMonth.setText(msg);
            } else {
                tvBlogMonth.setVisibility(View.VISIBLE);
                tvBlogMonth.setText("月志要求：不需要");
            }
            // When a report is needed, the request text is cleared and the report time and file
            // rows are made visible. Otherwise only the text changes, to "not needed", and those
            // rows keep their layout visibility.
            if (ruleDetailVO.getNeedReport()) {
                tvReportRequest.setText("");
                // 报告时间
                llyReportTime.setVisibility(View.VISIBLE);
                tvReportTime.setText(ruleDetailVO.getReportStartDate() + " ~ " + ruleDetailVO.getReportEndDate());
                llyReportFile.setVisibility(View.VISIBLE);
            } else {
                tvReportRequest.setText("不需要");
            }
        }
        if (txDetailVO != null) {
            // Taking part in another practice form replaces the status from regProVO. An empty
            // status leaves tvState showing whatever it already had.
            if (txDetailVO.isInOtherForm()) {
                tvState.setText("你已参与到其他实习形式内");
            } else {
                String status = regProVO.getStatus();
                if (StringUtil.isNotEmpty(status)) {
                    tvState.setText(status);
                }
            }
            // 项目名称
            String projectName = txDetailVO.getProjectName();
            // Each optional text below follows one pattern: a non-empty value sets the text, and
            // anything else hides the row that encloses it.
            if (StringUtil.isNotEmpty(projectName)) {
                tvPracticeName.setText(projectName);
            } else {
                llyPracticeName.setVisibility(View.GONE);
            }
            // 实习方式
            String practiceMode = txDetailVO.getPracticeMode();
            if (StringUtil.isNotEmpty(practiceMode)) {
                tvPracticeMode.setText(practiceMode);
            } else {
                llyPracticeMode.setVisibility(View.GONE);
            }
            // 实习目的
            String practicePurpose = txDetailVO.getPracticePurpose();
            if (StringUtil.isNotEmpty(practicePurpose)) {
                tvPracticePurpose.setText(practicePurpose);
            } else {
                llyPracticePurpose.setVisibility(View.GONE);
            }
            // 工作要求
            String practiceRequirement = txDetailVO.getPracticeRequirement();
            if (StringUtil.isNotEmpty(practiceRequirement)) {
                tvPracticeRequire.setText(practiceRequirement);
            } else {
                llyPracticeRequire.setVisibility(View.GONE);
            }
            // 实习内容
            String practiceContent = txDetailVO.getPracticeContent();
            if (StringUtil.isNotEmpty(practiceContent)) {
                tvPracticeContent.setText(practiceContent);
            } else {
                llyPracticeContent.setVisibility(View.GONE);
            }
            // 参与条件（是否需要学生同意参与）
            if (txDetailVO.isNeedStudentConsent()) {
                tvPracticeCondition.setText("需要学生同意加入");
            } else {
                tvPracticeCondition.setText("无需同意");
            }
            // 其他要求
            String otherRequirement = txDetailVO.getOtherRequirement();
            if (StringUtil.isNotEmpty(otherRequirement)) {
                tvPracticeOther.setText(otherRequirement);
            } else {
                llyPracticeOther.setVisibility(View.GONE);
            }

            List<ProScheduleVO> list = txDetailVO.getProjectDatePostDetailVOs();
            // The schedule block needs at least one entry, and a null or empty list hides it. The
            // adapter receives the registration id as a String and the other-form flag, and
            // refresh is called after setAdapter.
            if (list != null && list.size() > 0) {
                ProScheduleAdapter adapter = new ProScheduleAdapter(context, list, this, String.valueOf(regProVO.getId()), txDetailVO.isInOtherForm());
                lvSchedule.setAdapter(adapter);
                adapter.refresh();
            } else {
                llyRegProSchedule.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The binding class routes clicks on both the back row and the more row to this one handler.
     */
    @OnClick({R.id.lly_back, R.id.lly_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.lly_more:
                // Collapsing makes the five practice texts single-line and shows "展开" with the
                // down arrow; expanding reverses both. The name and condition texts are left as
                // they are.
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
                // Flipped after the views change, so expanded always describes the state just
                // applied.
                expanded = !expanded;
                break;
            default:
                break;
        }
    }
}
