/*
 * Screen contract that receives a single JobsIndustryListVO as its list data.
 */
package com.velrania.user.auth.contract;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.common.bean.JobsIndustryListVO;

public interface IndustryListView extends BaseView {

    void setListData(JobsIndustryListVO data);
}
