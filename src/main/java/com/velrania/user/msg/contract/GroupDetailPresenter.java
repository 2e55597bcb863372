/*
 * A single call that loads group details. GroupDetailPresenterImpl reads the group id from the
 * intent.
 */
package com.velrania.user.msg.contract;

public interface GroupDetailPresenter {

    /**
     * 获取数据
     */
    void loadGroupDetail();
}
