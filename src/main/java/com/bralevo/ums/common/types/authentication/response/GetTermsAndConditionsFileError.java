/*
 * Subclass of OGPBaseUmsgwError that adds no state; its only constructor passes 0 to the base.
 */
package com.bralevo.ums.common.types.authentication.response;

public class GetTermsAndConditionsFileError extends OGPBaseUmsgwError {

	private static final long serialVersionUID = -8824831132718174174L;

	public GetTermsAndConditionsFileError() {
		super(0);
	}
}
