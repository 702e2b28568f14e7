/*
 * Builds log tags as the fixed prefix, a hyphen, and the class's simple name.
 */
package com.selvaren.yuezhan.utils;

public class LogTagFactory {
    private static final String tagPrefix = "Pynoo";

    public static String tagName (Class clazz ) {
        String t = tagPrefix + "-" + clazz.getSimpleName();
        return t;
    }
}
