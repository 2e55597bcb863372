/*
 * Holds one row of the nearby list returned by NearbyApi, with plain getters and setters and no
 * logic.
 */
package com.velrania.user.module.nearby.entity;

import java.io.Serializable;

/**
 * A user near the current location: type 1 same major, 2 schoolmate, 3 same industry; distance as text.
 */
public class NearbyInfoVO implements Serializable {

    private String uid;
    private String name;
    private String userImgUrl;
    private String schoolName;
    /**
     * A category code. The values listed on the class are the only ones named, and an unset field
     * reads 0.
     */
    private int type;
    /**
     * Kept as a String, so the distance is shown as received, with no unit conversion and no
     * sorting by number.
     */
    private String distance;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

}
