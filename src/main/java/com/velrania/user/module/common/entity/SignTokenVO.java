/*
 * Reply carrying a sign token, its refresh token and a long expireTime. All three are read-only
 * after parsing, and expireTime is 0 when absent.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;

public class SignTokenVO implements Serializable {

    private String signToken;
    private String refreshToken;
    private long expireTime;//过期时间

    public String getSignToken() {
        return signToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
