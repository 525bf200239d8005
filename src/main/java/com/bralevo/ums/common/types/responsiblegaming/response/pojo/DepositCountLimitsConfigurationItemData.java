/*
 * Carries the deposit count limit configuration: an on/off switch and a cooling period given as a
 * type and a number of seconds. It also holds the periods on offer, default daily, weekly and
 * monthly counts, two notification flags and a flag for new players. Every field is a public boxed
 * value whose getter and setter pass it through unchanged, so any of them can be null, and no rule
 * between fields is enforced here.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class DepositCountLimitsConfigurationItemData  extends ConfigurationItemData implements IData {
    private static final long serialVersionUID = -4407670485319599909L;

    public Boolean depositCountLimitsEnabled;
    public String coolingPeriodType;
    /**
     * Only the name marks the unit as seconds; the class neither converts nor bounds the value, so
     * zero or negative numbers are stored as given.
     */
    public Integer coolingPeriodSeconds;
    public List<String> availablePeriods;
    /**
     * The default limits are whole-number counts held as Integer, unlike the string amounts in
     * BetLimitConfigurationItemData. The three counts are stored independently, with no ordering
     * kept between them.
     */
    public Integer dailyDefaultLimit;
    public Integer weeklyDefaultLimit;
    public Integer monthlyDefaultLimit;
    public Boolean emailNotificationsEnabled;
    public Boolean playerMessageNotificationsEnabled;
    public Boolean applyDefaultLimitsForNewPlayers;

    /**
     * Passes 0 to the ConfigurationItemData constructor, so all ten fields start as null.
     */
    public DepositCountLimitsConfigurationItemData() {
        super(0);
    }

    /**
     * Returns a Boolean that stays null until set, so a caller that tests it with if or ! must
     * handle null first, or unboxing throws a NullPointerException.
     */
    public Boolean getApplyDefaultLimitsForNewPlayers() {
        return applyDefaultLimitsForNewPlayers;
    }

    public List<String> getAvailablePeriods() {
        return availablePeriods;
    }

    public Integer getCoolingPeriodSeconds() {
        return coolingPeriodSeconds;
    }

    public String getCoolingPeriodType() {
        return coolingPeriodType;
    }

    public Integer getDailyDefaultLimit() {
        return dailyDefaultLimit;
    }

    public Boolean getDepositCountLimitsEnabled() {
        return depositCountLimitsEnabled;
    }

    public Boolean getEmailNotificationsEnabled() {
        return emailNotificationsEnabled;
    }

    public Integer getMonthlyDefaultLimit() {
        return monthlyDefaultLimit;
    }

    public Boolean getPlayerMessageNotificationsEnabled() {
        return playerMessageNotificationsEnabled;
    }

    public Integer getWeeklyDefaultLimit() {
        return weeklyDefaultLimit;
    }

    public void setApplyDefaultLimitsForNewPlayers(Boolean applyDefaultLimitsForNewPlayers) {
        this.applyDefaultLimitsForNewPlayers = applyDefaultLimitsForNewPlayers;
    }

    /**
     * Keeps the given list reference, so later edits the caller makes to that list are visible
     * here.
     */
    public void setAvailablePeriods(List<String> availablePeriods) {
        this.availablePeriods = availablePeriods;
    }

    public void setCoolingPeriodSeconds(Integer coolingPeriodSeconds) {
        this.coolingPeriodSeconds = coolingPeriodSeconds;
    }

    public void setCoolingPeriodType(String coolingPeriodType) {
        this.coolingPeriodType = coolingPeriodType;
    }

    public void setDailyDefaultLimit(Integer dailyDefaultLimit) {
        this.dailyDefaultLimit = dailyDefaultLimit;
    }

    public void setDepositCountLimitsEnabled(Boolean depositCountLimitsEnabled) {
        this.depositCountLimitsEnabled = depositCountLimitsEnabled;
    }

    public void setEmailNotificationsEnabled(Boolean emailNotificationsEnabled) {
        this.emailNotificationsEnabled = emailNotificationsEnabled;
    }

    public void setMonthlyDefaultLimit(Integer monthlyDefaultLimit) {
        this.monthlyDefaultLimit = monthlyDefaultLimit;
    }

    public void setPlayerMessageNotificationsEnabled(Boolean playerMessageNotificationsEnabled) {
        this.playerMessageNotificationsEnabled = playerMessageNotificationsEnabled;
    }

    public void setWeeklyDefaultLimit(Integer weeklyDefaultLimit) {
        this.weeklyDefaultLimit = weeklyDefaultLimit;
    }

    /**
     * Concatenates all ten fields in declaration order, with nulls printed as text. A fresh
     * instance therefore starts depositCountLimitsEnabled=null, coolingPeriodType=null, and
     * superclass state is left out.
     */
    @Override
    public String toString() {
        return "DepositCountLimitsConfigurationItemData [depositCountLimitsEnabled=" + depositCountLimitsEnabled + ", coolingPeriodType=" + coolingPeriodType
                + ", coolingPeriodSeconds=" + coolingPeriodSeconds + ", availablePeriods=" + availablePeriods + ", dailyDefaultLimit=" + dailyDefaultLimit
                + ", weeklyDefaultLimit=" + weeklyDefaultLimit + ", monthlyDefaultLimit=" + monthlyDefaultLimit + ", emailNotificationsEnabled=" + emailNotificationsEnabled
                + ", playerMessageNotificationsEnabled=" + playerMessageNotificationsEnabled + ", applyDefaultLimitsForNewPlayers=" + applyDefaultLimitsForNewPlayers + "]";
    }
}
