package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * Adds no methods to BasePresenter; it only names the practice presenter type.
 */
public interface PracticeMsgPresenter extends BasePresenter {

}
