/*
 * Names parameters covering user identity, amounts, currency, region, payment method and bet-slip
 * details.
 */
package com.zennetix.sportsdk.analytics;

/**
 * Analytics parameter types
 */
public enum ParamType {
    USER_ID,
    USER_NAME,
    AMOUNT,
    DEPOSIT_AMOUNT,
    CURRENCY,
    REGION,
    JURISDICTION,
    USER_BALANCE,
    FREEBET_STAKE,
    BETSLIP_TYPE,
    TOTAL_STAKE,
    PAYMENT_METHOD,
    SELECTION_COUNT
}
