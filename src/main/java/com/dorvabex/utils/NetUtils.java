/*
 * Classifies the active connection from ConnectivityManager's NetworkInfo as none, Wi-Fi or a
 * mobile generation. It also finds a local IPv4 address by walking the network interfaces. Each
 * NetType carries a short lower-case key for use as text.
 */
package com.dorvabex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The kind of network the device is on, and its address.
 */
public class NetUtils {

    public enum NetType {
        NONE("none"), WIFI("wifi"), MOBILE_2G("2g"), MOBILE_3G("3g"), MOBILE_4G("4g"), MOBILE("mobile");

        private final String key;

        NetType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public static NetType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing service, no active network, or a network that is still connecting all count as
        // NONE.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Subtypes not listed below, such as newer radio types or an unknown subtype, fall to
            // plain MOBILE rather than a generation.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return NetType.MOBILE_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NetType.MOBILE_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NetType.MOBILE_4G;
                default:
                    return NetType.MOBILE;
            }
        }
        // Any other connected type, such as Ethernet or Bluetooth, is also reported as MOBILE.
        return NetType.MOBILE;
    }

    /**
     * The device's first non-loopback IPv4 address; "" when there is none.
     */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces and addresses are walked in the order the system returns them, and the
            // first IPv4 address that is not loopback wins. With both Wi-Fi and mobile up, the
            // result therefore depends on that order. Any exception, including a null enumeration
            // given to Collections.list, ends the search with an empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }
}
