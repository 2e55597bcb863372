/*
 * Serializable carrier for one enterprises ID string, stored and returned as given with no checks.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class GotoCmpDetaiVO implements Serializable {
    private String enterprisesId;

    public String getEnterprisesId() {
        return enterprisesId;
    }

    public void setEnterprisesId(String enterprisesId) {
        this.enterprisesId = enterprisesId;
    }
}
