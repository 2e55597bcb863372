/*
 * Wraps an AMap location client set up for a single high-accuracy fix and turns each result into
 * one of four LocationCallback events. A caller builds it, optionally sets a listener, calls
 * start, and calls destroy when done. Every result stops the client, and only generic failures
 * restart it, up to a limit tracked by retryCount. A successful fix is also passed to
 * BuriedDataReporter, and generic failures are reported to MobclickAgent.
 */
package com.velrania.user.base.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorvabex.utils.Logger;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.base.BaseApplication;
import com.velrania.user.module.buried_data.tracking.BuriedDataReporter;

public class AMapLocationHelper implements AMapLocationListener {
    private static final String TAG = "AMap";

    /**
     * A generic failure restarts location while retryCount is at most 3. Example: the first three
     * failed callbacks set retryCount to 1, 2 and 3 and each restarts. The fourth sets it to 4,
     * which is greater than 3, so onLocationFailed fires and the counter goes back to 0.
     */
    private static final int MAX_RETRY_COUNT = 3;

    private Context context;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private LocationCallback listener;
    private int retryCount;

    public AMapLocationHelper(Context context) {
        this.context = context;
        // 初始化定位
        locationClient = new AMapLocationClient(context);
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(this);
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode
                .Hight_Accuracy);
        // 可选，设置是否等待设备wifi刷新
        locationOption.setOnceLocationLatest(true);
        // 可选，设置是否允许模拟定位
        locationOption.setMockEnable(false);
        // 可选，设置网络请求超时时间
        locationOption.setHttpTimeOut(10000);
        // 可选，设置是否使用缓存定位
        locationOption.setLocationCacheEnable(false);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
    }

    public void destroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    public void start() {
        if (locationClient != null) {
            locationClient.startLocation();
            Logger.logDebugIfEnabled(TAG, "开始定位...");
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The counter is raised before the result is inspected, so the current attempt is included
        // in the retry check below.
        retryCount++;
        // 停止定位
        locationClient.stopLocation();
        // A null result is reported as a failure at once, with no retry and no change to
        // retryCount.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                if (listener != null) {
                    listener.onLocationSuccess(aMapLocation);
                }
                retryCount = 0;
                // 更新定位信息
                BuriedDataReporter.getInstance(context.getApplicationContext())
                        .updateLocation(aMapLocation);
                Logger.logDebugIfEnabled(TAG, "定位成功：" + aMapLocation);
            } else if (aMapLocation.getErrorCode() == 12) { // 没有权限
                if (listener != null) {
                    listener.onPermissionDenied();
                }
            } else if (aMapLocation.getErrorCode() == 15) {
                if (listener != null) {
                    listener.onServiceStopped();
                }
            } else {
                if (retryCount > MAX_RETRY_COUNT) {
                    if (listener != null) {
                        listener.onLocationFailed();
                    }
                    retryCount = 0;
                } else {
                    locationClient.startLocation();
                    Logger.logDebugIfEnabled(TAG, "重新定位...次数：" + retryCount);
                }
                // Every generic failure, whether retried or not, is sent to MobclickAgent. Any
                // exception from reporting is swallowed so it cannot interrupt the location flow.
                try {
                    String s = "定位，错误码：" + aMapLocation.getErrorCode()
                            + "错误信息：" + aMapLocation.getErrorInfo();
                    MobclickAgent.reportError(BaseApplication.getInstance(), s);
                } catch (Exception ignored) {
                }
            }
        } else {
            if (listener != null) {
                listener.onLocationFailed();
            }
            Logger.logErrorIfEnabled(TAG, "定位失败，aMapLocation为null");
        }
    }

    public void setListener(LocationCallback listener) {
        this.listener = listener;
    }

    /**
     * Each location result produces at most one of these calls. onLocationFailed comes either from
     * a null result or from passing the retry limit.
     */
    public interface LocationCallback {
        void onLocationSuccess(AMapLocation aMapLocation);

        void onLocationFailed();

        void onPermissionDenied();

        void onServiceStopped();
    }
}
