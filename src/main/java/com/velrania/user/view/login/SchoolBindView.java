/*
 * Actions the school step asks of SchoolSelectPresenter. setSelectedSchool must come before
 * submitSchoolBind.
 */
package com.velrania.user.view.login;

import com.dorvabex.bean.Id8NameVO;

public interface SchoolBindView {
    void openSchoolList();

    void submitSchoolBind(String studentName, String studentCode);

    void setSelectedSchool(Id8NameVO school);
}
