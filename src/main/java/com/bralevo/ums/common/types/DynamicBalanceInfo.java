/*
 * Serializable pair of a money balance and a textual balance type. It is built either empty and
 * then filled through the setters, or in one step through the two-argument constructor.
 */
package com.bralevo.ums.common.types;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

import java.io.Serializable;

public class DynamicBalanceInfo implements IInfo, Serializable{

    /**
     * Fixed serialization version id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -3120070317246481362L;

    /**
     * Leaves both fields null. It must be declared explicitly because declaring the two-argument
     * constructor removes the implicit default one.
     */
    public DynamicBalanceInfo() {
        // default constructor
    }
    
    public OGPMoneyInfo balance;
    public String balanceType;

    /**
     * @return the balance
     */
    public OGPMoneyInfo getBalance() {
        return balance;
    }

    /**
     * @return the balanceType
     */
    public String getBalanceType() {
        return balanceType;
    }

    /**
     * @param balance
     *            the balance to set
     */
    public void setBalance(OGPMoneyInfo balance) {
        this.balance = balance;
    }

    /**
     * @param balanceType
     *            the balanceType to set
     */
    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    @Override
    public String toString() {
        return "DynamicBalanceInfo [balance=" + balance + ", balanceType=" + balanceType + "]";
    }

    /**
     * Stores the given references directly and accepts null for either argument.
     */
    public DynamicBalanceInfo(OGPMoneyInfo balance, String balanceType) {
        super();
        this.balance = balance;
        this.balanceType = balanceType;
    }

}
