/*
 * View that receives one EvaluationDetailVO once EvaluationPresenterImpl loads it successfully.
 */
package com.velrania.user.home.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.home.entity.EvaluationDetailVO;

public interface EvaluationDetailView extends BaseView {

    void setEvaluationDetail(EvaluationDetailVO data);

}
