/*
 * Holds a type string, a period string and a list of product names for a limit history
 * description, as public mutable fields with accessors.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

import java.util.List;

public class LimitHistoryDescriptionData {
	public String type;
	public String period;
	/**
	 * The setter stores the caller's list reference as is, so later changes to that list show up
	 * here too.
	 */
	public List<String> products;

	public String getPeriod() {
		return period;
	}

	public List<String> getProducts() {
		return products;
	}

	public String getType() {
		return type;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setProducts(List<String> products) {
		this.products = products;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "LimitHistoryDescriptionData [type=" + type + ", period=" + period + ", products=" + products + "]";
	}

}
