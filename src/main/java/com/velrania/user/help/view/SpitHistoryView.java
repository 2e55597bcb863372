/*
 * View for the history list; setHistory receives a loaded list, and upDataList is called after an
 * item's useful flag is changed in place.
 */
package com.velrania.user.help.view;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.help_center.entity.SpitHistoryVO;

import java.util.List;

public interface SpitHistoryView extends BaseView {
    /**
     * 设置吐槽列表
     *
     * @param list
     */
    void setHistory(List<SpitHistoryVO> list);

    /**
     * 刷新数据
     */
    void upDataList();
}
