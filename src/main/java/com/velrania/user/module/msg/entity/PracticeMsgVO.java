/*
 * A practice reminder message: id, title, content, edit time and reminder type, the ids of related
 * data and a plan, and two nested objects, a talk (DoubleTalkBean) and a blog task. It has only
 * getters, so its values are fixed once filled. Either nested object may be null, since nothing
 * here sets a default.
 */
package com.velrania.user.module.msg.entity;

import com.velrania.user.module.blog_write.entity.BlogSplanV2VO;
import java.io.Serializable;

public class PracticeMsgVO implements Serializable {

    private String id;
    private String title;
    private String content;
    private String editTime;
    private String remindType;
    private String dataId;
    private String planId;
    private DoubleTalkBean talkDTO;
    private BlogSplanV2VO blogTaskDTO;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getEditTime() {
        return editTime;
    }

    public String getRemindType() {
        return remindType;
    }

    public String getDataId() {
        return dataId;
    }

    public String getPlanId() {
        return planId;
    }

    public DoubleTalkBean getTalkDTO() {
        return talkDTO;
    }

    public BlogSplanV2VO getBlogTaskDTO() {
        return blogTaskDTO;
    }
}
