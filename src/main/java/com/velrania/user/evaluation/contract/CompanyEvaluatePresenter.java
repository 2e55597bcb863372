/*
 * Single-operation contract for loading the company evaluation shown on a view.
 */
package com.velrania.user.evaluation.contract;

public interface CompanyEvaluatePresenter {
    /**
     * 加载公司评价信息
     */
    void loadCompanyEvaluate();
}
