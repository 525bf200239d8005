/*
 * Response payload that describes a gaming limit. It implements IInfo directly rather than
 * extending AbstractCasinoGameInfo, so it has no superclass state and no explicit constructor. It
 * carries a numeric error code with its text, the limit and remaining amounts, and a logout flag.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

public class RespGamingLimitInfo implements IInfo {
    /**
     * Primitive int, so an unset code reads as 0, while the Long amounts read as null until set.
     */
    public int errorCode;
    public String errorText;
    public Long limitAmount;
    public Long remainingAmount;
    public boolean logout;
    
    public int getErrorCode() {
        return errorCode;
    }
    public String getErrorText() {
        return errorText;
    }
    public Long getLimitAmount() {
        return limitAmount;
    }
    /**
     * getLogout and isLogout return the same flag, so bean tools find it under either getter
     * naming style.
     */
    public boolean getLogout() {
        return logout;
    }
    public Long getRemainingAmount() {
        return remainingAmount;
    }
    public boolean isLogout() {
        return logout;
    }
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
    public void setLimitAmount(Long limitAmount) {
        this.limitAmount = limitAmount;
    }
    public void setLogout(boolean logout) {
        this.logout = logout;
    }
    public void setRemainingAmount(Long remainingAmount) {
        this.remainingAmount = remainingAmount;
    }
    
    @GwtIncompatible
    @Override
    public String toString() {
        // Lists logout before the two amounts and, unlike the AbstractCasinoGameInfo payloads,
        // appends no superclass text.
        return "RespGamingLimitInfo [errorCode=" + errorCode + ", errorText=" + errorText + ", logout=" + logout
                + ", limitAmount=" + limitAmount + ", remainingAmount=" + remainingAmount + "]";
    }
}
