/*
 * Actions of the post library screen: paging through the student's posts, remembering a pick and
 * confirming it in choice mode, adding a new post, and opening one to view.
 */
package com.velrania.user.module.reg.presenter;

import com.dorvabex.base.mvp.BasePresenter;
import com.velrania.user.module.reg.entity.PostVO;

/**
 * 岗位库 (TYPE 1) / 选择岗位 (TYPE 2): the student's posts, page by page.
 */
public interface PostListPresenter extends BasePresenter {

    void firstLoad(boolean showLoading);

    void refresh(boolean showLoading);

    void loadMore();

    /**
     * TYPE 2: applies with the post picked.
     */
    void confirm();

    /**
     * 新增岗位
     */
    void addPost();

    /**
     * TYPE 1: shows the post.
     */
    void onPostClick(PostVO post);

    /**
     * TYPE 2: the post picked.
     */
    void selectPost(PostVO post);
}
