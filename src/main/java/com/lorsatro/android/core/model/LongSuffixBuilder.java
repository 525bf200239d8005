/*
 * Appends a long and one trailing character to the given builder, then returns the builder's whole
 * contents as a string.
 */
package com.lorsatro.android.core.model;

public final class LongSuffixBuilder
{
    public static String build(StringBuilder builder, long field, char suffix)
    {
        builder.append(field);
        builder.append(suffix);
        return builder.toString();
    }
}
