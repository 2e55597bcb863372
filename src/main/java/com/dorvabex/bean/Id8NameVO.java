/*
 * The class is Serializable, so an entry can travel in an Intent or Bundle. Nested entries hang
 * off list or obj, and each of those is again an Id8NameVO, so a tree is walked by recursing into
 * whichever of the two the data fills.
 */
package com.dorvabex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An id and its name (a plan, a city, a type, an option ...), and whether it is selected in a list.
 * Some lists come as trees: the entries under one are its list (regions) or obj (help topics).
 * parentName names the group an entry belongs to, data is extra text the server sends with it,
 * isPartner (schools) is 1 for a partner school.
 */
public class Id8NameVO implements Serializable {
    private String id;
    private String name;
    /**
     * Kept on the object itself, so marking an entry selected changes it wherever that same
     * instance is shared.
     */
    private boolean selected;
    private String parentName;
    private String data;
    /**
     * 0 unless the data or setIsPartner sets it; 1 marks a partner school.
     */
    private int isPartner;
    private List<Id8NameVO> list;
    private List<Id8NameVO> obj;

    /**
     * Leaves every field null, false or 0, for code that fills the entry through setters or
     * reflection.
     */
    public Id8NameVO() {
    }

    public Id8NameVO(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getData() {
        return data;
    }

    public int getIsPartner() {
        return isPartner;
    }

    public void setIsPartner(int isPartner) {
        this.isPartner = isPartner;
    }

    public List<Id8NameVO> getList() {
        return list;
    }

    public List<Id8NameVO> getObj() {
        return obj;
    }

    public void setObj(List<Id8NameVO> obj) {
        this.obj = obj;
    }
}
