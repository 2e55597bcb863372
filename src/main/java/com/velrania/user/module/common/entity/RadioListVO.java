/*
 * Pairs a list of options with the index of the chosen one, which starts at 0, so the first option
 * counts as selected by default.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RadioListVO implements Serializable {

    private ArrayList<RadioInfoVO> radioInfoVOS;

    /**
     * Not checked against the list size, so reading radioInfoVOS.get(selectPos) needs the index
     * kept in range, including when the list is empty.
     */
    private int selectPos = 0; //被选中的item下标

    public ArrayList<RadioInfoVO> getRadioInfoVOS() {
        return radioInfoVOS;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setRadioInfoVOS(ArrayList<RadioInfoVO> radioInfoVOS) {
        this.radioInfoVOS = radioInfoVOS;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
