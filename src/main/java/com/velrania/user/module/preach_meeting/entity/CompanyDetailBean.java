/*
 * Serializable holder for a company's details: name, description, logo URL, address, location,
 * industry, nature and scale names, plus two string lists. It carries no logic, and each field is
 * read and written only through its getter and setter. The lists are stored and returned as given,
 * so callers share the same list objects.
 */
package com.velrania.user.module.preach_meeting.entity;

import java.io.Serializable;
import java.util.List;

public class CompanyDetailBean implements Serializable {

    private String address;
    private String entDesc;
    private String entName;
    private String industryName;
    private String location;
    private String logoUrl;
    private String natureName;
    private String scaleName;
    /**
     * Stored by reference with no copy and no empty default, so callers must handle null before
     * iterating.
     */
    private List<String> industrys;
    /**
     * Like industrys, returned exactly as it was set, and null if it was never assigned.
     */
    private List<String> impress;

    public String getAddress() {
        return address;
    }

    public String getEntDesc() {
        return entDesc;
    }

    public String getEntName() {
        return entName;
    }

    public List<String> getImpress() {
        return impress;
    }

    public String getIndustryName() {
        return industryName;
    }

    public List<String> getIndustrys() {
        return industrys;
    }

    public String getLocation() {
        return location;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getNatureName() {
        return natureName;
    }

    public String getScaleName() {
        return scaleName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEntDesc(String entDesc) {
        this.entDesc = entDesc;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setImpress(List<String> impress) {
        this.impress = impress;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public void setIndustrys(List<String> industrys) {
        this.industrys = industrys;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setNatureName(String natureName) {
        this.natureName = natureName;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }
}
