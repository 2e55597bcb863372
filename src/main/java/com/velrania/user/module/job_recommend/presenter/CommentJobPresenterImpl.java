/*
 * Holds the state of the company evaluation form and sends it. The company and the job arrive
 * through setCompany and setJob, after chooseCompany or chooseJob has opened their screens. The
 * three list pickers build Id8NameVO options from fixed arrays, store the chosen item and show its
 * name in the view. submit runs missing first and sends only when every checked field is set. On a
 * 200 answer it marks the stored user, posts COMPANY_EVALUATE_EVENT and closes the activity.
 */
package com.velrania.user.module.job_recommend.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.base.view.list_data_select.IdNamePopup;
import com.velrania.user.base.rx.RxCommentJob;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.home.api.EnterpriseEvaluationApi;
import com.velrania.user.module.job_recommend.ui.CommentJobView;
import com.velrania.user.module.job_recommend.ui.SelectCompanyActivity;
import com.velrania.user.module.resume.ui.SelectJobAppliedActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价企业: the company (SelectCompanyActivity) and the job (SelectJobAppliedActivity, one) come back on
 * COMPANY_EVALUATE_EVENT; work experience, status and nature are picked from lists; the form is sent
 * once everything it asks is given. After it is sent the user counts as having evaluated (the
 * companies' evaluations and internship life open to them) and the company pages reload.
 */
public class CommentJobPresenterImpl implements CommentJobPresenter {

    /**
     * The order in each array fixes each option's id, because options uses the index. Reordering
     * an array changes the ids that submit can send.
     */
    private static final String[] WORK_EXPERIENCES = {"1年以下", "1-3年", "3-5年", "5年以上"};
    private static final String[] COMPANY_STATUSES = {"在职", "离职"};
    private static final String[] WORK_NATURES = {"实习", "全职", "兼职"};

    private Activity activity;
    private CommentJobView view;
    private Id8NameVO company;
    private Id8NameVO job;
    /**
     * These three stay null until a popup reports a choice, and missing refuses to submit while
     * any of them is null.
     */
    private Id8NameVO workExperience;
    private Id8NameVO companyStatus;
    private Id8NameVO workNature;

    public CommentJobPresenterImpl(Activity activity, CommentJobView view) {
        this.activity = activity;
        this.view = view;
        // init is called from the constructor, so the view's setup runs once per presenter, before
        // any picker or submit.
        view.init();
    }

    @Override
    public void setCompany(Id8NameVO company) {
        this.company = company;
    }

    @Override
    public void setJob(Id8NameVO job) {
        this.job = job;
    }

    @Override
    public void chooseCompany() {
        activity.startActivity(new Intent(activity, SelectCompanyActivity.class));
    }

    @Override
    public void chooseJob() {
        Intent intent = new Intent(activity, SelectJobAppliedActivity.class);
        // A MAX_NUM of 1 limits the job screen to one choice. The screen is started with
        // startActivity, not for a result, so no answer returns to this method.
        intent.putExtra("MAX_NUM", 1);
        activity.startActivity(intent);
    }

    /**
     * The options as id (their index) and name.
     */
    private static List<Id8NameVO> options(String[] names) {
        List<Id8NameVO> items = new ArrayList<>();
        // Each option's id is its index as a string. For example, WORK_NATURES gives "0" 实习, "1"
        // 全职 and "2" 兼职. A new list is built every time a picker opens.
        for (int i = 0; i < names.length; i++) {
            Id8NameVO item = new Id8NameVO();
            item.setId(String.valueOf(i));
            item.setName(names[i]);
            items.add(item);
        }
        return items;
    }

    @Override
    public void chooseWorkExperience(View anchor) {
        IdNamePopup popup = new IdNamePopup(activity, options(WORK_EXPERIENCES), anchor);
        popup.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
            @Override
            public void onSelected(Id8NameVO item) {
                // Overwrites any earlier choice. submit later sends this item's name, not its id.
                workExperience = item;
                view.setGzjy(item.getName());
            }
        });
        popup.show();
    }

    @Override
    public void chooseCompanyStatus(View anchor) {
        IdNamePopup popup = new IdNamePopup(activity, options(COMPANY_STATUSES), anchor);
        popup.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
            @Override
            public void onSelected(Id8NameVO item) {
                // For status, submit sends the id rather than the name: 在职 is "0" and 离职 is "1".
                companyStatus = item;
                view.setZzzt(item.getName());
            }
        });
        popup.show();
    }

    @Override
    public void chooseWorkNature(View anchor) {
        IdNamePopup popup = new IdNamePopup(activity, options(WORK_NATURES), anchor);
        popup.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
            @Override
            public void onSelected(Id8NameVO item) {
                // As with work experience, submit sends the name, for example "全职".
                workNature = item;
                view.setGzxz(item.getName());
            }
        });
        popup.show();
    }

    /**
     * The first thing the form still lacks, or null when it is complete.
     */
    private String missing(String title, float[] ratings, String advantage, String shortcoming) {
        // The checks run in a fixed order and stop at the first gap, so only one message shows at
        // a time. With company and job set but no work experience, the answer is 请选择工作经验 even if
        // the title is also empty.
        if (company == null) {
            return "请选择公司";
        }
        if (job == null) {
            return "请选择职位";
        }
        if (workExperience == null) {
            return "请选择工作经验";
        }
        if (companyStatus == null) {
            return "请选择在职状态";
        }
        if (workNature == null) {
            return "请选择工作性质";
        }
        if (StringUtils.isEmpty(title)) {
            return "请填写标题";
        }
        // Any rating of zero or less counts as unrated, so ratings of 3, 4, 0, 5, 5 fail on the
        // third. The suggestion is never checked and may be empty.
        for (float rating : ratings) {
            if (rating <= 0) {
                return "请为公司的每一项打分";
            }
        }
        if (StringUtils.isEmpty(advantage)) {
            return "请填写公司的优点";
        }
        if (StringUtils.isEmpty(shortcoming)) {
            return "请填写公司的不足";
        }
        return null;
    }

    @Override
    public void submit(String title, float promotionSystem, float welfareSalary, float workLifeBalance,
                       float executiveEvaluation, float enterpriseCulture, int ceoOption, int pyOption, int companyOption,
                       String advantage, String shortcoming, String suggestion) {
        // The five ratings go into the array in the order submit receives them, so the loop in
        // missing covers all of them.
        String missing = missing(title, new float[]{promotionSystem, welfareSalary, workLifeBalance, executiveEvaluation,
                enterpriseCulture}, advantage, shortcoming);
        if (missing != null) {
            view.toast(missing);
            return;
        }
        // This line is reached only after missing returned null, so company, job and the three
        // picks are non-null here. Work experience and nature are sent by name and status by id.
        EnterpriseEvaluationApi.submitEnterpriseEvaluation(activity, view, true, company.getId(), job.getId(), title,
                promotionSystem, welfareSalary, workLifeBalance, executiveEvaluation, enterpriseCulture, ceoOption, pyOption,
                companyOption, workExperience.getName(), companyStatus.getId(), workNature.getName(), advantage, shortcoming,
                suggestion, new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> response) {
                        // Only code 200 counts as sent. Any other code goes to
                        // ResponseErrorHandler, and the form stays open.
                        if (response.getCode() == 200) {
                            DbUser user = UserSession.getCurrentUser(activity);
                            // The evaluate flag is saved only when a session user exists. The
                            // event, the toast and finish happen either way.
                            if (user != null) {
                                user.setHasEvaluate(1);
                                UserSession.saveUser(user, "evaluate");
                            }
                            RxBus.getInstance().post("COMPANY_EVALUATE_EVENT", new RxCommentJob(1));
                            view.toast("评价成功");
                            activity.finish();
                        } else {
                            ResponseErrorHandler.handleError(activity, response);
                        }
                    }
                });
    }
}
