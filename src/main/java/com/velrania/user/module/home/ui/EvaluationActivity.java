/*
 * Shows a five-part company rating page that either displays an existing evaluation or lets the
 * user submit a new one. onCreate reads the "TYPE" and "ID" extras and builds the presenter, then
 * initView picks the mode: view-only mode locks the rating bars, hides the bottom bar and asks the
 * presenter for the detail, which comes back in setEvaluationDetail. Edit mode links the bars to
 * the submit button, and a submit click sends the five ratings plus the anonymous flag to the
 * presenter.
 */
package com.velrania.user.module.home.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.interfaces.Checkable;
import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.MyRatingBar;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.home.contract.EvaluationDetailView;
import com.velrania.user.home.contract.EvaluationPresenter;
import com.velrania.user.home.presenter.EvaluationPresenterImpl;
import com.velrania.user.module.home.entity.EvaluationDetailVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：评价
 */
public class EvaluationActivity extends XybActivity implements EvaluationDetailView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mrb_executive)
    MyRatingBar mrbExecutive;
    @BindView(R.id.mrb_workLife)
    MyRatingBar mrbWorkLife;
    @BindView(R.id.mrb_promotion)
    MyRatingBar mrbPromotion;
    @BindView(R.id.mrb_welfare)
    MyRatingBar mrbWelfare;
    @BindView(R.id.mrb_enterprise)
    MyRatingBar mrbEnterprise;
    @BindView(R.id.tv_promotion)
    TextView tvPromotion;
    @BindView(R.id.tv_welfare)
    TextView tvWelfare;
    @BindView(R.id.tv_workLife)
    TextView tvWorkLife;
    @BindView(R.id.tv_executive)
    TextView tvExecutive;
    @BindView(R.id.tv_enterprise)
    TextView tvEnterprise;
    @BindView(R.id.lly_bottom_bar)
    LinearLayout llyBottomBar;
    @BindView(R.id.iv_ck)
    ImageView ivCk;
    @BindView(R.id.lly_ck)
    LinearLayout llyCk;
    @BindView(R.id.btn_submit)
    ButtonForEdit btnSubmit;
    private EvaluationPresenter presenter;

    /**
     * Read from "TYPE"; 1 means view-only, any other value (default 0) means a new evaluation.
     */
    private int evaluationType; // 评论类型
    private String evaluationId; // 评论id
    /**
     * Sent to submit as 1 when true, 0 otherwise; starts unchecked on every opening.
     */
    private boolean checked = false; // 匿名评审

    /**
     * 布局初始化
     */
    private void initView() {
        tvTitle.setText(R.string.evaluation);

        // Each bar echoes its current value into its paired text view as it changes.
        mrbEnterprise.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float value) {
                tvEnterprise.setText(String.valueOf(value));
            }
        });
        mrbWorkLife.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float value) {
                tvWorkLife.setText(String.valueOf(value));
            }
        });
        mrbExecutive.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float value) {
                tvExecutive.setText(String.valueOf(value));
            }
        });
        mrbWelfare.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float value) {
                tvWelfare.setText(String.valueOf(value));
            }
        });
        mrbPromotion.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float value) {
                tvPromotion.setText(String.valueOf(value));
            }
        });

        // Type 1 locks all five bars and hides the submit bar, so only the loaded detail is shown.
        if (evaluationType == 1){ // 查看评论
            // 不可点击
            mrbExecutive.setClickable(false);
            mrbWorkLife.setClickable(false);
            mrbWelfare.setClickable(false);
            mrbPromotion.setClickable(false);
            mrbEnterprise.setClickable(false);
            llyBottomBar.setVisibility(View.GONE);
            // 加载数据
            presenter.loadEvaluationDetail(evaluationId);
        }else{
            // 可点击
            mrbExecutive.setClickable(true);
            mrbWorkLife.setClickable(true);
            mrbWelfare.setClickable(true);
            mrbPromotion.setClickable(true);
            mrbEnterprise.setClickable(true);
            // 提交按钮关联评分项
            List<Checkable> checkableList = new ArrayList<Checkable>();
            checkableList.add(mrbEnterprise);
            checkableList.add(mrbWorkLife);
            checkableList.add(mrbExecutive);
            checkableList.add(mrbWelfare);
            checkableList.add(mrbPromotion);
            // The submit button watches all five bars as Checkable inputs; applyStyle passes it
            // two text color and background pairs.
            btnSubmit.addInputs(checkableList);
            btnSubmit.applyStyle(Color.parseColor("#ffffff"), R.drawable.shape_ff6a5c_ff463c,
                    Color.parseColor("#99ffffff"), R.drawable.shape_99ff6a5c_99ff463c);
            llyBottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换匿名评价
     */
    private void toggleAnonymous() {
        // Flips the flag and swaps the check icon to match it.
        checked = !checked;
        if (checked) {
            ivCk.setImageResource(R.drawable.circle_choose_icon_selected);
        } else {
            ivCk.setImageResource(R.drawable.circle_choose_icon_default);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        ButterKnife.bind(this);
        evaluationType = getIntent().getIntExtra("TYPE", 0);
        evaluationId = getIntent().getStringExtra("ID");
        // The presenter must exist before initView, which may call loadEvaluationDetail at once.
        presenter = new EvaluationPresenterImpl(this, this);
        initView();

    }

    /**
     * 监听器
     * @param view
     */
    @OnClick({R.id.lly_back, R.id.btn_submit, R.id.lly_ck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.btn_submit:
                // Ratings are cast to int, which truncates: a star step of 3.5 is sent as 3.
                // Argument order is promotion, welfare, work-life, executive, enterprise, then the
                // anonymous flag.
                presenter.submitEvaluation(evaluationId, (int) mrbPromotion.getStarStep(), (int) mrbWelfare.getStarStep(), (int) mrbWorkLife.getStarStep(),
                        (int) mrbExecutive.getStarStep(), (int) mrbEnterprise.getStarStep(), checked ? 1 : 0);
                break;
            case R.id.lly_ck:
                toggleAnonymous();
                break;

        }
    }

    @Override
    public void setEvaluationDetail(EvaluationDetailVO data) {
        // Fills the read-only bars from the loaded detail, one field per bar.
        mrbEnterprise.setStar(data.getEnterpriseCulture());
        mrbExecutive.setStar(data.getExecutiveEvaluation());
        mrbPromotion.setStar(data.getPromotionSystem());
        mrbWelfare.setStar(data.getWelfareSalary());
        mrbWorkLife.setStar(data.getWorkLifeBalance());

    }
}
