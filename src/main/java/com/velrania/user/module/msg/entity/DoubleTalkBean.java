/*
 * A read-only name and status pair; there are only getters, so nothing here changes either value.
 */
package com.velrania.user.module.msg.entity;

import java.io.Serializable;

public class DoubleTalkBean implements Serializable {

    private String name;
    private String obj;//0-未开始 2-已结束

    public String getName() {
        return name;
    }

    public String getObj() {
        return obj;
    }
}
