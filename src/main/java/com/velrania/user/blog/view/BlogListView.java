/*
 * Adds the calls the presenter makes around its filter popups: showState and showPlan before
 * opening, and setState and setPlan with the selection after dismissal.
 */
package com.velrania.user.blog.view;

import com.dorvabex.base.mvp.BaseListView;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.blog.entity.MarkingInfoVO;

public interface BlogListView extends BaseListView<MarkingInfoVO> {
    void showState();
    void setState(boolean isSelected, Id8NameVO state);
    void showPlan();
    void setPlan(boolean isSelected, Id8NameVO plan);
}
