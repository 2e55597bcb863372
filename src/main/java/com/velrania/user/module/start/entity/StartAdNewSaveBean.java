/*
 * Pairs a list of StartAdNewBean entries with a count of cycles for the day. adList is null until
 * set, and the setter keeps the caller's list itself rather than a copy.
 */
package com.velrania.user.module.start.entity;

import java.io.Serializable;
import java.util.List;

public class StartAdNewSaveBean implements Serializable {

    private List<StartAdNewBean> adList;
    private int toDayCycleNum;

    public List<StartAdNewBean> getAdList() {
        return adList;
    }

    public void setAdList(List<StartAdNewBean> adList) {
        this.adList = adList;
    }

    public int getToDayCycleNum() {
        return toDayCycleNum;
    }

    public void setToDayCycleNum(int toDayCycleNum) {
        this.toDayCycleNum = toDayCycleNum;
    }
}
