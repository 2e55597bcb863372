/*
 * Callbacks the help center presenter fires after a load returns code 200; setProblemList gets
 * back the position and category it was asked for, so results can be placed in the right group.
 */
package com.velrania.user.help.view;

import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.bean.Id8NameVO;

import java.util.List;

public interface HelpCenterView extends BaseView {
    /**
     * 设置常见问题列表
     *
     * @param commonProblemList
     */
    void setCommonProblemList(List<Id8NameVO> commonProblemList);

    /**
     * 设置问题分类列表
     *
     * @param problemTypeList
     */
    void setProblemTypeList(List<Id8NameVO> problemTypeList);

    /**
     * 设置反馈未读数
     */
    void setFeedbackUnreadInfo(Integer infoSize);

    /**
     * 设置问题列表
     *
     * @param problemList
     */
    void setProblemList(int position, Id8NameVO problemType, List<Id8NameVO> problemList);
}
