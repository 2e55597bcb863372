/*
 * Implements Option for one Source given at construction, and passes that source to every request
 * it creates. Setting, Notify and Runtime are built directly. Install and overlay requests come
 * from two factories chosen once, when the class loads, by device SDK level: O and above versus
 * below for install, M and above versus below for overlay. The nested a_2 and b_2 interfaces have
 * the same shape, taking a Source and returning a request.
 */
package com.yanzhenjie.permission;

import android.os.Build;

import com.yanzhenjie.permission.runtime.Runtime;

public class c_2 implements com.yanzhenjie.permission.option.Option {

    private static Boot.InstallRequestFactory b;
    private static Boot.OverlayRequestFactory c;

    // Choose the implementations by the running SDK level.
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            b = new com.yanzhenjie.permission.install.ORequestFactory();
        } else {
            b = new com.yanzhenjie.permission.install.NRequestFactory();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            c = new com.yanzhenjie.permission.overlay.MRequestFactory();
        } else {
            c = new com.yanzhenjie.permission.overlay.LRequestFactory();
        }
    }

    /**
     * The one source handed to every request this option produces.
     */
    private com.yanzhenjie.permission.source.Source a;

    public c_2(com.yanzhenjie.permission.source.Source source) {
        this.a = source;
    }

    @Override
    public com.yanzhenjie.permission.setting.Setting setting() {
        return new com.yanzhenjie.permission.setting.Setting(a);
    }

    @Override
    public com.yanzhenjie.permission.overlay.OverlayRequest overlay() {
        return c.create(a);
    }

    @Override
    public com.yanzhenjie.permission.notify.option.NotifyOption notification() {
        return new com.yanzhenjie.permission.notify.Notify(a);
    }

    @Override
    public com.yanzhenjie.permission.runtime.option.RuntimeOption runtime() {
        return new Runtime(a);
    }

    @Override
    public com.yanzhenjie.permission.install.InstallRequest install() {
        return b.create(a);
    }

    public interface a_2 {

        com.yanzhenjie.permission.install.InstallRequest a(com.yanzhenjie.permission.source.Source source);
    }

    public interface b_2 {

        com.yanzhenjie.permission.overlay.OverlayRequest a(com.yanzhenjie.permission.source.Source source);
    }
}
