/*
 * Wraps either a blog detail or a comment detail, and type tells which one applies: TYPE_DETAIL or
 * TYPE_COMMENT. The int type defaults to 0, which matches neither constant until setType is
 * called.
 */
package com.velrania.user.module.blog.entity;

import com.velrania.user.module.common.entity.CommentDetailVO;

import java.io.Serializable;

public class BlogVO implements Serializable {
    public static final int TYPE_DETAIL = 1; // 日志详情
    public static final int TYPE_COMMENT = 2; // 评论详情

    private BlogDetailVO   blog;
    private CommentDetailVO comment;
    private int             type;

    public BlogDetailVO getBlog() {
        return blog;
    }

    public CommentDetailVO getComment() {
        return comment;
    }

    public int getType() {
        return type;
    }

    public void setBlog(BlogDetailVO blog) {
        this.blog = blog;
    }

    public void setComment(CommentDetailVO comment) {
        this.comment = comment;
    }

    public void setType(int type) {
        this.type = type;
    }
}
