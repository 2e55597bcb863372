/*
 * A plain bean that the reasons request parses into through Gson; a field missing from the reply
 * stays null.
 */
package com.velrania.user.module.report.entity;

import java.io.Serializable;

/**
 * A reason a user may give for a report: what it reads (name) and what is sent (value).
 */
public class ReportOptions implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
