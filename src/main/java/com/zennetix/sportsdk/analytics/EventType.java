/*
 * Lists event kinds for app launches, registration, deposits, logins and withdrawals; each
 * constant carries no data.
 */
package com.zennetix.sportsdk.analytics;

/**
 * Analytics event types
 */
public enum EventType {
    FIRST_APP_LAUNCH,
    APP_LAUNCH,
    REGISTRATION_SUCCESS,
    REGISTRATION_FIRST_STEP,
    REGISTRATION_ERROR,
    FIRST_DEPOSIT_SUCCESS,
    DEPOSIT_SUCCESS,
    DEPOSIT_ERROR,
    DEPOSIT_CANCELED,
    LOGIN_SUCCESS,
    LOGIN_ERROR,
    WITHDRAW
}
