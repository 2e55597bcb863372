package com.velrania.user.msg.contract;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.weight.flycotablayout.CommonTabLayout;

/**
 * In MsgTabPresenterImpl, both getters return id "0" entries until the user picks a filter.
 */
public interface MsgTabView {

    /**
     * 显示筛选 - 问答
     *
     * @param view
     */
    void showQaTabs(CommonTabLayout view);

    /**
     * 显示筛选 - 邦地
     *
     * @param view
     */
    void showBangdiTabs(CommonTabLayout view);

    /**
     * 获取当前问答筛选
     */
    Id8NameVO getQaFilter();

    /**
     * 获取当前邦地筛选
     */
    Id8NameVO getBangdiFilter();
}
