/*
 * Runs the company-and-course rating step and the final submission of the personal evaluation.
 * loadData chains two requests on the evaluation's project rule id: the rule options first, then,
 * on code 200, the company ratings and suggested courses, keeping the suggestions for submit.
 * submit validates, then fills the PersonalEvaluationSubmitVO held by the hosting
 * PersonalEvaluationActivity with the rule id, company ratings and de-duplicated course names. It
 * sends that entity and, on success, posts two RxBus events before leaving the screen.
 */
package com.velrania.user.evaluation.presenter;

import android.app.Activity;
import android.content.Intent;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxEvaluate;
import com.velrania.user.base.rx.RxPracticeList;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.evaluation.contract.CompanyEvaluateListView;
import com.velrania.user.evaluation.contract.EvaluationSubmitPresenter;
import com.velrania.user.evaluation.request.EvaluateCompany8CourseApi;
import com.velrania.user.evaluation.request.PersonalEvaluationSubmitApi;
import com.velrania.user.evaluation.request.ProjectRuleOptionsApi;
import com.velrania.user.module.practice_evaluation.bean.EvaluateCompany8CoureseVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluateCompanyVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluateCourseVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;
import com.velrania.user.module.practice_evaluation.bean.PersonalEvaluationSubmitVO;
import com.velrania.user.module.practice_evaluation.ui.EvalueFinishActivity;
import com.velrania.user.module.practice_evaluation.ui.PersonalEvaluationActivity;

import java.util.ArrayList;
import java.util.List;

public class EvaluationSubmitPresenterImpl implements EvaluationSubmitPresenter {
    private Activity activity;
    private CompanyEvaluateListView view;
    private EvaluationVO evaluation;
    /**
     * Suggested courses from the last successful loadData; null until then, and submit reads it to
     * set the has-reply flag.
     */
    private List<String> suggestCourses;

    public EvaluationSubmitPresenterImpl(Activity activity, CompanyEvaluateListView view, EvaluationVO evaluation) {
        this.activity = activity;
        this.view = view;
        // init is called before evaluation is stored; evaluation must be non-null for loadData and
        // submit, which read its project rule id directly.
        view.init();
        this.evaluation = evaluation;
    }

    @Override
    public boolean validate(List<EvaluateCompanyVO> companyVOList, List<EvaluateCourseVO> course8TypeVOList) {
        // companyVOList must be non-null here. Each company is checked in a fixed order
        // (environment, post, guidance, emolument, exercise value), and the method returns at the
        // first zero, so the toast names only the first unrated item.
        for (EvaluateCompanyVO companyVO : companyVOList) {
            if (companyVO.getEnvironment() == 0) {
                view.toast("请对" + companyVO.getEnterpriseName() + "工作环境评分");
                return false;
            } else if (companyVO.getPost() == 0) {
                view.toast("请对" + companyVO.getEnterpriseName() + "工作岗位评分");
                return false;
            } else if (companyVO.getGuidance() == 0) {
                view.toast("请对" + companyVO.getEnterpriseName() + "工作指导评分");
                return false;
            } else if (companyVO.getEmolument() == 0) {
                view.toast("请对" + companyVO.getEnterpriseName() + "工作报酬评分");
                return false;
            } else if (companyVO.getExerciseValue() == 0) {
                view.toast("请对" + companyVO.getEnterpriseName() + "锻炼价值评分");
                return false;
            }

        }
        // At least one course is required and every entry needs a non-empty name; a null or empty
        // list fails with its own message.
        if (course8TypeVOList != null && course8TypeVOList.size() > 0) {
            for (EvaluateCourseVO course8TypeVO : course8TypeVOList) {
                if (StringUtils.isNullOrEmpty(course8TypeVO.getName())) {
                    view.toast("请输入课程名称");
                    return false;
                }
            }
        } else {
            view.toast("请输入建议的课程");
            return false;
        }
        return true;
    }

    @Override
    public void loadData() {
        // The company and course request is issued only from this callback after a code-200
        // response, so the name list is shown first; a non-200 code on the options call skips it.
        ProjectRuleOptionsApi.fetch(activity, view, true, String.valueOf(evaluation.getProjectRuleId()), new HttpCallback<XybJavaResponseBean<List<Id8NameVO>>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<List<Id8NameVO>> responseBean) {
                if (responseBean.getCode() != 200) {
                    ResponseErrorHandler.handleError(activity, responseBean);
                } else {
                    view.showNameList(responseBean.getData());

                    EvaluateCompany8CourseApi.fetch(activity, view, true, String.valueOf(evaluation.getProjectRuleId()), new HttpCallback<XybJavaResponseBean<EvaluateCompany8CoureseVO>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<EvaluateCompany8CoureseVO> responseBean) {
                            if (responseBean.getCode() != 200) {
                                ResponseErrorHandler.handleError(activity, responseBean);
                            } else {
                                // Splits the combined response: companies go to
                                // showCompanyEvaluates, and the suggestions are kept in
                                // suggestCourses and also shown.
                                EvaluateCompany8CoureseVO evaCompanycourseVo = responseBean.getData();
                                List<EvaluateCompanyVO> companyList = evaCompanycourseVo.getEvaluateCompanys();
                                view.showCompanyEvaluates(companyList);
                                suggestCourses = evaCompanycourseVo.getSuggestCourses();
                                view.showSuggestCourses(suggestCourses);
                            }

                        }
                    });
                }

            }
        });
    }

    @Override
    public void submit(List<EvaluateCompanyVO> companyVOList, List<EvaluateCourseVO> course8TypeVOList) {
        if (validate(companyVOList, course8TypeVOList)) { // 校验评分
            // Outside PersonalEvaluationActivity, or when it has no submit entity, a valid submit
            // does nothing.
            if (activity instanceof PersonalEvaluationActivity) { // 个人鉴定提交
                PersonalEvaluationSubmitVO submitVO = ((PersonalEvaluationActivity) activity).getSubmitEntity();
                if (submitVO != null) {
                    submitVO.setProjectRuleId(String.valueOf(evaluation.getProjectRuleId()));// 赋值项目规则ID
                    if (companyVOList != null) {
                        submitVO.setEvaluateCompanys(companyVOList);
                    }

                    if (course8TypeVOList != null) { // 判断建议的课程是否为空
                        // Builds the reply list from names that have text, dropping exact
                        // duplicates; for example names A, B, A give replys [A, B]. The inner loop
                        // has no break, so it scans every earlier name.
                        List<String> replys = new ArrayList<String>();
                        if (course8TypeVOList.size() > 0) {
                            for (EvaluateCourseVO evaCourse8TypeVO : course8TypeVOList) {
                                String name = evaCourse8TypeVO.getName();
                                if (StringUtils.hasText(name)) {
                                    boolean isRepeat = false;
                                    for (int i = 0, len = replys.size(); i < len; i++) {
                                        if (name.equals(replys.get(i))) {
                                            isRepeat = true;
                                        }
                                    }
                                    if (!isRepeat) {
                                        replys.add(name);
                                    }
                                }
                            }
                        }
                        submitVO.setReplys(replys);
                    }
                    // The has-reply flag depends on whether loadData returned suggestions, not on
                    // the names entered here, and it is only ever set to true.
                    if (suggestCourses != null && suggestCourses.size() > 0) {
                        submitVO.setHasAddReply(true);
                    }
                    // The evaluation is sent along with the filled entity.
                    PersonalEvaluationSubmitApi.submit(activity, view, true, evaluation, submitVO, new HttpCallback<XybJavaResponseBean<String>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<String> responseBean) {
                            // A code-200 response posts update events for the evaluation list and
                            // the practice list, then opens the finish screen or toasts, and
                            // finishes this activity in both cases.
                            if (responseBean.getCode() != 200) {
                                ResponseErrorHandler.handleError(activity, responseBean);
                            } else {
                                // 评分提交成功,更新评价列表
                                RxBus.getInstance().post("PRACTICE_EVALUATE_EVENT", new RxEvaluate(1));
                                RxBus.getInstance().post("PRACTICE_LIST_EVENT", new RxPracticeList(1));
                                // When the student also needs evaluating, EvalueFinishActivity is
                                // opened with the evaluation under DATA; otherwise a success toast
                                // is shown.
                                if (evaluation.getNeedEvaluateStudent()
                                        ) {// 需要评价学生
                                    Intent intent = new Intent(activity, EvalueFinishActivity.class);
                                    intent.putExtra("DATA", evaluation);
                                    activity.startActivity(intent);
                                } else {
                                    view.toastNew("评价成功！", "", 0);
                                }
                                activity.finish();
                            }
                        }
                    });
                }
            }
        }
    }
}
