/*
 * Carries a timeout configuration item on top of ConfigurationItemData: a list of allowed periods,
 * three primitive flags for login, deposit and bet, an Integer enabled value, and a Boolean about
 * player-defined periods. The no-argument constructor always passes 0 to the parent constructor.
 * Fields can be reached directly or through plain accessors. toString prints this class's fields
 * first and then appends the parent's own text.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class TimeoutConfigurationItemData extends ConfigurationItemData implements IData {

    private static final long serialVersionUID = 1L;
    public List<Long> availablePeriods;
    /**
     * The three primitive flags default to false when never set. The wrapper fields enabled and
     * usePlayerDefinedPeriods default to null, so only the wrappers can show that no value was
     * given.
     */
    public boolean betEnabled;
    public boolean depositEnabled;
    public Integer enabled;
    public boolean loginEnabled;
    public Boolean usePlayerDefinedPeriods;

    public TimeoutConfigurationItemData() {
        super(0);
    }

    public List<Long> getAvailablePeriods() {
        return this.availablePeriods;
    }

    public Integer getEnabled() {
        return this.enabled;
    }

    public Boolean getUsePlayerDefinedPeriods() {
        return this.usePlayerDefinedPeriods;
    }

    public boolean isBetEnabled() {
        return this.betEnabled;
    }

    public boolean isDepositEnabled() {
        return this.depositEnabled;
    }

    public boolean isLoginEnabled() {
        return this.loginEnabled;
    }

    /**
     * Keeps the caller's list itself, so entries added to it later appear in this object too.
     */
    public void setAvailablePeriods(List<Long> availablePeriods) {
        this.availablePeriods = availablePeriods;
    }

    public void setBetEnabled(boolean betEnabled) {
        this.betEnabled = betEnabled;
    }

    public void setDepositEnabled(boolean depositEnabled) {
        this.depositEnabled = depositEnabled;
    }

    public void setEnabled(Integer enabled) {
        this.enabled = enabled;
    }

    public void setLoginEnabled(boolean loginEnabled) {
        this.loginEnabled = loginEnabled;
    }

    public void setUsePlayerDefinedPeriods(Boolean usePlayerDefinedPeriods) {
        this.usePlayerDefinedPeriods = usePlayerDefinedPeriods;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TimeoutConfigurationItemData [availablePeriods=");
        builder.append(this.availablePeriods);
        builder.append(", loginEnabled=");
        builder.append(this.loginEnabled);
        builder.append(", depositEnabled=");
        builder.append(this.depositEnabled);
        builder.append(", betEnabled=");
        builder.append(this.betEnabled);
        builder.append(", enabled=");
        builder.append(this.enabled);
        builder.append(", usePlayerDefinedPeriods=");
        builder.append(this.usePlayerDefinedPeriods);
        // Nests the parent's text inside this object's brackets, for example
        // "TimeoutConfigurationItemData [availablePeriods=[5, 10], ..., super = <parent text>]".
        builder.append(", super = ");
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }
}
