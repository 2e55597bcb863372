package com.yanzhenjie.permission;

import android.os.Build;

import com.yanzhenjie.permission.runtime.h;

/**
 * Request options bound to one source; every method passes that same source on.
 */
public class c_2 implements com.yanzhenjie.permission.j.a_2 {

    private static a_2 b;
    private static b_2 c;

    // Choose the implementations by the running SDK level.
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            b = new com.yanzhenjie.permission.h.f();
        } else {
            b = new com.yanzhenjie.permission.h.d_2();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            c = new com.yanzhenjie.permission.k.e_2();
        } else {
            c = new com.yanzhenjie.permission.k.c_2();
        }
    }

    private com.yanzhenjie.permission.source.c_2 a;

    public c_2(com.yanzhenjie.permission.source.c_2 source) {
        this.a = source;
    }

    @Override
    public com.yanzhenjie.permission.l.a_2 a() {
        return new com.yanzhenjie.permission.l.a_2(a);
    }

    @Override
    public com.yanzhenjie.permission.k.f b() {
        return c.a(a);
    }

    @Override
    public com.yanzhenjie.permission.i.i.a_2 c() {
        return new com.yanzhenjie.permission.i.d_2(a);
    }

    @Override
    public com.yanzhenjie.permission.runtime.i.a_2 d() {
        return new h(a);
    }

    @Override
    public com.yanzhenjie.permission.h.b_2 e() {
        return b.a(a);
    }

    /**
     * These factories let the implementation chosen for the SDK level build a request from a
     * source.
     */
    public interface a_2 {

        com.yanzhenjie.permission.h.b_2 a(com.yanzhenjie.permission.source.c_2 source);
    }

    public interface b_2 {

        com.yanzhenjie.permission.k.f a(com.yanzhenjie.permission.source.c_2 source);
    }
}
