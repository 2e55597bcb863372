/*
 * Shows the process part of an evaluation: two time fields, three star ratings and a suggestion,
 * plus a next button that tracks those inputs. onCreateView reads the EvaluationVO from the
 * arguments, creates the presenter with it, styles the button and loads data. The presenter
 * reports back through showProcessData. Once data arrives it is cached and the inputs are locked,
 * and later loadData calls redraw from the cache instead of asking the presenter again. Saving and
 * validating both pass the same trimmed text and star steps to the presenter.
 */
package com.velrania.user.module.practice_evaluation.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvabex.base.XybFragment;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.MyRatingBar;
import com.dorvabex.weight.android.DorvabexEditText;
import com.velrania.user.R;
import com.velrania.user.evaluation.contract.ProcessEvaluatePresenter;
import com.velrania.user.evaluation.contract.ProcessEvaluateView;
import com.velrania.user.evaluation.presenter.ProcessEvaluatePresenterImpl;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;
import com.velrania.user.module.practice_evaluation.bean.PersonalEvaluationSubmitVO;
import com.velrania.user.module.practice_evaluation.bean.ProcessDataVO;

public class ProcessFragment extends XybFragment implements ProcessEvaluateView {
    @BindView(R.id.et_adapter_time)
    DorvabexEditText etAdapterTime;
    @BindView(R.id.et_hope_time)
    DorvabexEditText etHopeTime;
    @BindView(R.id.rb_job_plumpness)
    MyRatingBar rbJobPlumpness;
    @BindView(R.id.rb_post_competency)
    MyRatingBar rbPostCompetency;
    @BindView(R.id.rb_practice_satisfaction)
    MyRatingBar rbPracticeSatisfaction;
    @BindView(R.id.et_suggest)
    DorvabexEditText etSuggest;
    @BindView(R.id.btn_next)
    ButtonForEdit btnNext;
    @BindView(R.id.lly_content)
    LinearLayout llyContent;
    /**
     * Read from the "DATA" argument in onCreateView; it must be set before init runs, since init
     * reads it.
     */
    private EvaluationVO evaluation;

    /**
     * Last data shown; non-null means it came back once, and loadData reuses it.
     */
    private ProcessDataVO processData;
    private ProcessEvaluatePresenter presenter;


    private void initView() {
        // The button watches these six inputs; applyStyle gives it separate enabled and disabled
        // looks.
        btnNext.addInputs(etAdapterTime, etHopeTime, rbJobPlumpness, rbPostCompetency, rbPracticeSatisfaction,
                etSuggest);
        btnNext.applyStyle(Color.parseColor("#ffffff"), R.drawable.shape_ff6a5c_ff463c,
                Color.parseColor("#99ffffff"), R.drawable.shape_99ff6a5c_99ff463c,
                false);
    }

    /**
     * Stores data even when it is null, so a null result leaves the next loadData asking the
     * presenter again; the content is revealed in either case.
     */
    @Override
    public void showProcessData(ProcessDataVO data) {
        processData = data;
        if (data != null) {
            etAdapterTime.setText(String.valueOf(data.getAdaptTimeLength()));
            etHopeTime.setText(String.valueOf(data.getPracticeTimelength()));
            rbJobPlumpness.setStar(data.getJobPlumpness());
            rbPostCompetency.setStar(data.getPostCompetency());
            rbPracticeSatisfaction.setStar(data.getPracticeSatisfaction());
            etSuggest.setText(data.getSuggestion());
            // Values already saved are shown read-only: the fields are disabled and the ratings
            // made unclickable.
            etAdapterTime.setEnabled(false);
            etHopeTime.setEnabled(false);
            rbJobPlumpness.setClickable(false);
            rbPostCompetency.setClickable(false);
            rbPracticeSatisfaction.setClickable(false);
            etSuggest.setEnabled(false);
        }
        showNoData();
    }


    public void loadData() {
        if (processData == null) {
            presenter.loadProcessData();
        } else {
            showProcessData(processData);
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Sends trimmed text, so a field holding only spaces reaches the presenter as an empty
        // string.
        presenter.saveProcessData(etAdapterTime.getText().toString().trim(),
                etHopeTime.getText().toString().trim(),
                rbJobPlumpness.getStarStep(),
                rbPostCompetency.getStarStep(),
                rbPracticeSatisfaction.getStarStep(),
                etSuggest.getText().toString().trim());
    }

    public boolean isInputValid() {
        // Checks the same values the save call sends, without saving.
        return presenter.validateProcessData(etAdapterTime.getText().toString().trim(),
                etHopeTime.getText().toString().trim(),
                rbJobPlumpness.getStarStep(),
                rbPostCompetency.getStarStep(),
                rbPracticeSatisfaction.getStarStep(),
                etSuggest.getText().toString().trim());
    }

    @Override
    public void init() {
        // An already evaluated item hides the next button, so this part offers no save.
        if (evaluation.getEvaluated()) {
            btnNext.setVisibility(View.GONE);
        } else {
            btnNext.setVisibility(View.VISIBLE);
        }
        //从个人打分界面进入
        if (getActivity() instanceof PersonalEvaluationActivity) {
            // Reached only when hosted by PersonalEvaluationActivity; ratings are prefilled from
            // its submit entity. Each value goes through Float.parseFloat, so text "4" gives 4
            // stars and non-numeric text throws NumberFormatException.
            PersonalEvaluationSubmitVO submitEntity = ((PersonalEvaluationActivity) getActivity()).getSubmitEntity();
            if (submitEntity != null) {
                if (StringUtils.hasText(submitEntity.getJobPlumpness())){
                    rbJobPlumpness.setStar(Float.parseFloat(submitEntity.getJobPlumpness()));
                }
                if (StringUtils.hasText(submitEntity.getPostCompetency())){
                    rbPostCompetency.setStar(Float.parseFloat(submitEntity.getPostCompetency()));
                }
                if (StringUtils.hasText(submitEntity.getPracticeSatisfaction())){
                    rbPracticeSatisfaction.setStar(Float.parseFloat(submitEntity.getPracticeSatisfaction()));
                }
            }
        }
    }

    @Override
    public void showNoData() {
        // Makes the content visible whether or not data exists.
        llyContent.setVisibility(View.VISIBLE);
    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment manager.
        View view = inflater.inflate(R.layout.fragment_process, null);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must carry an EvaluationVO under "DATA" before the view is created; the
        // presenter below needs it.
        evaluation = (EvaluationVO) getArguments().getSerializable("DATA");
        presenter = new ProcessEvaluatePresenterImpl(getActivity(), this, evaluation);
        // initView registers the button's inputs before loadData may fill them.
        initView();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        unbinder.unbind();
    }

}
