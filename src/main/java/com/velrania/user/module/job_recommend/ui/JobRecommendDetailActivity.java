/*
 * Shows the detail screen for one job posting. onCreate reads the "ID" extra and requests the
 * detail with the current user's uid. When the response code is 200 and the inner detail is
 * non-null, it stores the whole response data in recommendDetail and fills every section through
 * showDetail. The single onClick then sends the resume, expands or collapses the description,
 * opens the company page or closes the screen. The send and company actions both read
 * recommendDetail, so they do nothing until the detail request has succeeded.
 */
package com.velrania.user.module.job_recommend.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.job_recommend.request.JobRecommendRequest;
import com.velrania.user.module.job_recommend.entity.JobRecommendDetailVO;
import com.velrania.user.module.job_recommend.entity.JsvVO;
import com.velrania.user.module.job_recommend.view.JobTotalScoreView;
import com.velrania.user.module.resume.request.ResumeRequest;
import com.velrania.user.module.resume.ui.ResumeOnlineActivity;

public class JobRecommendDetailActivity extends BaseActivity implements BaseView {

    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_post_name)
    TextView tv_post_name;
    @BindView(R.id.tv_ent_name)
    TextView tv_ent_name;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.tv_location_name)
    TextView tv_location_name;
    @BindView(R.id.tv_practice_time)
    TextView tv_practice_time;
    @BindView(R.id.tv_lower_education)
    TextView tv_lower_education;
    @BindView(R.id.tv_time)
    TextView tv_time; //岗位发布时间
    @BindView(R.id.tv_profession)
    TextView tv_profession; //岗位专业
    @BindView(R.id.tv_welfares)
    TextView tv_welfares;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    // 企业相关视图
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_ent_name_des)
    TextView tv_ent_name_des;
    @BindView(R.id.tv_nature_name)
    TextView tv_nature_name;
    @BindView(R.id.tv_scale_name)
    TextView tv_scale_name;
    @BindView(R.id.rly_item)
    RelativeLayout rly_company_home;
    @BindView(R.id.btn_toudi)
    Button btn_toudi;
    @BindView(R.id.iv_info_more)
    ImageView iv_info_more;
    @BindView(R.id.tv_info_more)
    TextView tv_info_more;
    @BindView(R.id.lly_info_more)
    LinearLayout lly_info_more;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.jtsv)
    JobTotalScoreView jtsv;
    @BindView(R.id.lly_profession)
    LinearLayout llyProfession;
    /**
     * Whole response data from the detail request. It stays null until a 200 response carrying a
     * non-null detail arrives, and onClick checks it before sending or opening the company page.
     * Its detail's sent flag is set to 1 locally after a successful send.
     */
    private JobRecommendDetailVO recommendDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding looks up every
        // annotated view in it and initToolbar uses those views right away.
        setContentView(R.layout.activity_job_recommend_detail);
        ButterKnife.bind(this);
        initToolbar();
        String idOrPostId = getIntent().getStringExtra("ID");
        // A missing or empty extra skips the request entirely. The screen then keeps the layout's
        // static contents and recommendDetail stays null.
        if (StringUtils.isNotEmpty(idOrPostId)) {
            JobRecommendRequest.getJobDetail(context, UserSession.getUid(context), idOrPostId, this, true, new HttpCallback<JavaBaseResponse<JobRecommendDetailVO>>() {
                @Override
                public void onSuccess(JavaBaseResponse<JobRecommendDetailVO> response) {
                    // Only onSuccess is overridden, and only code 200 is handled, so any other
                    // code leaves the screen unfilled without a message.
                    switch (response.getCode()) {
                        case 200:
                            // Both levels are checked because showDetail dereferences the inner
                            // detail without its own null check.
                            if (response.getData() != null && response.getData().getDetail() != null) {
                                recommendDetail = response.getData();
                                showDetail(response.getData().getDetail());
                            }
                            break;
                    }
                }
            });
        }
        // The browse event is recorded whether or not an ID was given or the request succeeded.
        MobclickAgent.onEvent(context, "Stu_Recruit_NumberBrowseJobsInfo");
    }

    private void initToolbar() {
        // Clearing the toolbar's own title leaves only the custom tv_title text visible.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("职位详情");
    }

    /**
     * 展示信息
     */
    private void showDetail(JobRecommendDetailVO.Info detail) {
        tv_post_name.setText(detail.getPostName());
        tv_ent_name.setText(detail.getEntName());
        // A range is shown only when both bounds are non-empty; if either is missing, the fixed
        // negotiable label is shown instead. Example: floor 3000 and upper 5000 give "3000 ~
        // 5000元/月".
        if (StringUtils.isEmpty((CharSequence) detail.getFloorSalary()) || StringUtils.isEmpty((CharSequence) detail.getUpperSalary())) {
            tv_salary.setText("面议");
        } else {
            tv_salary.setText(detail.getFloorSalary() + " ~ " + detail.getUpperSalary() + "元/月");
        }
        // Location, practice time and education follow the same rule: they are hidden with GONE
        // when empty and explicitly set back to VISIBLE otherwise.
        if (StringUtils.isEmpty((CharSequence) detail.getLocationName())) {
            tv_location_name.setVisibility(View.GONE);
        } else {
            tv_location_name.setVisibility(View.VISIBLE);
            tv_location_name.setText(detail.getLocationName());
        }
        if (StringUtils.isEmpty((CharSequence) detail.getPracticeTimeName())) {
            tv_practice_time.setVisibility(View.GONE);
        } else {
            tv_practice_time.setVisibility(View.VISIBLE);
            tv_practice_time.setText(detail.getPracticeTimeName());
        }
        if (StringUtils.isEmpty((CharSequence) detail.getLowerEducation())) {
            tv_lower_education.setVisibility(View.GONE);
        } else {
            tv_lower_education.setVisibility(View.VISIBLE);
            tv_lower_education.setText(detail.getLowerEducation());
        }
        tv_time.setText(detail.getDisplayTime());
        //显示专业方向
        StringBuilder ssb = new StringBuilder();
        // Each name is appended with a trailing comma, and the last character is removed
        // afterwards. For example, [A, B] builds "A,B," and then "A,B". A list holding a single
        // empty string ends up with an empty builder, which hides the row.
        if (detail.getProfessionList() != null && detail.getProfessionList().size() > 0) {
            for (String str : detail.getProfessionList()) {
                ssb.append(str + ",");
            }
            ssb.deleteCharAt(ssb.length() - 1);
        }
        if (ssb.length() > 0) {
            llyProfession.setVisibility(View.VISIBLE);
            tv_profession.setText("适合专业范围：" + ssb.toString());
        } else {
            llyProfession.setVisibility(View.GONE);
        }
        // An empty welfare, description or address value hides the whole included section by its
        // include id, not just the text view. Unlike the tags above, these sections are never set
        // back to VISIBLE.
        if (StringUtils.isEmpty((CharSequence) detail.getWelfares())) {
            findViewById(R.id.include_job_recommend_welfares).setVisibility(View.GONE);
        } else {
            tv_welfares.setText(detail.getWelfares());
        }
        if (StringUtils.isEmpty((CharSequence) detail.getPostDes())) {
            findViewById(R.id.include_job_recommend_des).setVisibility(View.GONE);
        } else {
            // The line count is only known after layout, so this listener is registered before
            // setText and runs on later pre-draw passes. Once tv_des reports at least one line,
            // the listener removes itself and shows the expand control only for five or more
            // lines.
            tv_des.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int lineCount = tv_des.getLineCount();
                    if (lineCount > 0) {
                        tv_des.getViewTreeObserver().removeOnPreDrawListener(this); // 移除绘制前监听
                        if (lineCount >= 5) {
                            lly_info_more.setVisibility(View.VISIBLE);
                        } else {
                            lly_info_more.setVisibility(View.GONE);
                        }
                    }
                    // Returning false cancels the current drawing pass every time the listener
                    // runs, including passes where lineCount is still 0.
                    return false;
                }
            });
            // 启动绘制tv_des,获取文字行数
            tv_des.setText(detail.getPostDes());
        }
        if (StringUtils.isEmpty((CharSequence) detail.getAddress())) {
            findViewById(R.id.include_job_recommend_addr).setVisibility(View.GONE);
        } else {
            tv_addr.setText(detail.getAddress());
        }
        // 企业
        Glide.with(context).load(detail.getLogoUrl()).placeholder(R.drawable.company_head_portrait_default)
                .error(R.drawable.company_head_portrait_default).into(iv_logo);
        // The company card repeats the company name. The logo above falls back to the default
        // portrait both while loading and when the load fails.
        tv_ent_name_des.setText(detail.getEntName());
        if (StringUtils.isEmpty((CharSequence) detail.getNatureName())) {
            tv_nature_name.setVisibility(View.GONE);
        } else {
            tv_nature_name.setVisibility(View.VISIBLE);
            // The separator is part of the nature text, so when nature is hidden no separator
            // appears before the scale.
            tv_nature_name.setText(detail.getNatureName() + "  |  ");
        }
        tv_scale_name.setText(detail.getScaleName());
        tvTotalScore.setText(detail.getScore());
        // Each of the five rating rows gets a JsvVO built from a fixed label and the detail's
        // matching text and score getters. setJsvCanClick then enables clicks on them.
        jtsv.setJsvJszdData(new JsvVO("晋升制度", detail.getPromotionSystem(), detail.getPromotionSystemScore()));
        jtsv.setJsvFlxcData(new JsvVO("福利薪酬", detail.getWelfareSalary(), detail.getWelfareSalaryScore()));
        jtsv.setJsvShgzphData(new JsvVO("生活工作平衡", detail.getWorkLifeBalance(), detail.getWorkLifeBalanceScore()));
        jtsv.setJsvGgpjData(new JsvVO("高管评价", detail.getExecutiveEvaluation(), detail.getExecutiveEvaluationScore()));
        jtsv.setJsvQywhfwData(new JsvVO("企业文化氛围", detail.getEnterpriseCulture(), detail.getEnterpriseCultureScore()));
        jtsv.setJsvCanClick(true);
        // Old-style evaluations hide the circle section and skip its three values. Otherwise the
        // CEO attitude, recommend-to-friend and company-future values are passed in.
        if (detail.getOldEvaluate()) {
            jtsv.setFlyCircleVisibility(TextView.GONE);
        } else {
            jtsv.setFlyCircleVisibility(TextView.VISIBLE);
            jtsv.setCEOData(detail.getToCEOAttitude());
            jtsv.setPyData(detail.getRecommendToFriend());
            jtsv.setCompanyData(detail.getCompanyFuture());
        }
        // Only the value 1 marks the post as already sent, which makes the button unclickable with
        // the muted style. Any other value restores the active red style. onClick repeats the sent
        // styling after a successful send.
        if (detail.getAlreadySend() == 1) {
            btn_toudi.setClickable(false);
            btn_toudi.setBackgroundResource(R.drawable.shape_btn_normal_noclick);
            btn_toudi.setTextColor(Color.parseColor("#e7a4a3"));
            btn_toudi.setText("已投递");
        } else {
            btn_toudi.setClickable(true);
            btn_toudi.setBackgroundResource(R.drawable.selector_bg_red);
            btn_toudi.setTextColor(Color.parseColor("#ffffff"));
            btn_toudi.setText("投递简历");
        }
    }

    /**
     * Handles all four clickable views by switching on the clicked view's id.
     */
    @OnClick({R.id.btn_toudi, R.id.lly_back, R.id.lly_info_more, R.id.rly_item})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            //投递按钮
            case R.id.btn_toudi:
                // Sending needs entId and postId from the detail, plus the user talent id from the
                // outer response data.
                if (recommendDetail != null && recommendDetail.getDetail() != null) {
                    ResumeRequest.sendResume(context, UserSession.getUid(context), recommendDetail.getDetail().getEntId(), recommendDetail.getDetail().getPostId(), recommendDetail.getUserTalentId(),
                            this, true, new HttpCallback<JavaBaseResponse<Object>>() {
                                @Override
                                public void onSuccess(JavaBaseResponse<Object> response) {
                                    switch (response.getCode()) {
                                        case 200:
                                            MobclickAgent.onEvent(context, "Stu_Recruit_NumberSender");
                                            // On success, the local flag and the button are
                                            // updated before the success screen starts and this
                                            // activity finishes.
                                            recommendDetail.getDetail().setAlreadySend(1);
                                            btn_toudi.setClickable(false);
                                            btn_toudi.setBackgroundResource(R.drawable.shape_btn_normal_noclick);
                                            btn_toudi.setTextColor(Color.parseColor("#e7a4a3"));
                                            btn_toudi.setText("已投递");
                                            startActivity(new Intent(context, JobRecommendSuccessActivity.class));
                                            finish();
                                            break;
                                        case 5: //提示补全简历
                                            // The positive button opens the online resume editor
                                            // without finishing this screen, so the user can come
                                            // back and send again.
                                            new AlertDialogBuilder(context).setMessage("请先补全简历")
                                                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            Intent intent = new Intent(context, ResumeOnlineActivity.class);
                                                            startActivity(intent);
                                                        }
                                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).create().show();
                                            break;
                                        default:
                                            // Any other code shows the server message, or a
                                            // generic failure text when that message is empty.
                                            String msg = response.getMsg();
                                            if (StringUtils.isNotEmpty(msg)) {
                                                ToastUtils.show(context, msg);
                                            } else {
                                                ToastUtils.show(context, "操作失败");
                                            }
                                            break;
                                    }
                                }
                            }
                    );
                }
                break;
            //信息详情展开收起
            case R.id.lly_info_more:
                // The expansion state is read from the label text itself. If the label shows the
                // expand word, line limits are lifted and the label flips to collapse; otherwise
                // the description goes back to five lines, the same threshold the pre-draw
                // listener uses.
                if ("展开".equals(tv_info_more.getText().toString().trim())) {
                    iv_info_more.setImageResource(R.drawable.info_more_text_up);
                    tv_info_more.setText("收起");
                    tv_des.setMaxLines(Integer.MAX_VALUE);
                    tv_des.invalidate();
                } else {
                    iv_info_more.setImageResource(R.drawable.info_more_text_down);
                    tv_info_more.setText("展开");
                    tv_des.setMaxLines(5);
                    tv_des.invalidate();
                }
                break;
            case R.id.rly_item:
                // The company page receives entId under the same "ID" extra key that this screen
                // reads.
                if (recommendDetail != null && recommendDetail.getDetail() != null) {
                    Intent intent = new Intent(context, CompanyHomeActivity.class);
                    intent.putExtra("ID", recommendDetail.getDetail().getEntId());
                    startActivity(intent);
                }
                break;

        }
    }
}
