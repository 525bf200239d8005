package com.lorsatro.android.framework.listeners;

import com.lorsatro.android.core.model.Currency;
import com.lorsatro.android.core.model.User;

/**
 * A listener interface for triggers when a user currency is awarded.
 */
public interface CurrencyLorsaTroUserListener extends LorsaTroUserListener {

    /**
     * Called when a currency is awarded.
     *
     * @param user         The relevant user.
     * @param currency     The currency.
     * @param awardedValue The amount of awarded currency.
     */
    void onCurrencyUpdates(User user, Currency currency, long awardedValue);
}
