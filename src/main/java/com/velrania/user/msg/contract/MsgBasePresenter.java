package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * Adds no methods to BasePresenter; it exists only as a named type.
 */
public interface MsgBasePresenter extends BasePresenter {
}
