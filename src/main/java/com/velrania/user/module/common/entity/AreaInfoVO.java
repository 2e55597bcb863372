/*
 * One entry of AreaListVO: an address id and its name. There are no setters, so both are filled
 * only by parsing.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;

public class AreaInfoVO implements Serializable {

    private String addressId;
    private String addressName;

    public String getAddressId() {
        return addressId;
    }

    public String getAddressName() {
        return addressName;
    }
}
