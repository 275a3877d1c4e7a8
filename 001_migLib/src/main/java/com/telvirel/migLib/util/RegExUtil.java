/*
 * Regex fragments that match a literal dot and a literal underscore.
 */
package com.telvirel.migLib.util;

public class RegExUtil {
    public static final String DOT = "\\.";
    public static final String UNDERSCORE = "\\_";
}
