/*
 * Concrete product block over AbstractClientAppliesInformation, built through the int constructor,
 * that prints inherited values under a Casino label.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class Casino extends AbstractClientAppliesInformation {

	public Casino() {
		super(0);
	}

	@Override
	public String toString() {
		return "Casino [startdate()=" + getStartdate() + ", enddate()=" + getEnddate()
				+ ", endtype()=" + getEndtype() + ", product()=" + getProduct() + "]";
	}
}
