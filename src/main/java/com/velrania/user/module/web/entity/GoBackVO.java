/*
 * Serializable holder of one int flag, refresh, read through a getter only.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class GoBackVO implements Serializable {

    private int refresh;//1-返回后刷新页面

    public int getRefresh() {
        return refresh;
    }
}
