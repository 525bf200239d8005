/*
 * Contract for turning a long amount and a currency code into display text.
 */
package com.bralevo.middle.userservice;

import org.jetbrains.annotations.NotNull;

public interface PriceFormatter {
    @NotNull
    String formatMoney(long amount, @NotNull String currencyCode);
}
