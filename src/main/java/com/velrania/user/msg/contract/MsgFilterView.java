/*
 * Receives filter events from MsgTabPresenterImpl. Any popup selection reports both current
 * filters, and every popup open or close is forwarded here.
 */
package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.bean.Id8NameVO;

public interface MsgFilterView extends BaseView {

    /**
     * 筛选改变回调
     *
     * @param bangdiFilter
     * @param qaFilter
     */
    void onFilterChanged(Id8NameVO bangdiFilter, Id8NameVO qaFilter);

    /**
     * 筛选页面打开事件
     */
    void onFilterOpen();

    /**
     * 筛选页面关闭事件
     */
    void onFilterDismiss();
}
