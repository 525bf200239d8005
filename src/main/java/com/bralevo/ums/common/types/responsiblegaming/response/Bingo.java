/*
 * Concrete product block over AbstractClientAppliesInformation that prints its inherited values
 * under a Bingo label.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class Bingo extends AbstractClientAppliesInformation {

	public Bingo() {
		super(0);
	}

	@Override
	public String toString() {
		return "Bingo [startdate()=" + getStartdate() + ", enddate()=" + getEnddate() + ", endtype()="
				+ getEndtype() + ", product()=" + getProduct() + "]";
	}

}
