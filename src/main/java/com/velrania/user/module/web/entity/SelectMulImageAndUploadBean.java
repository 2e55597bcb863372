/*
 * Serializable holder of one int count with a getter; an unset count reads 0.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class SelectMulImageAndUploadBean implements Serializable {

    private int count;//最多可选图片数

    public int getCount() {
        return count;
    }
}
