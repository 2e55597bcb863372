/*
 * List view of JobVO that also receives the JobSpecialVO detail record.
 */
package com.velrania.user.home.contract;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.home.entity.JobSpecialVO;
import com.velrania.user.module.home.entity.JobVO;

public interface JobSpecialView extends BaseListView<JobVO> {

    void setJobSpecialDetail(JobSpecialVO data);
}
