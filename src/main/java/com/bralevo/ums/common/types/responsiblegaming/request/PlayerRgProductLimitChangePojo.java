/*
 * Carries one product limit change: an amount and a time period kept as strings, plus the product
 * names it applies to, set either field by field or all at once.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

import java.util.List;

public class PlayerRgProductLimitChangePojo {

	public String amount;
	public String timePeriod;
	public List<String> products;

	public String getAmount() {
		return amount;
	}

	public List<String> getProducts() {
		return products;
	}

	public String getTimePeriod() {
		return timePeriod;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setProducts(List<String> products) {
		this.products = products;
	}

	public void setTimePeriod(String timePeriod) {
		this.timePeriod = timePeriod;
	}

	@Override
	public String toString() {
		return "PlayerRgProductLimitChangePojo [amount=" + amount + ", timePeriod=" + timePeriod + ", products="
				+ products + "]";
	}

	/**
	 * Leaves all three fields null, for code that fills them through setters.
	 */
	public PlayerRgProductLimitChangePojo() {
	}

	/**
	 * Keeps the given list reference itself, so the caller and this object share one list.
	 */
	public PlayerRgProductLimitChangePojo(String amount, String timePeriod, List<String> products) {
		this.amount = amount;
		this.timePeriod = timePeriod;
		this.products = products;
	}

}
