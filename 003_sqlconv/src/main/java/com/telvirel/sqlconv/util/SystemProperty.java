/*
 * Supplies the platform line and file separators and builds dash lines for messages; the
 * message-box line is always 50 dashes.
 */
package com.telvirel.sqlconv.util;

import java.io.File;

/**
 * Platform values and separator lines for messages.
 */
public class SystemProperty {

    public static final String NEW_LINE = System.lineSeparator();

    private static final int LEN_HORIZONTAL_LINE_4_MSG_BOX = 50;

    public static String getFileSeparator() {
        return File.separator;
    }

    /**
     * @return a line of aLen '-' characters
     */
    public static String getHorizontalLine(int aLen) {
        // The builder is sized to aLen up front. A negative aLen makes this constructor throw
        // NegativeArraySizeException, and 0 gives an empty string.
        StringBuilder sb = new StringBuilder(aLen);
        for (int i = 0; i < aLen; i++) {
            sb.append('-');
        }
        return sb.toString();
    }

    public static String getHorizontalLine4MsgBox() {
        return getHorizontalLine(LEN_HORIZONTAL_LINE_4_MSG_BOX);
    }
}
