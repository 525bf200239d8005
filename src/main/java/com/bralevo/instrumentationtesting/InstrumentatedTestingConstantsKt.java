/*
 * Holds two String.format templates that each take one %s argument, so "Page %s" with 3 gives
 * "Page 3".
 */
package com.bralevo.instrumentationtesting;

import org.jetbrains.annotations.NotNull;

public final class InstrumentatedTestingConstantsKt {
   @NotNull
   public static final String HOME_PAGE_TAG = "Page %s";
   @NotNull
   public static final String HOME_VERTICAL_TAG = "Vertical %s";
}
