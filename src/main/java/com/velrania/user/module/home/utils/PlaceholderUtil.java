/*
 * Declares an empty class with no fields or methods.
 */
package com.velrania.user.module.home.utils;

public class PlaceholderUtil {
}
