/*
 * Abstract IData base holding start and end dates as strings, an Integer end type and a product
 * string; Bingo and Casino extend it and build it through the int constructor.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

public abstract class AbstractClientAppliesInformation implements IData {

	public String startdate;
	public String enddate;
	public Integer endtype;
	public String product;

	public AbstractClientAppliesInformation() {
		super();
	}

	public String getEnddate() {
		return enddate;
	}

	public Integer getEndtype() {
		return endtype;
	}

	public String getProduct() {
		return product;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public void setEndtype(Integer endtype) {
		this.endtype = endtype;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	@Override
	public String toString() {
		return "AbstractClientAppliesInformation [startdate=" + startdate + ", enddate=" + enddate + ", endtype="
				+ endtype + ", product=" + product + "]";
	}

	/**
	 * Ignores its argument and does the same implicit Object setup as the no-argument form, so
	 * subclasses calling super(0) start with every field null.
	 */
	public AbstractClientAppliesInformation(int ignored) {
	}

}
