package com.dorvabex.weight.flycotablayout.entity;

/**
 * TabEntity under the name some screens use.
 */
public class CustomTabEntity extends TabEntity {

    public CustomTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        super(title, selectedIcon, unSelectedIcon);
    }
}
