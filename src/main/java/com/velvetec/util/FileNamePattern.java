package com.velvetec.util;

import java.util.regex.Pattern;

/**
 * How numbered (rotated) file names are read: the last run of digits in the name is its number.
 */
public final class FileNamePattern {
    public static final Pattern LAST_NUMBER = Pattern.compile("(\\d+)\\D*$");

    public static Pattern current() {
        return LAST_NUMBER;
    }
}
