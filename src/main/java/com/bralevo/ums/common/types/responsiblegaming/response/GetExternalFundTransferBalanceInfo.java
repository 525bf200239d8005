/*
 * Info response that adds a single OGPMoneyInfo balance to the AbstractGalaxyInfo state and prints
 * the balance followed by the parent's text.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

public class GetExternalFundTransferBalanceInfo extends AbstractGalaxyInfo implements IInfo {

    /**
     * Public and nullable; the setter stores the reference it is given, so a balance left unset
     * prints as balance=null.
     */
    public OGPMoneyInfo balance;

    public GetExternalFundTransferBalanceInfo() {
        super(0);
    }

    public OGPMoneyInfo getBalance() {
        return balance;
    }
    public void setBalance(OGPMoneyInfo balance) {
        this.balance = balance;
    }

    @Override
    public String toString() {
        // The parent's text goes in its own brackets after a comma, so an unset balance gives
        // balance=null, [ then the parent text and ]].
        return new StringBuilder()
                .append("GetExternalFundTransferBalanceInfo [balance=")
                .append(balance)
                .append(", [")
                .append(super.toString())
                .append("]")
                .append("]")
                .toString();
    }

}
