/*
 * Holds a help-centre question, its HTML answer and a share link; it has no setters, so other code
 * can only read these values.
 */
package com.velrania.user.module.help_center.entity;

import java.io.Serializable;

public class ProblemDetailVO implements Serializable {

    private String name;//问题
    private String obj;//解答（html）
    private String shareLink;

    public String getName() {
        return name;
    }

    public String getObj() {
        return obj;
    }

    public String getShareLink() {
        return shareLink;
    }
}
