/*
 * Holds the full position list grouped by industry id, along with the version stamp that tells
 * whether a cached copy is current.
 */
package com.velrania.user.module.resume.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 全部岗位，按所属行业（二级行业 id）分组；verify 为列表的版本号
 */
public class PositonListVO implements Serializable {

    private String verify;
    private HashMap<String, List<Id8NameVO>> list;

    public String getVerify() {
        return verify;
    }

    public HashMap<String, List<Id8NameVO>> getList() {
        return list;
    }
}
