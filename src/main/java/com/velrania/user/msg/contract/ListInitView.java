package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BaseView;

/**
 * 列表 - 初始化接口
 */
public interface ListInitView extends BaseView {

    /**
     * 初始化列表
     */
    void init();
}
