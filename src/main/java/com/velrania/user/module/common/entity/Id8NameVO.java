package com.velrania.user.module.common.entity;

import java.io.Serializable;

/**
 * An id and a name, as most pick lists of the server come. parentName is the name of the group
 * the entry belongs to, and selected marks it in multi-select lists; both stay unset until given.
 */
public class Id8NameVO implements Serializable {

    private String id;
    private String name;
    private String parentName;
    private boolean selected;

    public Id8NameVO() {
    }

    public Id8NameVO(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
