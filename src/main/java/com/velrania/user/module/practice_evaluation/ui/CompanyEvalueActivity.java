/*
 * Screen showing a company's evaluation of the student as three star ratings and two day counts.
 * onCreate inflates the layout and binds the views, then asks the presenter to load the data. The
 * presenter delivers the result through updateUi.
 */
package com.velrania.user.module.practice_evaluation.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.weight.MyRatingBar;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.evaluation.contract.CompanyEvaluatePresenter;
import com.velrania.user.evaluation.contract.CompanyEvaluateView;
import com.velrania.user.evaluation.presenter.CompanyEvaluatePresenterImpl;
import com.velrania.user.module.practice_evaluation.bean.CompanyEvaluateVO;

/**
 * 企业对我的评价
 *
 */
public class CompanyEvalueActivity extends XybActivity implements CompanyEvaluateView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_attitude)
    MyRatingBar rbAttitude;
    @BindView(R.id.rb_ability)
    MyRatingBar rbAbility;
    @BindView(R.id.rb_achievements)
    MyRatingBar rbAchievements;
    @BindView(R.id.tv_adapt_day)
    TextView tvAdaptDay;
    @BindView(R.id.tv_suggest_day)
    TextView tvSuggestDay;

    private CompanyEvaluatePresenter presenter;

    /**
     * Only sets the header text; the ratings and day counts are filled in when the data arrives.
     */
    @Override
    public void init() {
        tvTitle.setText("企业对我的评价");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_evalue);
        // Binding has to come before the load so the views exist by the time updateUi writes to
        // them.
        ButterKnife.bind(this);
        presenter = new CompanyEvaluatePresenterImpl(this, this);
        presenter.loadCompanyEvaluate();


    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void updateUi(CompanyEvaluateVO vo) {
        // Expects a loaded, non-null value object; each rating goes straight to its star bar.
        rbAttitude.setStar(vo.getAttitude());
        rbAbility.setStar(vo.getAbility());
        rbAchievements.setStar(vo.getAchievements());
        // The day counts are turned into text as they are, with no unit added.
        tvAdaptDay.setText(String.valueOf(vo.getAdaptPostTimeLength()));
        tvSuggestDay.setText(String.valueOf(vo.getSuggestionPracticeTimeLength()));
    }
}
