/*
 * Screen contract that takes two school lists: SchoolInfoVO entries, and the SchoolSearchPYBean
 * entries that SchoolSearchRequest decodes.
 */
package com.velrania.user.auth.contract;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.module.auth.entity.SchoolSearchPYBean;
import com.velrania.user.module.common.entity.SchoolInfoVO;

import java.util.List;

public interface SchoolListView extends BaseView {

    void setSchoolInfoList(List<SchoolInfoVO> openList);

    void setSchoolSearchList(List<SchoolSearchPYBean> closedList);
}
