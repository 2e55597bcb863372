/*
 * View that receives one problem's detail after a successful load, plus BaseView behavior.
 */
package com.velrania.user.help.view;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.help_center.entity.ProblemDetailVO;

public interface ProblemDetailView extends BaseView {
    /**
     * 设置详情内容
     */
    void setDetail(ProblemDetailVO problemVO);
}
