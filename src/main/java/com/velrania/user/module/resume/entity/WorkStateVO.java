/*
 * A plain holder for one step of an application's progress. MyWorkStatePresenter builds these and
 * hands them to the view as a list in time order.
 */
package com.velrania.user.module.resume.entity;

import java.io.Serializable;

/**
 * 投递进度中的一步：状态名与时间
 */
public class WorkStateVO implements Serializable {

    private String name;
    private String editTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }
}
