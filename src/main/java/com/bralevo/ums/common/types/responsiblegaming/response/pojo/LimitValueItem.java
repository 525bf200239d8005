/*
 * Holds one limit entry as text: configured and remaining values, a mandatory flag, a group code
 * and name, a client type, and end and reset dates. Each public field has a getter and setter that
 * pass values through untouched, and toString lists all eight in declaration order. LimitValue
 * keeps entries of this type in its limitData list.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

public class LimitValueItem implements IData {
    private static final long serialVersionUID = 1L;
    /**
     * Both limit values are strings, and no method here parses them, compares them or does
     * arithmetic on them.
     */
    public String configuredLimit;
    public String remainingLimit;
    /**
     * The flag is a nullable Boolean, so getMandatory on a fresh instance returns null, and
     * unboxing that result throws a NullPointerException.
     */
    public Boolean mandatory;
    public String groupCode;
    public String groupName;
    public String clientType;
    public String endDate;
    public String resetDate;

    public LimitValueItem() {
    }

    public String getClientType() {
        return this.clientType;
    }

    public String getConfiguredLimit() {
        return this.configuredLimit;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getGroupCode() {
        return this.groupCode;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public Boolean getMandatory() {
        return this.mandatory;
    }

    public String getRemainingLimit() {
        return this.remainingLimit;
    }

    public String getResetDate() {
        return this.resetDate;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setConfiguredLimit(String configuredLimit) {
        this.configuredLimit = configuredLimit;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setRemainingLimit(String remainingLimit) {
        this.remainingLimit = remainingLimit;
    }

    public void setResetDate(String resetDate) {
        this.resetDate = resetDate;
    }

    /**
     * For a fresh instance the result reads LimitValueItem [configuredLimit=null,
     * remainingLimit=null, …, resetDate=null].
     */
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("LimitValueItem [configuredLimit=").append(this.configuredLimit).append(", remainingLimit=").append(this.remainingLimit).append(", mandatory=").append(this.mandatory).append(", groupCode=").append(this.groupCode).append(", groupName=").append(this.groupName).append(", clientType=").append(this.clientType).append(", endDate=").append(this.endDate).append(", resetDate=");
        return builder.append(this.resetDate).append("]").toString();
    }
}
