/*
 * Keeps two resume flags in a serializable bean; both are primitives, so an unset bean reports
 * false for each.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

public class CheckResumeVO implements Serializable{
    private boolean complete; // 个人简历填写是否完成
    private boolean hasDoc; // 是否有附件简历

    public boolean isComplete() {
        return complete;
    }

    public boolean isHasDoc() {
        return hasDoc;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setHasDoc(boolean hasDoc) {
        this.hasDoc = hasDoc;
    }
}
