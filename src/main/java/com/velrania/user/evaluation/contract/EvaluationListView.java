/*
 * Marker contract for a list view of EvaluationVO rows, adding no methods beyond BaseListView.
 */
package com.velrania.user.evaluation.contract;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;

public interface EvaluationListView extends BaseListView<EvaluationVO> {
}
