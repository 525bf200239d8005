/*
 * Holds the result of converting loyalty points into money: a transaction code, an internal code
 * and date, the converted amount as an OGPMoneyInfo, and the points exchanged and remaining, kept
 * as strings. The fields are public, and the getters and setters store and return values
 * unchanged, with no checks or derived values. It extends AbstractGalaxyInfo, whose toString
 * output is nested inside this class's own.
 */
package com.bralevo.ums.common.types.comppoints.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

public class ConvertLoyaltyPointsInfo extends AbstractGalaxyInfo implements IInfo {
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 3888728267658521268L;
	public String transactionCode;
	public String transactionCodeInUms; //internal transaction code
	public String transactionDateInUms; //internal transaction date
	public OGPMoneyInfo convertedAmount;//the converted amount in currency
	public String pointsBalanceAfter;  //number of loyalty points remained after exchange
	public String convertedLoyaltyPoints; //number of loyalty points exchanged at the moment
	
	public ConvertLoyaltyPointsInfo() {
		super(0);
	}

	public OGPMoneyInfo getConvertedAmount() {
		return this.convertedAmount;
	}

	public String getConvertedLoyaltyPoints() {
		return this.convertedLoyaltyPoints;
	}

	public String getPointsBalanceAfter() {
		return this.pointsBalanceAfter;
	}

	public String getTransactionCode() {
		return this.transactionCode;
	}
	
	public void setConvertedAmount(OGPMoneyInfo convertedAmount) {
		this.convertedAmount = convertedAmount;
	}

	public void setConvertedLoyaltyPoints(String convertedLoyaltyPoints) {
		this.convertedLoyaltyPoints = convertedLoyaltyPoints;
	}

	public void setPointsBalanceAfter(String pointsBalanceAfter) {
		this.pointsBalanceAfter = pointsBalanceAfter;
	}

	public void setTransactionCode(String transactionCode) {
		this.transactionCode = transactionCode;
	}
	
	/**
	 * Output ends in two closing brackets, one for the nested parent text and one for this object,
	 * for example "... [<parent>]]".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ConvertLoyaltyPointsInfo [transactionCode=");
		builder.append(this.transactionCode);
		builder.append(", transactionCodeInUms=");
		builder.append(this.transactionCodeInUms);
		builder.append(", transactionDateInUms=");
		builder.append(this.transactionDateInUms);
		builder.append(", convertedAmount=");
		builder.append(this.convertedAmount);		
		// The pointsBalanceAfter value is printed under the label compsBalanceAfter, so searches
		// in logged text must use that label.
		builder.append(", compsBalanceAfter=");
		builder.append(this.pointsBalanceAfter);
		builder.append(", convertedLoyaltyPoints=");
		builder.append(this.convertedLoyaltyPoints);
		builder.append(", [");
		builder.append(super.toString());
		builder.append("]");
		builder.append("]");
		return builder.toString();
	}

	public String getTransactionCodeInUms() {
		return transactionCodeInUms;
	}

	public String getTransactionDateInUms() {
		return transactionDateInUms;
	}

	public void setTransactionCodeInUms(String transactionCodeInUms) {
		this.transactionCodeInUms = transactionCodeInUms;
	}

	public void setTransactionDateInUms(String transactionDateInUms) {
		this.transactionDateInUms = transactionDateInUms;
	}
}
