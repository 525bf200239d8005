/*
 * Turns a long amount into a formatted money string that is never null.
 */
package com.bralevo.unified.commons.utils;

import org.jetbrains.annotations.NotNull;

public interface MoneyFormatter {
    @NotNull
    String formatMoney(long amount);
}
