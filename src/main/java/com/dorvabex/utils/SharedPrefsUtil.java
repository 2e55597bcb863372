/*
 * Static wrappers over Context.getSharedPreferences(fileName, MODE_PRIVATE) that read or write one
 * key per call in a named preferences file. Every write uses commit(), which blocks the calling
 * thread until the disk write finishes. Getters catch any exception and return the default
 * instead, such as a ClassCastException when the key holds another type.
 */
package com.dorvabex.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {

	public static String getString2(Context context, String fileName, String key, String defaultValue) {
		try {
			SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
			return settings.getString(key, defaultValue);
		}catch (Exception e){
			return defaultValue;
		}
	}

	/**
	 * commit() returns a boolean that is ignored here. Storing a null value removes the key, as
	 * SharedPreferences.Editor defines.
	 */
	public static void putString2(Context context, String fileName, String key, String value) {
		SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		settings.edit().putString(key, value).commit();
	}

	/**
	 * A null defaultValue is unboxed before getBoolean is called, throws NullPointerException
	 * inside the try, and so yields false even when the key is stored.
	 */
	public static Boolean getBoolean2(Context context, String fileName, String key, Boolean defaultValue) {
		try {
			SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
			return settings.getBoolean(key, defaultValue);
		}catch (Exception e){
			return defaultValue != null && defaultValue;
		}
	}

	/**
	 * Setters have no try/catch, and the boxed value is unboxed for the editor, so a null Boolean,
	 * Float, Integer or Long throws NullPointerException to the caller.
	 */
	public static void putBoolean2(Context context, String fileName, String key, Boolean value) {
		SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		settings.edit().putBoolean(key, value).commit();
	}


	public static void putFloat2(Context context, String fileName, String key, Float value) {
		SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		settings.edit().putFloat(key, value).commit();
	}

	/**
	 * Same null-default rule as getBoolean2: a null default goes through the catch and returns 0.
	 */
	public static Float getFloat2(Context context, String fileName, String key, Float defaultValue) {
		try {
			SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
			return settings.getFloat(key, defaultValue);
		}catch (Exception e){
			return defaultValue != null ? defaultValue.floatValue() : 0;
		}
	}

	public static void putInt2(Context context, String fileName, String key, Integer value) {
		SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		settings.edit().putInt(key, value).commit();
	}

	public static Integer getInt2(Context context, String fileName, String key, Integer defaultValue) {
		try {
			SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
			return settings.getInt(key, defaultValue);
		}catch(Exception e){
			return defaultValue != null ? defaultValue.intValue() : 0;
		}
	}

	public static void putLong2(Context context, String fileName, String key, Long value) {
		SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		settings.edit().putLong(key, value).commit();
	}

	public static void remove2(Context context, String fileName, String key) {
		SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		settings.edit().remove(key).commit();
	}

	/**
	 * A null default unboxes inside the try and returns 0 through the catch, whatever is stored.
	 */
	public static Long getLong2(Context context, String fileName, String key, Long defaultValue) {
		try {
			SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
			return settings.getLong(key, defaultValue);
		} catch (Exception e) {
			return defaultValue != null ? defaultValue.longValue() : 0;
		}
	}

	/**
	 * Removes every key in that one file; other preference files are untouched.
	 */
	public static void clear2(Context context, String fileName) {
		SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		settings.edit().clear().commit();
	}


	/**
	 * Reports presence regardless of stored type, so it can be true while a typed getter returns
	 * the default after a type mismatch.
	 */
	public static boolean contains2(Context context, String fileName, String key) {
		SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		return preferences.contains(key);
	}

	/**
	 * Overloads pick by argument type: a String goes to putString2, and a primitive boolean is
	 * autoboxed for putBoolean2.
	 */
	public static void put(Context context, String fileName, String key, String value) {
		putString2(context, fileName, key, value);
	}

	public static void put(Context context, String fileName, String key, boolean value) {
		putBoolean2(context, fileName, key, value);
	}
}
