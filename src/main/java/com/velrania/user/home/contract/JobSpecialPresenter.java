/*
 * List presenter that also loads the detail record for the current job.
 */
package com.velrania.user.home.contract;

import com.dorvabex.base.mvp.BaseListPresenter;

public interface JobSpecialPresenter extends BaseListPresenter {

    void loadJobSpecialDetail();

}
