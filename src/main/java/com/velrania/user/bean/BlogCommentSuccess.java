package com.velrania.user.bean;

import java.io.Serializable;

/**
 * Wraps the comment to display after a blog post is commented on; it stays null until set.
 */
public class BlogCommentSuccess implements Serializable {
    private BangDiListBlogComment comment;//	Obj	如果评论博文需要展示数据

    public BangDiListBlogComment getComment() {
        return comment;
    }

    public void setComment(BangDiListBlogComment comment) {
        this.comment = comment;
    }
}
