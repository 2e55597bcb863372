/*
 * Serializable holder of one base64Data string, exposed through a getter only.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class UploadImg implements Serializable {

    private String base64Data;

    public String getBase64Data() {
        return base64Data;
    }
}
