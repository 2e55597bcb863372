package com.dorvabex.utils;

/**
 * FileUtils2's cache folders under the name some callers use.
 */
public class PathUtils extends FileUtils2 {
}
