/*
 * Lists the advisers to be rated for an evaluation, one inflated row each with a name, star rating
 * and suggestion. The presenter first supplies the advisers as id-name pairs through
 * showIdNameList. It may then supply saved ratings through setTeacherData, which merges them by
 * adviser id; both calls end by rebuilding the rows. Rows write user changes straight into their
 * EvaluateAdviserVO entries, so saving and validating just hand the whole list to the presenter.
 * onCreateView only binds the views and builds the presenter; loading starts when loadData is
 * called.
 */
package com.velrania.user.module.practice_evaluation.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvabex.base.XybFragment;
import com.dorvabex.base.input.Checkable;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.MyRatingBar;
import com.dorvabex.weight.android.DorvabexEditText;
import com.velrania.user.R;
import com.velrania.user.evaluation.contract.AdviserEvaluatePresenter;
import com.velrania.user.evaluation.contract.AdviserEvaluateView;
import com.velrania.user.evaluation.presenter.AdviserEvaluatePresenterImpl;
import com.velrania.user.module.practice_evaluation.bean.EvaluateAdviserVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;

import java.util.ArrayList;
import java.util.List;

public class TeacherPartFragment extends XybFragment implements AdviserEvaluateView {
    @BindView(R.id.lly_content)
    LinearLayout llyContent;
    @BindView(R.id.btn_next)
    ButtonForEdit btnNext;

    private AdviserEvaluatePresenter presenter;
    private EvaluationVO evaluation;
    /**
     * One entry per adviser, in row order; the rows edit these objects in place.
     */
    private List<EvaluateAdviserVO> adviserList = new ArrayList<>();
    /**
     * Rating and suggestion views of every row, handed to the next button as its inputs.
     */
    private List<Checkable> inputViews = new ArrayList<>();

    private void renderTeacherViews() {
        // Clearing the rows, the input list and the button's inputs first keeps repeated renders
        // from stacking duplicates.
        llyContent.removeAllViews();
        inputViews.clear();
        btnNext.clearInputs();
        for (final EvaluateAdviserVO adviser:adviserList) {
            View view = View.inflate(context, R.layout.item_evaluation_teacher, null);
            llyContent.addView(view);
            TextView tvTeacherName = (TextView) view.findViewById(R.id.tv_teacher_name);
            MyRatingBar rbSatisfaction = (MyRatingBar) view.findViewById(R.id.rb_satisfaction);
            DorvabexEditText etSuggest = (DorvabexEditText) view.findViewById(R.id.et_suggest);
            tvTeacherName.setText(adviser.getAdviserName());
            rbSatisfaction.setStar(adviser.getSatisfaction());
            etSuggest.setText(adviser.getContent());
            // A row is read-only when the evaluation's advisers are already rated, or when the
            // entry has a nonzero id copied in by setTeacherData; only entries with id 0 get edit
            // listeners.
            if (evaluation.getEvaluateAdviser()) {
                rbSatisfaction.setClickable(false);
                etSuggest.setEnabled(false);
            } else {
                if (adviser.getId() != 0) {
                    rbSatisfaction.setClickable(false);
                    etSuggest.setEnabled(false);
                } else {
                    rbSatisfaction.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
                        @Override
                        public void onRatingChanged(float starCount) {
                            // The cast drops any fraction, so 3.5 stars is stored as 3.
                            adviser.setSatisfaction((int) starCount);
                        }
                    });
                    etSuggest.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Every keystroke replaces the stored content with the full current
                            // text.
                            adviser.setContent(s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
            // Views of read-only rows are added to the button's inputs as well.
            inputViews.add(rbSatisfaction);
            inputViews.add(etSuggest);
        }
        btnNext.addInputs(inputViews);
    }

    /**
     * A null list is ignored. Each id string goes through Long.parseLong, so a non-numeric id
     * throws NumberFormatException. New entries are appended after any already in adviserList.
     */
    @Override
    public void showIdNameList(List<Id8NameVO> list) {
        if (list != null) {
            List<EvaluateAdviserVO> data = new ArrayList<>();
            for (Id8NameVO item:list) {
                EvaluateAdviserVO adviserVO = new EvaluateAdviserVO();
                adviserVO.setAdviserId(Long.parseLong(item.getId()));
                adviserVO.setAdviserName(item.getName());
                data.add(adviserVO);
            }
            adviserList.addAll(data);
            renderTeacherViews();
        }
    }

    public void loadData() {
        // An empty list means advisers were never fetched, so the presenter is asked; otherwise
        // the entries already held are redrawn.
        if (adviserList != null && adviserList.size()==0) {
            presenter.loadAdvisers();
        } else {
            renderTeacherViews();
            showNoData();
        }
    }

    public boolean isInputValid() {
        // Sees the rows' edits because the rows write into adviserList.
        return presenter.validateAdvisers(adviserList);
    }

    @Override
    public void init() {
        // Styles the button's enabled and disabled looks, then hides it once the evaluation is
        // done.
        btnNext.applyStyle(Color.parseColor("#ffffff"), R.drawable.shape_ff6a5c_ff463c,
                Color.parseColor("#99ffffff"), R.drawable.shape_99ff6a5c_99ff463c,
                false);
        if (evaluation.getEvaluated()) {
            btnNext.setVisibility(View.GONE);
        } else {
            btnNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoData() {
        llyContent.setVisibility(View.VISIBLE);
    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_part, null);
        unbinder = ButterKnife.bind(this, view);
        evaluation = (EvaluationVO) getArguments().getSerializable("DATA");
        // No data loads here; the rows appear only after loadData runs.
        presenter = new  AdviserEvaluatePresenterImpl(getActivity(), this, evaluation);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        presenter.saveAdvisers(adviserList);
    }

    /**
     * Matches saved items to list entries by adviserId with a nested loop. For example, a saved
     * item with adviserId 7 and id 12 copies id 12, its rating and its content onto entry 7, which
     * then renders read-only. Saved items with no matching entry are dropped, and the content is
     * shown even when data is null.
     */
    @Override
    public void setTeacherData(List<EvaluateAdviserVO> data) {
        if (data != null) {
            for (EvaluateAdviserVO dataItem:data) {
                for (EvaluateAdviserVO listItem:adviserList) {
                    if (dataItem.getAdviserId() == listItem.getAdviserId()) {
                        listItem.setId(dataItem.getId());
                        listItem.setSatisfaction(dataItem.getSatisfaction());
                        listItem.setContent(dataItem.getContent());
                        listItem.setAdd(false);
                    }
                }
            }
            renderTeacherViews();
        }
        showNoData();
    }
}
