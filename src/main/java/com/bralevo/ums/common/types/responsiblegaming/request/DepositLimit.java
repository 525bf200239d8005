/*
 * Holds one deposit limit as two strings, an amount and a time period, in public mutable fields
 * with matching accessors and two constructors.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

public class DepositLimit {
    public String amount;
    public String timePeriod;

    public String getAmount() {
        return amount;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    /**
     * The superclass here is Object, so its identity text (class name, @, hex hash code) is
     * appended right after the timePeriod value, before the closing bracket.
     */
    @Override
    public String toString() {
        return "DepositLimit [amount=" + amount + ", timePeriod=" + timePeriod + super.toString() + "]";
    }

    public DepositLimit() {
    }

    public DepositLimit(String amount, String timePeriod) {
        this.amount = amount;
        this.timePeriod = timePeriod;
    }

}
