/*
 * Works out whether a sign-in location is acceptable for a post, and which address to show with
 * it. buildLocationState reads three flags on the post info. Depending on them it either measures
 * the straight-line distance from the current fix to the post's coordinates, takes the clock flag
 * as the verdict, or treats the location as in range without any check. getOverDistance uses the
 * same distance helper to report how far past the allowed radius the user is.
 */
package com.velrania.user.module.sign.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.module.sign.entity.LocaitonState8Address;
import com.velrania.user.module.sign.entity.SignDetailVO;

/**
 * 签到定位辅助类.
 */
public class SignLocationHelper {

    /**
     * Values stored by buildLocationState as the location state.
     */
    public static final int STATE_IN_RANGE = 0;
    public static final int STATE_OUT_OF_RANGE = 1;

    /**
     * 计算当前位置与岗位签到点之间的直线距离.
     */
    private static float calculateDistance(AMapLocation aMapLocation, SignDetailVO.PostInfo postInfo) {
        LatLng sourceLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        LatLng endLatLng = new LatLng(postInfo.getLat(), postInfo.getLng());
        // Distance as computed by the AMap SDK between the fix and the post's lat/lng. The result
        // is compared directly against postInfo.getDistance().
        return AMapUtils.calculateLineDistance(sourceLatLng, endLatLng);
    }

    /**
     * 获取超出距离，未超出时返回0.
     */
    public static float getOverDistance(AMapLocation aMapLocation, SignDetailVO.PostInfo postInfo) {
        float distance = calculateDistance(aMapLocation, postInfo);
        // Example: 350 measured against an allowed 300 gives 50. Measured 200 gives -100, which is
        // clamped to 0 below.
        float overDistance = distance - postInfo.getDistance();
        return overDistance > 0 ? overDistance : 0;
    }

    /**
     * 构建定位状态对象.
     *
     * @param aMapLocation 当前位置
     * @param postInfo     岗位签到信息
     * @return 包含定位状态和地址的 LocaitonState8Address
     */
    public static LocaitonState8Address buildLocationState(AMapLocation aMapLocation, SignDetailVO.PostInfo postInfo) {
        LocaitonState8Address locationState = new LocaitonState8Address();
        // Only a post state of 1 triggers any check. Every other state is in range and uses the
        // device's own address.
        if (postInfo.getState() == 1) {
            if (postInfo.getCompare() == 1) {
                // Strictly greater than the allowed distance is out of range, so a distance
                // exactly equal to the limit still counts as in range.
                if (calculateDistance(aMapLocation, postInfo) > postInfo.getDistance()) {
                    locationState.setLocaitonState(STATE_OUT_OF_RANGE);
                } else {
                    locationState.setLocaitonState(STATE_IN_RANGE);
                }
            } else {
                // When the compare flag is not 1, no distance is measured and the clock flag alone
                // decides.
                if (postInfo.getClock() == 1) {
                    locationState.setLocaitonState(STATE_IN_RANGE);
                } else {
                    locationState.setLocaitonState(STATE_OUT_OF_RANGE);
                }
            }
            if (locationState.getLocaitonState() == STATE_IN_RANGE) {
                // In range prefers the post's configured address and falls back to the located
                // address when that is blank.
                if (StringUtils.hasText(postInfo.getAddress())) {
                    locationState.setAddress(postInfo.getAddress());
                } else {
                    locationState.setAddress(aMapLocation.getAddress());
                }
            } else {
                locationState.setAddress(aMapLocation.getAddress());
            }
        } else {
            locationState.setLocaitonState(STATE_IN_RANGE);
            locationState.setAddress(aMapLocation.getAddress());
        }
        return locationState;
    }
}
