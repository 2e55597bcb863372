/*
 * Describes one blog notification: an int type code picks among comment replied, post liked or
 * post commented, with the post and the related comment carried alongside.
 */
package com.velrania.user.bean;

import com.velrania.user.db.bean.DbBlog;

import java.io.Serializable;

public class Blog implements Serializable {
    /**
     * Starts at 0, which is none of the three listed codes.
     */
    private int type;//	Int	【1-评论被回复 2-博客点赞 3-博客被评论】
    private DbBlog blog;//		Obj	博文对象
    private BangDiListBlogComment comment;//	Obj	回复的评论/被评论的评论（同列表中评论样式）

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DbBlog getBlog() {
        return blog;
    }

    public void setBlog(DbBlog blog) {
        this.blog = blog;
    }

    public BangDiListBlogComment getComment() {
        return comment;
    }

    public void setComment(BangDiListBlogComment comment) {
        this.comment = comment;
    }
}
