package com.dorvabex.weight.flycotablayout.listener;

/**
 * CustomTabEntity under the name some screens use.
 */
public interface TabEntity extends CustomTabEntity {
}
