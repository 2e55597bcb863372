package com.dorvabex.utils;

/**
 * LogUtils under the name some callers use.
 */
public class LogUtil extends LogUtils {
}
