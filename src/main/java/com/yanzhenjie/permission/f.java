/*
 * Declares two methods, S and cancel, both with no arguments and no result.
 */
package com.yanzhenjie.permission;

public interface f {

    void S();

    void cancel();

}
