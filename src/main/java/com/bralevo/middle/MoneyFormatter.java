/*
 * Contract that turns a long amount into non-null display text.
 */
package com.bralevo.middle;

import org.jetbrains.annotations.NotNull;

public interface MoneyFormatter {

  @NotNull String formatMoney(long value);
}
