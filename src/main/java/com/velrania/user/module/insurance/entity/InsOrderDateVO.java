/*
 * Serializable holder of a string id, a float amount and a text content, with plain accessors
 * only.
 */
package com.velrania.user.module.insurance.entity;

import java.io.Serializable;

/**
 * One insurance period on offer: its id, its price (amount) and its description (content).
 */
public class InsOrderDateVO implements Serializable {

    private String id;
    /**
     * A float, unlike the text amounts of InsDesVO. When no value is set it is 0.
     */
    private float amount;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
