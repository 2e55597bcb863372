/*
 * Serializable wrapper for one row of a post page: type picks whether the row holds the post
 * itself or a reply comment. Each row sets the matching object; type reads 0, matching neither
 * constant, until it is set.
 */
package com.velrania.user.module.dynamic.entity;

import com.velrania.user.module.common.entity.CommentDetailVO;

import java.io.Serializable;

public class DynamicVO implements Serializable {

    /**
     * Values for type: 1 means dynamicDetailVO is used, 2 means replyComment is used.
     */
    public static final int TYPE_DT_DETAIL = 1;
    public static final int TYPE_DT_COMMENT = 2;

    private int type;

    private DynamicDetailVO dynamicDetailVO;

    private CommentDetailVO replyComment;


    public DynamicDetailVO getDynamicDetailVO() {
        return dynamicDetailVO;
    }

    public void setDynamicDetailVO(DynamicDetailVO dynamicDetailVO) {
        this.dynamicDetailVO = dynamicDetailVO;
    }

    public CommentDetailVO getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(CommentDetailVO replyComment) {
        this.replyComment = replyComment;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
