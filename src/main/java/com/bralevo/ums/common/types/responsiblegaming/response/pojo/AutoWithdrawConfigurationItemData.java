/*
 * Holds the settings of an automatic withdrawal configuration item as a plain data object. Its
 * five public fields each have a getter and setter that read or store the value unchanged, with no
 * checks or conversions.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

public class AutoWithdrawConfigurationItemData extends ConfigurationItemData implements IData {
    private static final long serialVersionUID = -4407670485319599809L;

    public Boolean enabled;
    public Boolean mandatory;
    public Integer limitIncreaseDelay;
    public String minLimitValue;
    public String minWithdrawAmount;

    /**
     * Passes 0 to the ConfigurationItemData constructor and sets nothing else, so all five boxed
     * fields start as null.
     */
    public AutoWithdrawConfigurationItemData(){
        super(0);
    }

    /**
     * Returns the boxed value as it is, so a fresh instance yields null, and unboxing that
     * directly, as in if (getEnabled()), throws a NullPointerException.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public Integer getLimitIncreaseDelay() {
        return limitIncreaseDelay;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public String getMinLimitValue() {
        return minLimitValue;
    }

    public String getMinWithdrawAmount() {
        return minWithdrawAmount;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setLimitIncreaseDelay(Integer limitIncreaseDelay) {
        this.limitIncreaseDelay = limitIncreaseDelay;
    }

    public void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setMinLimitValue(String minLimitValue) {
        this.minLimitValue = minLimitValue;
    }

    public void setMinWithdrawAmount(String minWithdrawAmount) {
        this.minWithdrawAmount = minWithdrawAmount;
    }

    /**
     * Lists only the five fields declared here, without superclass state, and concatenation prints
     * nulls as text, so a fresh instance shows enabled=null.
     */
    @Override
    public String toString() {
        return "AutoWithdrawConfigurationItemData [enabled=" + enabled + ", mandatory=" + mandatory + ", limitIncreaseDelay=" + limitIncreaseDelay + ", minLimitValue=" + minLimitValue + ", minWithdrawAmount=" + minWithdrawAmount + "]";
    }
}
