/*
 * Holds only the list of package names. It is null until set or parsed, and an empty list names no
 * app at all.
 */
package com.velrania.user.module.sign.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 虚拟定位软件: the package names of the location-faking apps the server knows; signing in is refused
 * while one of them is installed.
 */
public class SignVirtualSoftwareVO implements Serializable {

    private List<String> packageNames;

    public List<String> getPackageNames() {
        return packageNames;
    }

    public void setPackageNames(List<String> packageNames) {
        this.packageNames = packageNames;
    }
}
