/*
 * Serializable wrapper of one string id, with a getter and setter and no other state.
 */
package com.velrania.user.module.insurance.entity;

import java.io.Serializable;

/**
 * The answer to saving an insured person: the person's id (new or kept).
 */
public class InsPersonAEResultVO implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
