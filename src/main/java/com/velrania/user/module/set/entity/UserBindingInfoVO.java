/*
 * A read-only pair with no setters. A value the reply leaves out stays null, so callers may meet
 * null as well as an empty string.
 */
package com.velrania.user.module.set.entity;

import java.io.Serializable;

/**
 * The mobile and the email bound to the account (empty when none), as GetBindingNew answers them.
 */
public class UserBindingInfoVO implements Serializable {

    private String bindingMobile;
    private String bindingEmail;

    public String getBindingMobile() {
        return bindingMobile;
    }

    public String getBindingEmail() {
        return bindingEmail;
    }
}
