package com.velvetec.internal;

import java.util.Locale;

/**
 * The locale log timestamps are formatted in, the same on every device.
 */
public final class LocaleHolder {
    public static final Locale locale = Locale.US;
}
