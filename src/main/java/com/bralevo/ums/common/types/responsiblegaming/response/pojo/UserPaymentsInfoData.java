/*
 * Bundles payment settings for one user name and casino name. These are a Boolean switch and start
 * date for wd request cancellation, a last beneficial owner confirmation date, and a forced
 * deposit limit. The limit is given as an overall OGPMoneyInfo plus daily, weekly and monthly
 * ones, with its own start date and a Long period. Dates stay as strings and are never parsed or
 * checked here, and the money values are held without inspection. Each field is public and
 * mirrored by a getter and setter that only read or assign it. toString lists the identity fields
 * first, then the cancellation data, then the deposit limits.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

public class UserPaymentsInfoData implements IData {

    /**
     * A fixed serialization version identifier; changing it makes forms serialized with the old
     * value incompatible.
     */
    private static final long serialVersionUID = 1L;
    public String casinoName;
    /**
     * A wrapper Boolean, so it has three states: true, false, and null when never set. Unboxing it
     * into a boolean while it is null throws NullPointerException.
     */
    public Boolean disableWdRequestCancellation;
    /**
     * The four limit fields are independent references. Setting the daily one does not fill in or
     * change the overall, weekly or monthly ones.
     */
    public OGPMoneyInfo forcedDepositLimit;
    public OGPMoneyInfo forcedDepositLimitDaily;
    public OGPMoneyInfo forcedDepositLimitMonthly;
    /**
     * A Long wrapper, so it stays null until set; callers must check before unboxing.
     */
    public Long forcedDepositLimitPeriod;
    public OGPMoneyInfo forcedDepositLimitWeekly;
    /**
     * Stored as a string, so a date in any format is accepted and returned unchanged.
     */
    public String forcedDepositLimitsStartDate;
    public String lastBeneficialOwnerConfirmDate;
    public String userName;
    public String wdRequestCancellationStartDate;

    public String getCasinoName() {
        return this.casinoName;
    }

    public Boolean getDisableWdRequestCancellation() {
        return this.disableWdRequestCancellation;
    }

    public OGPMoneyInfo getForcedDepositLimit() {
        return this.forcedDepositLimit;
    }

    public OGPMoneyInfo getForcedDepositLimitDaily() {
        return this.forcedDepositLimitDaily;
    }

    public OGPMoneyInfo getForcedDepositLimitMonthly() {
        return this.forcedDepositLimitMonthly;
    }

    public Long getForcedDepositLimitPeriod() {
        return this.forcedDepositLimitPeriod;
    }

    public OGPMoneyInfo getForcedDepositLimitWeekly() {
        return this.forcedDepositLimitWeekly;
    }

    public String getForcedDepositLimitsStartDate() {
        return this.forcedDepositLimitsStartDate;
    }

    public String getLastBeneficialOwnerConfirmDate() {
        return this.lastBeneficialOwnerConfirmDate;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getWdRequestCancellationStartDate() {
        return this.wdRequestCancellationStartDate;
    }

    public void setCasinoName(String casinoName) {
        this.casinoName = casinoName;
    }

    public void setDisableWdRequestCancellation(Boolean disableWdRequestCancellation) {
        this.disableWdRequestCancellation = disableWdRequestCancellation;
    }

    /**
     * Keeps the passed object itself, so if that object is mutable, later changes made to it by
     * the caller are visible through this instance.
     */
    public void setForcedDepositLimit(OGPMoneyInfo forcedDepositLimit) {
        this.forcedDepositLimit = forcedDepositLimit;
    }

    public void setForcedDepositLimitDaily(OGPMoneyInfo forcedDepositLimitDaily) {
        this.forcedDepositLimitDaily = forcedDepositLimitDaily;
    }

    public void setForcedDepositLimitMonthly(OGPMoneyInfo forcedDepositLimitMonthly) {
        this.forcedDepositLimitMonthly = forcedDepositLimitMonthly;
    }

    public void setForcedDepositLimitPeriod(Long forcedDepositLimitPeriod) {
        this.forcedDepositLimitPeriod = forcedDepositLimitPeriod;
    }

    public void setForcedDepositLimitWeekly(OGPMoneyInfo forcedDepositLimitWeekly) {
        this.forcedDepositLimitWeekly = forcedDepositLimitWeekly;
    }

    public void setForcedDepositLimitsStartDate(String forcedDepositLimitsStartDate) {
        this.forcedDepositLimitsStartDate = forcedDepositLimitsStartDate;
    }

    public void setLastBeneficialOwnerConfirmDate(String lastBeneficialOwnerConfirmDate) {
        this.lastBeneficialOwnerConfirmDate = lastBeneficialOwnerConfirmDate;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWdRequestCancellationStartDate(String wdRequestCancellationStartDate) {
        this.wdRequestCancellationStartDate = wdRequestCancellationStartDate;
    }

    @Override
    public String toString() {
        // Each OGPMoneyInfo renders through its own toString and each null field as "null". Only
        // userName set to "u1" yields "UserPaymentsInfoData [userName=u1, casinoName=null, ...]".
        StringBuilder builder = new StringBuilder("UserPaymentsInfoData [userName=");
        builder.append(this.userName);
        builder.append(", casinoName=");
        builder.append(this.casinoName);
        builder.append(", wdRequestCancellationStartDate=");
        builder.append(this.wdRequestCancellationStartDate);
        builder.append(", disableWdRequestCancellation=");
        builder.append(this.disableWdRequestCancellation);
        builder.append(", lastBeneficialOwnerConfirmDate=");
        builder.append(this.lastBeneficialOwnerConfirmDate);
        builder.append(", forcedDepositLimitsStartDate=");
        builder.append(this.forcedDepositLimitsStartDate);
        builder.append(", forcedDepositLimitPeriod=");
        builder.append(this.forcedDepositLimitPeriod);
        builder.append(", forcedDepositLimit=");
        builder.append(this.forcedDepositLimit);
        builder.append(", forcedDepositLimitDaily=");
        builder.append(this.forcedDepositLimitDaily);
        builder.append(", forcedDepositLimitWeekly=");
        builder.append(this.forcedDepositLimitWeekly);
        builder.append(", forcedDepositLimitMonthly=");
        builder.append(this.forcedDepositLimitMonthly);
        builder.append("]");
        return builder.toString();
    }
}
