/*
 * Shows a rating form for the internship companies tied to one evaluation, plus a list of course
 * names, and hands both lists to the submit presenter. The presenter drives loading through
 * callbacks. showNameList builds companies from id and name pairs. showCompanyEvaluates merges
 * saved ratings into them by name. showSuggestCourses replaces the courses with fixed, read-only
 * names. Row listeners write user input straight into the shared companies and courses objects, so
 * submit and validate see whatever the widgets last set. The rating bars of unsaved companies and
 * every course field are registered as inputs on btnCommit; refreshCompanyViews clears all of
 * them, so course fields must be registered again after each rebuild.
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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvabex.base.XybFragment;
import com.dorvabex.base.input.Checkable;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.MyRatingBar;
import com.dorvabex.weight.android.DorvabexEditText;
import com.velrania.user.R;
import com.velrania.user.common.view.FlowRadioGroup;
import com.velrania.user.evaluation.contract.CompanyEvaluateListView;
import com.velrania.user.evaluation.contract.EvaluationSubmitPresenter;
import com.velrania.user.evaluation.presenter.EvaluationSubmitPresenterImpl;
import com.velrania.user.module.practice_evaluation.bean.EvaluateCompanyVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluateCourseVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 实习企业评价
 */
public class CompanyFragment extends XybFragment implements CompanyEvaluateListView {
    /**
     * Released in onDestroyView; the bound view fields are null after that.
     */
    Unbinder unbinder;
    @BindView(R.id.lly_company_evaluation)
    LinearLayout       llyCompanyEvaluation;
    @BindView(R.id.lly_ck)
    LinearLayout       llyCk;
    @BindView(R.id.tv_add_ck)
    TextView           tvAddCk;
    @BindView(R.id.btn_commit)
    ButtonForEdit      btnCommit;
    @BindView(R.id.lly_content_top)
    LinearLayout       llyContentTop;
    @BindView(R.id.lly_content_bottom)
    LinearLayout       llyContentBottom;
    @BindView(R.id.lly_content)
    LinearLayout       llyContent;
    /**
     * Read from the "DATA" argument; its evaluated flag decides whether the commit button is shown
     * at all.
     */
    private EvaluationVO evaluation;
    private EvaluationSubmitPresenter presenter;
    /**
     * One entry per enterprise from showNameList; the rating and radio listeners of each row write
     * into these same objects.
     */
    private List<EvaluateCompanyVO> companies = new ArrayList<>();
    /**
     * Kept in step with the rows of llyCk: adding a row appends its course and deleting the row
     * removes it, so order and count match the rows.
     */
    private List<EvaluateCourseVO>  courses   = new ArrayList<>();
    /**
     * Holds the five rating bars of each company that has no saved id; rebuilt on every
     * refreshCompanyViews.
     */
    private List<Checkable>         ratingBars = new ArrayList<>();
    /**
     * Text fields of all course rows, kept so they can be unregistered from btnCommit before the
     * rows are rebuilt.
     */
    private List<Checkable>         courseInputs       = new ArrayList<>();
    /**
     * Becomes true once showSuggestCourses receives names and is not set back to false here; from
     * then on refreshCourseViews rebuilds read-only rows instead of editable ones.
     */
    private boolean                 presetCourses;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company, null);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must carry a Serializable EvaluationVO under "DATA"; without it evaluation
        // is null and init() fails when it reads getEvaluated().
        evaluation = (EvaluationVO) getArguments().getSerializable("DATA");
        // The presenter receives this fragment as its view and calls back showNameList,
        // showCompanyEvaluates and showSuggestCourses.
        presenter = new EvaluationSubmitPresenterImpl(getActivity(), this, evaluation);
        return view;
    }

    @Override
    public void init() {
        btnCommit.applyStyle(Color.parseColor("#ffffff"), R.drawable.shape_ff6a5c_ff463c,
                Color.parseColor("#99ffffff"), R.drawable.shape_99ff6a5c_99ff463c, false);

        // An already evaluated record can only be viewed, so the commit button is removed from the
        // layout.
        if (evaluation.getEvaluated()){// 已评价
            btnCommit.setVisibility(View.GONE);
        }else{
            btnCommit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.tv_add_ck, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_ck:
                // Example: with course names "Java" and "" the check fails, a toast asks for a
                // course name, and no new row is added.
                if (!allCourseNamesFilled()) {
                    toast("请输入课程名称");
                    return;
                }
                addCourseRow(null);
                break;
            case R.id.btn_commit:
                // Both lists are passed as they are; names and scores were written into them by
                // the row listeners.
                presenter.submit(companies, courses);
                break;
        }
    }

    /**
     * 判断是否有课程还没命名
     */
    private boolean allCourseNamesFilled() {
        // An empty list passes, so the first row can always be added. Names are stored trimmed by
        // the row text watcher, so a field holding only spaces counts as empty.
        if (courses.size() > 0) {
            for (EvaluateCourseVO c : courses) {
                if (StringUtils.isNullOrEmpty(c.getName())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 重新加载课程列表
     */
    public void refreshCourseViews() {
        // With no courses yet, building is left to presenter.loadData. Otherwise the company rows
        // are rebuilt, the old course fields are unregistered and dropped, and rows are recreated
        // from the existing course objects, so typed names survive.
        if (courses.size() == 0) {
            presenter.loadData();
        } else {
            refreshCompanyViews();
            llyCk.removeAllViews();
            for (Checkable editText : courseInputs) {
                btnCommit.removeInput(editText);
            }
            courseInputs.clear();
            if (courses != null && courses.size() > 0) {
                // Suggested courses come back as read-only rows. Others go through addCourseRow
                // with the object itself, which reuses it and applies its enable flag instead of
                // appending a new course.
                if (presetCourses) {
                    for (EvaluateCourseVO course : courses) {
                        addReadonlyCourseRow(course);
                    }
                } else {
                    for (EvaluateCourseVO course : courses) {
                        addCourseRow(course);
                    }
                }
            }
            showNoData();
        }
    }

    public boolean isSubmittable() {
        // Delegates entirely to the presenter, using the current state of both lists.
        return presenter.validate(companies, courses);
    }

    @Override
    public void showNoData() {
        // Only reveals llyContent; it is called after course rows have been built.
        llyContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNameList(List<Id8NameVO> data) {
        if (data != null && data.size() > 0) {
            List<EvaluateCompanyVO> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                EvaluateCompanyVO company = new EvaluateCompanyVO();
                // Example: id "12" with name "A" gives enterpriseId 12; an empty id leaves
                // enterpriseId at its default. A non-numeric id makes parseInt throw
                // NumberFormatException.
                if (StringUtils.hasText(data.get(i).getId())) {
                    company.setEnterpriseId(Integer.parseInt(data.get(i).getId()));
                }
                company.setEnterpriseName(data.get(i).getName());
                list.add(company);
            }
            // New entries are appended to any companies already held, not swapped in.
            companies.addAll(list);
            refreshCompanyViews();
            llyContentTop.setVisibility(View.VISIBLE);
        } else {
            llyContentTop.setVisibility(View.GONE);
        }
        // One blank editable course row is added whether or not any companies came back.
        addCourseRow(null);
    }

    @Override
    public void showCompanyEvaluates(List<EvaluateCompanyVO> list) {
        // Saved evaluations are matched to companies by enterprise name. A company with no match
        // keeps its empty scores, and every entry sharing a matching name receives the copy. The
        // copied nonzero id is what makes refreshCompanyViews lock that row.
        if (list != null && list.size() > 0) {
            for (EvaluateCompanyVO company : list) {
                for (EvaluateCompanyVO entity : companies) {
                    if (company.getEnterpriseName().equals(entity.getEnterpriseName())) {
                        entity.setId(company.getId());
                        entity.setEnvironment(company.getEnvironment());
                        entity.setPost(company.getPost());
                        entity.setGuidance(company.getGuidance());
                        entity.setEmolument(company.getEmolument());
                        entity.setExerciseValue(company.getExerciseValue());
                        entity.setHireState(company.getHireState());
                        entity.setAdd(false);
                    }
                }
            }
            refreshCompanyViews();
            // refreshCompanyViews cleared every btnCommit input, so the course fields are
            // registered again here.
            btnCommit.addInputs(courseInputs);
        }
    }

    @Override
    public void showSuggestCourses(List<String> data) {
        // Non-empty suggestions replace all current rows and courses with disabled, named courses.
        // An empty or null list only reveals the add-course link and keeps the existing courses.
        if (data != null && data.size() > 0) {
            presetCourses = true;
            llyCk.removeAllViews();
            for (Checkable editText : courseInputs) {
                btnCommit.removeInput(editText);
            }
            courseInputs.clear();
            courses.clear();
            for (String courseName : data) {
                EvaluateCourseVO courseVO = new EvaluateCourseVO();
                courseVO.setName(courseName);
                courseVO.setEnable(false);
                courses.add(courseVO);
            }
            for (EvaluateCourseVO course : courses) {
                addReadonlyCourseRow(course);
            }
        } else {
            tvAddCk.setVisibility(View.VISIBLE);
        }
        showNoData();
    }

    /**
     * 增加一个课程
     *
     * @param c null代表新增
     */
    private void addCourseRow(EvaluateCourseVO c) {
        final View row = View.inflate(getContext(), R.layout.item_evaluation_kecheng, null);
        final DorvabexEditText editText = row.findViewById(R.id.et_kc_name);
        final TextView tvDelete = row.findViewById(R.id.tv_delete);
        // The check runs before a new course is appended. Example: on the first call courses is
        // empty, so the delete link stays invisible. On the second call the size is 1, so the new
        // row and every existing row show delete.
        if (courses != null && courses.size() > 0) {
            tvDelete.setVisibility(View.VISIBLE);
            for (int i = 0; i < llyCk.getChildCount(); i++) {
                View s = llyCk.getChildAt(i);
                TextView deleteText = s.findViewById(R.id.tv_delete);
                deleteText.setVisibility(View.VISIBLE);
            }
        } else {
            tvDelete.setVisibility(View.INVISIBLE);
        }
        llyCk.addView(row);
        courseInputs.add(editText);
        // Registering the field lets btnCommit track it together with the other inputs.
        btnCommit.addInputs(editText);
        final EvaluateCourseVO course;
        // null means a new blank editable course appended to courses. A given object is assumed to
        // be in courses already; its name and enable flag are shown instead.
        if (c == null) {
            course = new EvaluateCourseVO();
            course.setName("");
            course.setEnable(true);
            courses.add(course);
        } else {
            course = c;
            editText.setText(course.getName());
            editText.setEnabled(course.isEnable());
        }
        // Deleting removes the course object, its row and its input, then refreshState
        // re-evaluates the button against the remaining inputs. When one course is left, its
        // delete link is hidden so the last row cannot be removed; child 0 is that row because the
        // rows match courses.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courses.remove(course);
                llyCk.removeView(row);
                courseInputs.remove(editText);
                btnCommit.removeInput(editText);
                btnCommit.refreshState();
                if (courses.size() == 1) {
                    View s = llyCk.getChildAt(0);
                    TextView deleteText = s.findViewById(R.id.tv_delete);
                    deleteText.setVisibility(View.INVISIBLE);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text is stored on every edit, so courses always holds the current
                // names for allCourseNamesFilled and submit.
                course.setName(editable.toString().trim());
            }
        });
    }

    /**
     * 增加预置课程
     */
    private void addReadonlyCourseRow(EvaluateCourseVO course) {
        // A null course adds nothing. The row gets no delete listener and no text watcher, so its
        // name cannot change, but it is still registered with btnCommit. Each call hides the
        // add-course link.
        if (course != null) {
            final View row = View.inflate(getContext(), R.layout.item_evaluation_kecheng, null);
            final DorvabexEditText editText = row.findViewById(R.id.et_kc_name);
            llyCk.addView(row);
            courseInputs.add(editText);
            btnCommit.addInputs(editText);
            editText.setText(course.getName());
            editText.setEnabled(false);
            tvAddCk.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新显示企业评价列表
     */
    private void refreshCompanyViews() {
        // The old rows, the rating bar list and every btnCommit input are cleared first, so
        // widgets from earlier rows are no longer tracked.
        llyCompanyEvaluation.removeAllViews();
        ratingBars.clear();
        btnCommit.clearInputs();
        if (companies != null && companies.size() > 0) {
            for (final EvaluateCompanyVO company : companies) {
                View row = View.inflate(context, R.layout.item_evaluation_company, null);
                llyCompanyEvaluation.addView(row);
                TextView tvCompanyName = row.findViewById(R.id.tv_company_name);
                tvCompanyName.setText(company.getEnterpriseName());
                MyRatingBar rbEnvironment = row.findViewById(R.id.rb_environment);
                MyRatingBar rbPost = row.findViewById(R.id.rb_post);
                MyRatingBar rbEmolument = row.findViewById(R.id.rb_emolument);
                MyRatingBar rbExerciseValue = row.findViewById(R.id.rb_exerciseValue);
                MyRatingBar rbGuidance = row.findViewById(R.id.rb_guidance);
                FlowRadioGroup rgBar = row.findViewById(R.id.rg_bar);
                RadioButton rb1 = row.findViewById(R.id.rb1);
                RadioButton rb2 = row.findViewById(R.id.rb2);
                RadioButton rb3 = row.findViewById(R.id.rb3);

                rbEnvironment.setStar(company.getEnvironment());
                rbPost.setStar(company.getPost());
                rbEmolument.setStar(company.getEmolument());
                rbExerciseValue.setStar(company.getExerciseValue());
                rbGuidance.setStar(company.getGuidance());

                // Each hire-state code checks one of the three radio buttons. Any other value,
                // including null, leaves them as inflated.
                if ("NO_INTENTION".equals(company.getHireState())) {
                    rb1.setChecked(true);
                    rb2.setChecked(false);
                    rb3.setChecked(false);
                } else if ("AGREEMENT".equals(company.getHireState())) {
                    rb1.setChecked(false);
                    rb2.setChecked(true);
                    rb3.setChecked(false);
                } else if ("NO_INVITATION".equals(company.getHireState())) {
                    rb1.setChecked(false);
                    rb2.setChecked(false);
                    rb3.setChecked(true);
                }

                // A nonzero id marks a saved evaluation. Its bars are cleared of inputs and made
                // unclickable, its radio buttons are disabled, and the loop moves on before any
                // listener is attached or its bars are added to ratingBars.
                if (company.getId() != 0) {
                    rbEnvironment.clearInputs();
                    rbEnvironment.setClickable(false);
                    rbPost.clearInputs();
                    rbPost.setClickable(false);
                    rbEmolument.clearInputs();
                    rbEmolument.setClickable(false);
                    rbExerciseValue.clearInputs();
                    rbExerciseValue.setClickable(false);
                    rbGuidance.clearInputs();
                    rbGuidance.setClickable(false);
                    for (int i = 0; i < rgBar.getChildCount(); i++) {
                        rgBar.getChildAt(i).setEnabled(false);
                    }
                    rgBar.setOnCheckedChangeListener(null);
                    continue;
                }

                // Ratings are cast to int, so a bar reporting 3.5 stores 3.
                rbEnvironment.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
                    @Override
                    public void onRatingChanged(float current) {
                        company.setEnvironment((int) current);
                    }
                });
                rbPost.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
                    @Override
                    public void onRatingChanged(float current) {
                        company.setPost((int) current);
                    }
                });
                rbEmolument.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
                    @Override
                    public void onRatingChanged(float current) {
                        company.setEmolument((int) current);
                    }
                });
                rbExerciseValue.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
                    @Override
                    public void onRatingChanged(float current) {
                        company.setExerciseValue((int) current);
                    }
                });
                rbGuidance.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
                    @Override
                    public void onRatingChanged(float current) {
                        company.setGuidance((int) current);
                    }
                });
                // Checked ids other than the three buttons leave the hire state unchanged.
                rgBar.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.rb1:
                                company.setHireState("NO_INTENTION");
                                break;
                            case R.id.rb2:
                                company.setHireState("AGREEMENT");
                                break;
                            case R.id.rb3:
                                company.setHireState("NO_INVITATION");
                                break;
                        }
                    }
                });

                ratingBars.add(rbEnvironment);
                ratingBars.add(rbPost);
                ratingBars.add(rbEmolument);
                ratingBars.add(rbExerciseValue);
                ratingBars.add(rbGuidance);
            }
            // Only the bars of unlocked companies are registered with btnCommit.
            btnCommit.addInputs(ratingBars);
            llyContentTop.setVisibility(View.VISIBLE);
        } else {
            // With no companies the whole top section is hidden.
            llyContentTop.setVisibility(View.GONE);
        }
    }
}
