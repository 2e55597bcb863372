package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RadioList implements Serializable {
   private ArrayList<RadioInfo> radioInfos;
   /**
    * Starts at the first entry. setSelectPos does no range check against radioInfos, which may
    * also still be null.
    */
   private int selectPos = 0;

    public ArrayList<RadioInfo> getRadioInfos() {
        return radioInfos;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public void setRadioInfos(ArrayList<RadioInfo> radioInfos) {
        this.radioInfos = radioInfos;
    }
}
