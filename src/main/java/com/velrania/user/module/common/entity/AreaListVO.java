/*
 * Body of the area list reply. getAddressList returns the parsed list itself, or null when the
 * reply had none.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaListVO implements Serializable {

    private ArrayList<AreaInfoVO> addressList;

    public ArrayList<AreaInfoVO> getAddressList() {
        return addressList;
    }
}
