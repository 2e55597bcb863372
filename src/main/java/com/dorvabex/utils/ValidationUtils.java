package com.dorvabex.utils;

/**
 * FormatUtils under the name some callers use.
 */
public class ValidationUtils extends FormatUtils {
}
