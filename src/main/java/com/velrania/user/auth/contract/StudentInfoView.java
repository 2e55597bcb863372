/*
 * Screen contract for student details. It returns the entered name, the number and an
 * AuthInfoBean, and it takes Id8NameVO values for year, department, major and class, plus a result
 * string.
 */
package com.velrania.user.auth.contract;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.auth.entity.AuthInfoBean;

public interface StudentInfoView extends BaseView {

    void toAuthSuccess();

    void setAuthStudentResult(String result);

    String getStudentName();

    String getStudentNum();

    void setYearData(Id8NameVO id8NameVO);

    void setDepartmentData(Id8NameVO id8NameVO);

    void setMajorData(Id8NameVO id8NameVO);

    void setClassData(Id8NameVO id8NameVO);

    AuthInfoBean getAuthInfo();
}
