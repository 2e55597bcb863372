package com.velrania.user.insurance.contract;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * Its paging methods come through BasePresenter, so no methods are declared here.
 */
public interface InsOrderDatePresenter extends BasePresenter {
}
