package com.dorvabex.utils;

/**
 * KeyboardUtils under the name some callers use.
 */
public class SoftInputUtils extends KeyboardUtils {
}
