/*
 * Throws an IllegalArgumentException whose message String.format builds from the template and
 * args, so it never returns normally.
 */
package com.dorvabex.utils;

public class Preconditions {
    public static void throwFormatted(String template, Object ...args){
        throw new IllegalArgumentException(String.format(template,args));
    }
}
