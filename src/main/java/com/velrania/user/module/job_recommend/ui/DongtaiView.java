/*
 * Receives each answered list of posts through updataList, and is cleared by clearList before the
 * presenter starts the list over.
 */
package com.velrania.user.module.job_recommend.ui;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.module.home.entity.BangDiListInfoForTypeVO;

import java.util.List;

/**
 * 实习生活 tab of a company: the students' posts about it.
 */
public interface DongtaiView extends BaseView {

    void updataList(List<BangDiListInfoForTypeVO> list);

    void clearList();
}
