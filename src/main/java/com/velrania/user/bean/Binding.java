package com.velrania.user.bean;

import java.io.Serializable;

/**
 * Holds the bound email and bound mobile strings; the two are independent, and each stays null
 * until set.
 */
public class Binding implements Serializable {
    private String binding_email;
    private String binding_mobile;

    public String getBinding_mobile() {
        return binding_mobile;
    }

    public void setBinding_mobile(String binding_mobile) {
        this.binding_mobile = binding_mobile;
    }

    public String getBinding_email() {
        return binding_email;
    }

    public void setBinding_email(String binding_email) {
        this.binding_email = binding_email;
    }
}
