/*
 * IData payload describing one product's setting window. It holds the product name, start, end and
 * minimum end dates, an end type, and the actions allowed on the product. Dates are raw strings,
 * so no ordering between them is enforced here, such as minEndDate coming before endDate.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class ProductSettingData implements IData {
	
	private static final long serialVersionUID = 1L;
	
	// Field	
	public String product;
	public String startDate;
	public String endDate;
	public String endType;
	public String minEndDate;
	/**
	 * Stored by reference, with no copy. A null list and an empty list are distinct states that
	 * this class does not normalise.
	 */
	public List<String> allowedActions;

	// Method
	public List<String> getAllowedActions() {
		return this.allowedActions;
	}
	public String getEndDate() {
		return this.endDate;
	}
	public String getEndType() {
		return this.endType;
	}
	public String getMinEndDate() {
		return this.minEndDate;
	}
	public String getProduct() {
		return this.product;
	}
	public String getStartDate() {
		return this.startDate;
	}
	public void setAllowedActions(List<String> param) {
		this.allowedActions = param;
	}
	public void setEndDate(String param) {
		this.endDate = param;
	}
	public void setEndType(String param) {
		this.endType = param;
	}
	public void setMinEndDate(String param) {
		this.minEndDate = param;
	}
	public void setProduct(String param) {
		this.product = param;
	}
	public void setStartDate(String param) {
		this.startDate = param;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Output order differs from declaration order: product is printed after endType, and
		// minEndDate after allowedActions.
		builder.append("ProductSettingData [startDate=").append(startDate)
				.append(", endDate=").append(endDate)
				.append(", endType=").append(endType)
				.append(", product=").append(product)
				.append(", allowedActions=").append(allowedActions)
				.append(", minEndDate=").append(minEndDate)
				.append("]");
		return builder.toString();
	}


}
