package com.velrania.user.module.reg.ui;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.reg.entity.PostVO;

/**
 * 岗位库 / 选择岗位: the student's posts.
 */
public interface PostListView extends BaseListView<PostVO> {
}
