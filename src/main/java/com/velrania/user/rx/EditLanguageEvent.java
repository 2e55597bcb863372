/*
 * Pairs an int event type with one ResumeDetailVO.Language entry. Codes 1 to 3 are declared, and
 * only the type passes through the constructor.
 */
package com.velrania.user.rx;

import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.io.Serializable;

/**
 * Rxbus ==> 语言能力数据修改
 */

public class EditLanguageEvent implements Serializable{
    public static final int EVENT_LANGUAGE_DATA_CHANGE = 1; // 语言能力数据发生改变
    public static final int EVENT_LANGUAGE_DATA_ADD = 2; // 添加语言能力数据
    public static final int EVENT_LANGUAGE_DATA_DELETE = 3; // 删除语言能力数据

    /**
     * Null after construction and filled only by setLanguage. The stored reference is the caller's
     * object, not a copy.
     */
    private ResumeDetailVO.Language language;
    private int event_type;

    public EditLanguageEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public ResumeDetailVO.Language getLanguage() {
        return language;
    }

    public void setLanguage(ResumeDetailVO.Language language) {
        this.language = language;
    }
}
