/*
 * Event object that carries an int what code, handed to XybRxBean, plus the blog data that the
 * event needs. Each constructor fills only the fields for one kind of event and leaves the rest at
 * null, false or 0. A receiver should therefore read only the getters that match the code it
 * received. The setters let a sender fill more fields after construction.
 */
package com.velrania.user.base.rx;

import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.base.bean.XybRxBean;
import com.velrania.user.module.blog_write.entity.BlogSplanDateV2VO;
import com.velrania.user.module.blog_write.entity.BlogSplanV2VO;

import java.util.List;

public class RxBlog extends XybRxBean {

    private String blogId;
    private boolean isDz;
    private int likeCount;
    private int commentCount;
    private List<Id8NameVO> selectedDatas;
    private String startDate;
    private String endDate;
    private BlogSplanV2VO blogSplanV2VO;
    private BlogSplanDateV2VO blogSplanDateV2VO;

    public RxBlog(int what) {
        super(what);
    }

    public RxBlog(int what, String blogId) {
        super(what);
        this.blogId = blogId;
    }

    /**
     * Carries a new comment count for blogId. isDz and likeCount stay at false and 0.
     */
    public RxBlog(int what, String blogId, int commentCount) {
        super(what);
        this.blogId = blogId;
        this.commentCount = commentCount;
    }

    /**
     * Carries isDz together with likeCount for blogId. commentCount stays 0, so a receiver of this
     * event should not read it as a real count.
     */
    public RxBlog(int what, String blogId, boolean isDz, int likeCount) {
        super(what);
        this.blogId = blogId;
        this.isDz = isDz;
        this.likeCount = likeCount;
    }

    /**
     * The selection list is stored by reference, not copied, so later changes by the sender are
     * visible to the receiver.
     */
    public RxBlog(int what, List<Id8NameVO> selectedDatas) {
        super(what);
        this.selectedDatas = selectedDatas;
    }

    /**
     * Note the argument order: the date object comes before the plan object, the reverse of the
     * field order.
     */
    public RxBlog(int what, BlogSplanDateV2VO blogSplanDateV2VO, BlogSplanV2VO blogSplanV2VO) {
        super(what);
        this.blogSplanDateV2VO = blogSplanDateV2VO;
        this.blogSplanV2VO = blogSplanV2VO;
    }

    /**
     * Carries a date range as strings in whatever format the sender uses. Nothing here parses or
     * compares them.
     */
    public RxBlog(int what, String startDate, String endDate) {
        super(what);
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getBlogId() {
        return blogId;
    }

    public BlogSplanDateV2VO getBlogSplanDateV2VO() {
        return blogSplanDateV2VO;
    }

    public BlogSplanV2VO getBlogSplanV2VO() {
        return blogSplanV2VO;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public List<Id8NameVO> getSelectedDatas() {
        return selectedDatas;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isDz() {
        return isDz;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public void setBlogSplanDateV2VO(BlogSplanDateV2VO blogSplanDateV2VO) {
        this.blogSplanDateV2VO = blogSplanDateV2VO;
    }

    public void setBlogSplanV2VO(BlogSplanV2VO blogSplanV2VO) {
        this.blogSplanV2VO = blogSplanV2VO;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDz(boolean dz) {
        isDz = dz;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setSelectedDatas(List<Id8NameVO> selectedDatas) {
        this.selectedDatas = selectedDatas;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
