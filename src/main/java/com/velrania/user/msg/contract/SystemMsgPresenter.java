package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * Adds nothing to BasePresenter; it only names the system message presenter type.
 */
public interface SystemMsgPresenter extends BasePresenter {
}
