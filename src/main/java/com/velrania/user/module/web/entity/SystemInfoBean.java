/*
 * Serializable snapshot of client details: operating system name and version, app version, device
 * token, maker and model, network type, client IP, country, province and city, user ID and name,
 * and the status bar height. Each value is only stored and returned by plain accessors with no
 * checks or conversion.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class SystemInfoBean implements Serializable {

    /**
     * The only field with a preset value; all other strings start null and statusHeight starts at
     * 0 until their setters are called.
     */
    private String system = "Android";//系统名称

    private String systemVersion;//系统版本号

    private String appVersion;//APP版本号

    private String deviceToken;//设备标识

    private String device;//设备制造商

    private String deviceModel;//设备型号

    private String netType;//网络类型

    private String clientIP;//客户端IP

    private String country;//国家

    private String province;//省 / 直辖市

    private String city;//市

    private String userId;//用户ID

    private String userName;//用户姓名

    /**
     * Held as a plain int; the unit is not fixed here, so readers must use whatever the caller
     * stored.
     */
    private int statusHeight;//状态栏高度

    public String getAppVersion() {
        return appVersion;
    }

    public String getCity() {
        return city;
    }

    public String getClientIP() {
        return clientIP;
    }

    public String getCountry() {
        return country;
    }

    public String getDevice() {
        return device;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getNetType() {
        return netType;
    }

    public String getProvince() {
        return province;
    }

    public int getStatusHeight() {
        return statusHeight;
    }

    public String getSystem() {
        return system;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Stored without a range check, so zero or negative values pass through unchanged.
     */
    public void setStatusHeight(int statusHeight) {
        this.statusHeight = statusHeight;
    }

    /**
     * Replaces the Android default; passing null makes getSystem return null afterwards.
     */
    public void setSystem(String system) {
        this.system = system;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
