/*
 * Holds a list of RadioInfoVO options and the index of the selected one. The index starts at 0,
 * and the list is null until set.
 */
package com.velrania.user.bean;

import com.velrania.user.module.common.entity.RadioInfoVO;

import java.io.Serializable;
import java.util.ArrayList;

public class RadioList implements Serializable {
   private ArrayList<RadioInfoVO> radioInfos;
   /**
    * selectPos is never checked against radioInfos. With a null or empty list,
    * radioInfos.get(selectPos) fails even at the default 0, and setSelectPos accepts any int,
    * including -1 or one past the end.
    */
   private int selectPos = 0;

    public ArrayList<RadioInfoVO> getRadioInfos() {
        return radioInfos;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public void setRadioInfos(ArrayList<RadioInfoVO> radioInfos) {
        this.radioInfos = radioInfos;
    }
}
