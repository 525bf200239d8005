/*
 * Describes one limit a player holds across a list of products. It keeps a type and time period as
 * strings, the limit and its remaining part as OGPMoneyInfo values, and start, reset and end dates
 * as unparsed strings. There is no superclass and no explicit constructor, so all fields begin
 * null, and the getters and setters pass values through unchanged.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

import java.util.List;

public class PlayerProductLimit implements IData {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The list reference is stored as given, so a caller that changes its list afterwards changes
	 * this object's view too.
	 */
	public List<String> products;
	public String type;
	public String timePeriod;
	public OGPMoneyInfo amount;
	/**
	 * Kept separate from amount; nothing here keeps remainingLimit within amount or recomputes it.
	 */
	public OGPMoneyInfo remainingLimit;
	public String startDate;
	/**
	 * resetDate sits between startDate and endDate, but no ordering among the three is enforced.
	 */
	public String resetDate;
	public String endDate;

	public OGPMoneyInfo getAmount() {
		return amount;
	}

	public String getEndDate() {
		return endDate;
	}

	public List<String> getProducts() {
		return products;
	}

	public OGPMoneyInfo getRemainingLimit() {
		return remainingLimit;
	}

	public String getResetDate() {
		return resetDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getTimePeriod() {
		return timePeriod;
	}

	public String getType() {
		return type;
	}

	public void setAmount(OGPMoneyInfo amount) {
		this.amount = amount;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setProducts(List<String> products) {
		this.products = products;
	}

	public void setRemainingLimit(OGPMoneyInfo remainingLimit) {
		this.remainingLimit = remainingLimit;
	}

	public void setResetDate(String resetDate) {
		this.resetDate = resetDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setTimePeriod(String timePeriod) {
		this.timePeriod = timePeriod;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Embeds amount and remainingLimit through their own toString output, and prints null fields
	 * as "null".
	 */
	@Override
	public String toString() {
		return "PlayerProductLimit [products=" + products + ", type=" + type + ", timePeriod=" + timePeriod
			+ ", amount=" + amount + ", remainingLimit=" + remainingLimit + ", startDate=" + startDate
			+ ", resetDate=" + resetDate + ", endDate=" + endDate + "]";
	}
	
}
