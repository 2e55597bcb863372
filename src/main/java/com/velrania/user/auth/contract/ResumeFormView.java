/*
 * Contract for a resume form screen with no BaseView parent, so it declares its own loading and
 * error hooks. It also has a save-success hook, validity and save-enabled state, setters for
 * education and job type values or lists, and click handlers that receive the tapped View.
 */
package com.velrania.user.auth.contract;

import android.view.View;

import com.dorvabex.bean.Id8NameVO;

import java.util.List;

public interface ResumeFormView {

    void showLoading();

    void onBackPressed();

    /**
     * isValid is the only member that returns a value, and all the others are void.
     */
    boolean isValid();

    void hideLoading();

    void showError();

    void onSaveSuccess();

    void clearForm();

    void setEducation(Id8NameVO id8NameVO);

    void setJobType(Id8NameVO id8NameVO);

    void setEducation2(Id8NameVO id8NameVO);

    void setEducationList(List<Id8NameVO> id8NameVOList);

    void setJobTypeList(List<Id8NameVO> id8NameVOList);

    void setResumeOpenList(List<Id8NameVO> id8NameVOList);

    void onClickEducation(View view);

    void onClickJobType(View view);

    void setSummary(String summary);

    void onClickCity(View view);

    void onClickBirthday(View view);

    void onClickOpenStyle(View view);

    void setSaveEnabled(boolean isEnabled);
}
