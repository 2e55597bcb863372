/*
 * Contract between the evaluation form and its presenter. The setters take a company and a job
 * picked on other screens, the choose methods open pickers (three of them anchored to a view), and
 * submit takes the whole form, including five float ratings and three int options.
 */
package com.velrania.user.module.job_recommend.presenter;

import android.view.View;

import com.dorvabex.bean.Id8NameVO;

/**
 * 评价企业: the company and job chosen, the pickers of the form and its sending.
 */
public interface CommentJobPresenter {

    void setCompany(Id8NameVO company);

    void setJob(Id8NameVO job);

    void chooseCompany();

    void chooseJob();

    void chooseWorkExperience(View anchor);

    void chooseCompanyStatus(View anchor);

    void chooseWorkNature(View anchor);

    void submit(String title, float promotionSystem, float welfareSalary, float workLifeBalance,
                float executiveEvaluation, float enterpriseCulture, int ceoOption, int pyOption, int companyOption,
                String advantage, String shortcoming, String suggestion);
}
