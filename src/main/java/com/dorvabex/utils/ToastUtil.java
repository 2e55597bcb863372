package com.dorvabex.utils;

/**
 * ToastUtils2 under the name some callers use.
 */
public class ToastUtil extends ToastUtils2 {
}
