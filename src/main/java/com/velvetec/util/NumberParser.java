package com.velvetec.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the number a file name carries.
 */
public final class NumberParser {

    /**
     * The number the pattern's first group finds in the name, or -1 when there is none.
     */
    public static long parse(Pattern pattern, String name) {
        Matcher matcher = pattern.matcher(name);
        if (!matcher.find()) {
            return -1L;
        }
        try {
            return Long.parseLong(matcher.group(1));
        } catch (NumberFormatException e) {
            return -1L;
        }
    }
}
