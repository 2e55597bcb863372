/*
 * Presenter whose only call refreshes the message counts.
 */
package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BasePresenter;

public interface SystemMsgCountPresenter extends BasePresenter {
    /**
     * 刷新消息统计
     */
    void refreshCount();
}
