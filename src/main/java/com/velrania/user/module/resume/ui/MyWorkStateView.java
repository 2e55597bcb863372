/*
 * Extends BaseView, so whatever drives this screen also gets that base contract. updataUi takes
 * the whole step list at once, not single steps.
 */
package com.velrania.user.module.resume.ui;

import com.velrania.user.base.BaseView;
import com.velrania.user.module.resume.entity.PostJobInfoVO;
import com.velrania.user.module.resume.entity.WorkStateVO;

import java.util.List;

/**
 * 投递进度页：先以投递的岗位初始化，再显示进度的各步
 */
public interface MyWorkStateView extends BaseView {

    void init(PostJobInfoVO postJobInfoVO);

    void updataUi(List<WorkStateVO> vos);
}
