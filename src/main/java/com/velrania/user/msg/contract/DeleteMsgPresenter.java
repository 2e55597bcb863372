package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * 删除消息接口
 */
public interface DeleteMsgPresenter extends BasePresenter {

    /**
     * activity进行删除消息回调
     * @param clear
     * @param add
     */
    void onDeleteResult(boolean clear, String add);

    /**
     * Takes no arguments, unlike onDeleteResult, which receives a clear flag and a string.
     */
    void clear();
}
