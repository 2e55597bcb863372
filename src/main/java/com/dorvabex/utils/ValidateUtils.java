package com.dorvabex.utils;

/**
 * FormatUtils under the name some callers use.
 */
public class ValidateUtils extends FormatUtils {
}
