/*
 * Screen contract that both fills and reads back resume details. It receives a whole
 * ResumeDetailVO or single field values, and it returns the birthday, mobile and email as strings.
 */
package com.velrania.user.auth.contract;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

public interface ResumeInfoView extends BaseView {

    void setAuthResumeInfo(ResumeDetailVO result);

    String getBirthday();

    void setBirthday(String birthday);

    String getMobileNumber();

    String getEmailNumber();

    void setCity(String city);

    void setEducation(Id8NameVO id8NameVO);

    void setJobType(Id8NameVO id8NameVO);

    void setResumeOpenStyle(Id8NameVO id8NameVO);

}
