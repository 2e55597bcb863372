/*
 * Read-only: publicResume has no setter and stays false, meaning the resume is not public, unless
 * the parsed reply sets it.
 */
package com.velrania.user.module.set.entity;

import java.io.Serializable;

/**
 * The talent settings of the user: whether the resume is public to companies.
 */
public class TalentSettingVO implements Serializable {

    private boolean publicResume;

    public boolean isPublicResume() {
        return publicResume;
    }
}
