/*
 * A Serializable holder filled through setters. app and operatingSystem have fixed defaults and no
 * setters, so every instance reports the same values for them. Every other field stays null until
 * set, and the screen sizes stay 0.
 */
package com.velrania.user.module.buried_data.entity;

import java.io.Serializable;

/**
 * What every buried-data report carries about the app and the device: app type and version,
 * device, system, screen, channel, and the place of the last location fix.
 */
public class BDPCommonVO implements Serializable {

    /** App type: the student app, the client type 2 that every request also carries. */
    private String app = "2";
    /**
     * appVersion, device, deviceModel and operatingSystemVersion have no defaults and remain null
     * unless the caller sets them before the report goes out.
     */
    private String appVersion;
    private String device;
    private String deviceModel;
    /**
     * Fixed, with no setter, so every report names the same system.
     */
    private String operatingSystem = "android";
    private String operatingSystemVersion;
    /**
     * Width and height are stored in whatever unit the caller passes; nothing here converts them.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * channel stays null unless it is set.
     */
    private String channel;
    /**
     * country, province and city stay null when no location has been set.
     */
    private String country;
    private String province;
    private String city;

    public String getApp() {
        return app;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public String getOperatingSystemVersion() {
        return operatingSystemVersion;
    }

    public void setOperatingSystemVersion(String operatingSystemVersion) {
        this.operatingSystemVersion = operatingSystemVersion;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
