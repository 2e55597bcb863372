/*
 * Serializable holder for an H5 version string, a path, an update flag and an update count,
 * exposed through plain getters and setters with no checks; unset fields keep the Java defaults of
 * null, false and 0.
 */
package com.velrania.user.common.bean;

import java.io.Serializable;

public class H5HotBean implements Serializable {

    private String h5Version;
    private String path;
    private boolean updateFlag;
    private int updateTimes;

    public String getH5Version() {
        return h5Version;
    }

    public String getPath() {
        return path;
    }

    public int getUpdateTimes() {
        return updateTimes;
    }

    public boolean isUpdateFlag() {
        return updateFlag;
    }

    public void setH5Version(String h5Version) {
        this.h5Version = h5Version;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    public void setUpdateTimes(int updateTimes) {
        this.updateTimes = updateTimes;
    }
}
