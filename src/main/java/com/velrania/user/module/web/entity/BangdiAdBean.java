/*
 * Serializable holder pairing an int type tag with an ad detail object and a comment object, where
 * the two constants supply the tag values; all three fields are set and read only through plain
 * accessors.
 */
package com.velrania.user.module.web.entity;

import com.velrania.user.module.common.entity.CommentDetailVO;

import java.io.Serializable;

public class BangdiAdBean implements Serializable {

    public static final int TYPE_AD_DETAIL = 1;
    public static final int TYPE_AD_COMMENT = 2;

    /**
     * Starts at 0, which matches neither constant until setType is called, and nothing here ties
     * the tag to which of the other two fields is filled.
     */
    private int type;
    private WebBdAdDetail detail;
    private CommentDetailVO comment;

    public CommentDetailVO getComment() {
        return comment;
    }

    public WebBdAdDetail getDetail() {
        return detail;
    }

    public int getType() {
        return type;
    }

    public void setComment(CommentDetailVO comment) {
        this.comment = comment;
    }

    public void setDetail(WebBdAdDetail detail) {
        this.detail = detail;
    }

    public void setType(int type) {
        this.type = type;
    }
}
