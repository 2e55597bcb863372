/*
 * Manages the access token and app secret that the HTTP layer needs, and builds the shared OkHttp
 * client. The token lives in a static field backed by SharedPreferences under hashed PrefKeys
 * entries. loadAppSecret must run first: it obtains the secret from storage or from the server,
 * and only then calls fetchAccessToken, which needs that secret. initHttpClient registers one
 * OkHttp client with HttpClient, and createHttpClient builds a request CacheControl with a maximum
 * age.
 */
package com.velrania.user.api;

import android.content.Context;

import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.bean.XybResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.CustomInterceptor;
import com.velrania.user.module.common.entity.AppSecretVO;
import com.velrania.user.module.common.entity.TokenVO;
import com.velrania.user.network.api.AppSecretApi;
import com.velrania.user.network.api.TokenApi;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;

/**
 * 网络请求辅助类
 */
public class NetworkHelper {
    /**
     * Each timeout is 1600 * 1000 = 1,600,000 ms, which is 1600 seconds, applied separately to
     * connect, write and read.
     */
    public static final long CONNECT_TIMEOUT_MS = 1600 * 1000L;
    public static final long WRITE_TIMEOUT_MS = 1600 * 1000L;
    public static final long READ_TIMEOUT_MS = 1600 * 1000L;
    public static final String HTTP_SCHEME = "http";

    /**
     * An empty string means no token is known yet; the getters treat null and empty alike as
     * missing.
     */
    private static String accessToken = "";

    /**
     * Overwrites the in-memory token with the stored one on every call, even one set earlier by
     * setAccessToken. It asks the server only when nothing is stored.
     */
    private static void fetchAccessToken(String appsecret, final Context context) {
        accessToken = SharedPrefsUtil.getString2(context, Constants.APP_CONFIG_FILE, PrefKeys.TOKEN, "");
        if (StringUtils.isNullOrEmpty(accessToken)) {
            TokenApi.fetchToken(context, appsecret, new HttpCallback<XybResponseBean<TokenVO>>() {
                @Override
                public void onSuccess(XybResponseBean<TokenVO> dataObject) {
                    // On a null response or null data nothing is stored, so the token stays empty
                    // and the next call asks again.
                    if (dataObject != null && dataObject.getData() != null) {
                        accessToken = dataObject.getData().getAccess_token();
                        SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.TOKEN, accessToken);
                    }
                }
            });
        }
    }

    public static void setAccessToken(String accessToken) {
        // Input for which StringUtils.hasText is false is ignored, so this cannot clear the token.
        // The new value is kept in memory only and is not written to preferences.
        if (!StringUtils.hasText(accessToken)) {
            return;
        }
        NetworkHelper.accessToken = accessToken;
    }

    /**
     * Falls back to preferences lazily and may still return "" if no token was ever saved.
     */
    public static String getAccessToken(Context context) {
        if (StringUtils.isNullOrEmpty(accessToken)) {
            accessToken = SharedPrefsUtil.getString2(context, Constants.APP_CONFIG_FILE, PrefKeys.TOKEN, "");
        }
        return accessToken;
    }

    public static void initHttpClient(Context context) {
        File httpCacheDir = FileUtils2.getHttpCacheDir(context);
        // 10 * 1024 * 1024 = 10,485,760 bytes, i.e. 10 MiB.
        Cache cache = new Cache(httpCacheDir, 10 * 1024 * 1024);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .addInterceptor(new CustomInterceptor(context)).build();
        // Each call builds a new client and replaces the registered one.
        HttpClient.setClient(okHttpClient);
    }

    /**
     * The argument becomes the request's max-age in seconds, so OkHttp may answer from a cached
     * response no older than that.
     */
    public static CacheControl createHttpClient(int requestTimeoutSeconds) {
        return new CacheControl.Builder()
                .maxAge(requestTimeoutSeconds, TimeUnit.SECONDS)
                .build();
    }

    public static CacheControl createDefaultHttpClient() {
        // Default max-age of 8 seconds.
        return createHttpClient(8);
    }

    public static void loadAppSecret(final Context context) {

        String appSecret = SharedPrefsUtil.getString2(context, Constants.APP_CONFIG_FILE, PrefKeys.APPSECRET, "");
        if (StringUtils.isNullOrEmpty(appSecret)) {
            AppSecretApi.fetchAppSecret(context, new HttpCallback<XybResponseBean<AppSecretVO>>() {
                @Override
                public void onSuccess(XybResponseBean<AppSecretVO> dataObject) {
                    // If data or the secret is missing, nothing is saved and no token fetch
                    // follows.
                    if (dataObject != null && dataObject.getData() != null && dataObject.getData().getAppsecret() != null) {
                        SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.APPSECRET, dataObject.getData().getAppsecret());
                        fetchAccessToken(dataObject.getData().getAppsecret(), context);
                    }
                }
            });
        } else {
            fetchAccessToken(appSecret, context);
        }
    }

    /**
     * Returns "" until loadAppSecret has stored a secret.
     */
    public static String getAppSecret(Context context) {
        return SharedPrefsUtil.getString2(context, Constants.APP_CONFIG_FILE, PrefKeys.APPSECRET, "");
    }
}
