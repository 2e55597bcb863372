/*
 * Read-only: with no setter, show stays false unless a reflective parser fills it from the reply.
 */
package com.velrania.user.module.set.entity;

import java.io.Serializable;

/**
 * Whether the online practice plan may be viewed (the "open auth" switch of the settings screen),
 * as ShowPractice answers it.
 */
public class AuthSetInfoBean implements Serializable {

    private boolean show;

    public boolean isShow() {
        return show;
    }
}
