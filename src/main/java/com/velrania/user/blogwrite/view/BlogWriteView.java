/*
 * Callbacks the presenter uses to push upload results, loaded content, default plan data, the
 * visibility choice and exit state to the writing screen.
 */
package com.velrania.user.blogwrite.view;

import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.blog_write.entity.BlogDefaultPlanBean;
import com.velrania.user.module.blog_write.entity.BlogEditContentVO;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;

public interface BlogWriteView extends BaseView {
    /**
     * Receives the upload result JSON string.
     */
    void setPicPath(String path);

    void setEditContent(BlogEditContentVO content);

    void setDefaultPlan(DbBlogDraftInfoV2VO planInfo);

    /**
     * Set to true just before the presenter finishes the activity after publishing or a confirmed
     * exit.
     */
    void setBack(boolean back);

    void setNoDefaultPlan(BlogDefaultPlanBean planBean);

    void setPower(Id8NameVO power);

    @Override
    void showNetError();
}
