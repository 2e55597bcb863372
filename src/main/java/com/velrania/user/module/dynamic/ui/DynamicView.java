/*
 * Declares what the dynamic detail screen must offer on top of BaseView: setup, showing the
 * dynamic, showing its comments, ending the comment list and taking a sent comment.
 */
package com.velrania.user.module.dynamic.ui;

import com.velrania.user.base.BaseView;
import com.velrania.user.module.common.entity.CommentDetailVO;
import com.velrania.user.module.dynamic.entity.DynamicDetailVO;

import java.util.List;

/**
 * A dynamic's detail page: the dynamic, its comments, and the comment just sent.
 */
public interface DynamicView extends BaseView {
    void init();

    /**
     * Takes the dynamic to show; the method name is used as it stands.
     */
    void updataDetail(DynamicDetailVO detail);

    void updataCommentList(List<CommentDetailVO> comments);

    /**
     * Every comment is shown.
     */
    void hideFooter();

    /**
     * A comment was sent; null when sending failed.
     */
    void sendCommentSuccess(CommentDetailVO comment);
}
