package com.velrania.user.module.practice_progress.ui;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.practice_progress.entity.PraciceVO;

/**
 * The practice project list: rows are appended by updataList; a refresh clears them first.
 */
public interface PraciceListView extends BaseListView<PraciceVO> {
}
