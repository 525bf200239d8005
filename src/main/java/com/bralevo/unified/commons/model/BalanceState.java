/*
 * Immutable holder of a long balance, readable by field or by getter.
 */
package com.bralevo.unified.commons.model;

public final class BalanceState {
    public final long balance;

    public final long getBalance() {
        return this.balance;
    }

    public BalanceState(long balance) {
        this.balance = balance;
    }
}
