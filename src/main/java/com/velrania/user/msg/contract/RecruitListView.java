/*
 * BaseListView of RecruitVO items that can also switch its selected tab by an int type.
 */
package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.msg.entity.RecruitVO;

public interface RecruitListView extends BaseListView<RecruitVO> {
    /**选择tab
     * @param type
     */
    void selectTab(int type);
}
