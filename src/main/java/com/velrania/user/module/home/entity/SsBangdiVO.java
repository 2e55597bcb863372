/*
 * Holds one filter group's title, its options as Id8NameVO items, and whether the group is
 * expanded.
 */
package com.velrania.user.module.home.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One group of filter options of the home lists (IndexOption): its title and its tags. zhangKai
 * is the group's expanded state in the option list.
 */
public class SsBangdiVO implements Serializable {

    private String name;
    private List<Id8NameVO> list;
    /**
     * false by default, so a new group starts collapsed.
     */
    private boolean zhangKai;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A group without options reads as an empty list.
     */
    public List<Id8NameVO> getList() {
        // The empty list is created once and stored, so items added to the returned list stay in
        // the group; after setList(null), the next call makes a fresh list.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<Id8NameVO> list) {
        this.list = list;
    }

    public boolean isZhangKai() {
        return zhangKai;
    }

    public void setZhangKai(boolean zhangKai) {
        this.zhangKai = zhangKai;
    }
}
