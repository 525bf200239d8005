/*
 * Carries the bet limit configuration as a mutable data object whose public fields each have a
 * plain getter and setter. Limit amounts are held as strings: a default for session, daily, weekly
 * and monthly, and a maximum for daily, weekly and monthly. No method here parses these strings,
 * compares them or checks them against each other. The four flags are primitive booleans, so they
 * read false until set, while the strings and lists read null.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class BetLimitConfigurationItemData extends ConfigurationItemData implements IData {
    private static final long serialVersionUID = -7716497063922567626L;
    /**
     * Period values are Long here, whereas DepositCountLimitsConfigurationItemData keeps its
     * availablePeriods as strings, so one list cannot be handed to the other class without
     * converting.
     */
    public List<Long> availablePeriods;
    public boolean betLimitEnabled;
    public boolean confirmationNeeded;
    public String dailyDefaultLimit;
    public String dailyMaximumLimit;
    public boolean mandatory;
    public String monthlyDefaultLimit;
    public String monthlyMaximumLimit;
    public boolean noLimitsAllowed;
    /**
     * predefinedLimits and predefinedType are stored side by side, and nothing in this class ties
     * the list contents to the type value.
     */
    public List<String> predefinedLimits;
    public String predefinedType;
    public String sessionDefaultLimit;
    public String weeklyDefaultLimit;
    public String weeklyMaximumLimit;

    /**
     * Hands 0 to the ConfigurationItemData constructor and sets nothing else, leaving every field
     * at its Java default.
     */
    public BetLimitConfigurationItemData() {
        super(0);
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this object.
     */
    public List<Long> getAvailablePeriods() {
        return this.availablePeriods;
    }

    public String getDailyDefaultLimit() {
        return this.dailyDefaultLimit;
    }

    public String getDailyMaximumLimit() {
        return this.dailyMaximumLimit;
    }

    public String getMonthlyDefaultLimit() {
        return this.monthlyDefaultLimit;
    }

    public String getMonthlyMaximumLimit() {
        return this.monthlyMaximumLimit;
    }

    public List<String> getPredefinedLimits() {
        return this.predefinedLimits;
    }

    public String getPredefinedType() {
        return this.predefinedType;
    }

    public String getSessionDefaultLimit() {
        return this.sessionDefaultLimit;
    }

    public String getWeeklyDefaultLimit() {
        return this.weeklyDefaultLimit;
    }

    public String getWeeklyMaximumLimit() {
        return this.weeklyMaximumLimit;
    }

    /**
     * These getters use the is prefix because the fields are primitive boolean; under the
     * JavaBeans convention they still map to the properties betLimitEnabled, confirmationNeeded,
     * mandatory and noLimitsAllowed.
     */
    public boolean isBetLimitEnabled() {
        return this.betLimitEnabled;
    }

    public boolean isConfirmationNeeded() {
        return this.confirmationNeeded;
    }

    public boolean isMandatory() {
        return this.mandatory;
    }

    public boolean isNoLimitsAllowed() {
        return this.noLimitsAllowed;
    }

    /**
     * Stores the caller's list reference without copying it, and accepts null, which toString
     * later prints as null.
     */
    public void setAvailablePeriods(List<Long> availablePeriods) {
        this.availablePeriods = availablePeriods;
    }

    public void setBetLimitEnabled(boolean betLimitEnabled) {
        this.betLimitEnabled = betLimitEnabled;
    }

    public void setConfirmationNeeded(boolean confirmationNeeded) {
        this.confirmationNeeded = confirmationNeeded;
    }

    public void setDailyDefaultLimit(String dailyDefaultLimit) {
        this.dailyDefaultLimit = dailyDefaultLimit;
    }

    public void setDailyMaximumLimit(String dailyMaximumLimit) {
        this.dailyMaximumLimit = dailyMaximumLimit;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setMonthlyDefaultLimit(String monthlyDefaultLimit) {
        this.monthlyDefaultLimit = monthlyDefaultLimit;
    }

    public void setMonthlyMaximumLimit(String monthlyMaximumLimit) {
        this.monthlyMaximumLimit = monthlyMaximumLimit;
    }

    public void setNoLimitsAllowed(boolean noLimitsAllowed) {
        this.noLimitsAllowed = noLimitsAllowed;
    }

    public void setPredefinedLimits(List<String> predefinedLimits) {
        this.predefinedLimits = predefinedLimits;
    }

    public void setPredefinedType(String predefinedType) {
        this.predefinedType = predefinedType;
    }

    public void setSessionDefaultLimit(String sessionDefaultLimit) {
        this.sessionDefaultLimit = sessionDefaultLimit;
    }

    public void setWeeklyDefaultLimit(String weeklyDefaultLimit) {
        this.weeklyDefaultLimit = weeklyDefaultLimit;
    }

    public void setWeeklyMaximumLimit(String weeklyMaximumLimit) {
        this.weeklyMaximumLimit = weeklyMaximumLimit;
    }

    /**
     * Writes the fields in a different order from their declarations and ends with
     * confirmationNeeded. Lists print through their own toString, for example availablePeriods=[1,
     * 7, 30]. A fresh instance ends with monthlyMaximumLimit=null, confirmationNeeded=false].
     */
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("BetLimitConfigurationItemData [availablePeriods=").append(this.availablePeriods).append(", betLimitEnabled=").append(this.betLimitEnabled).append(", noLimitsAllowed=").append(this.noLimitsAllowed).append(", mandatory=").append(this.mandatory).append(", predefinedLimits=").append(this.predefinedLimits).append(", predefinedType=").append(this.predefinedType).append(", sessionDefaultLimit=").append(this.sessionDefaultLimit).append(", dailyDefaultLimit=").append(this.dailyDefaultLimit).append(", weeklyDefaultLimit=").append(this.weeklyDefaultLimit).append(", monthlyDefaultLimit=").append(this.monthlyDefaultLimit).append(", dailyMaximumLimit=").append(this.dailyMaximumLimit).append(", weeklyMaximumLimit=").append(this.weeklyMaximumLimit).append(", monthlyMaximumLimit=").append(this.monthlyMaximumLimit).append(", confirmationNeeded=");
        return builder.append(this.confirmationNeeded).append("]").toString();
    }
}
