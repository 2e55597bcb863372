/*
 * Declares one method that receives a context, data of type T and an f.
 */
package com.yanzhenjie.permission;

import android.content.Context;

public interface e_2<T> {

    void a(Context context, T data, f callback);
}
