/*
 * Adds no state to OGPBaseUmsgwError; its constructor passes 0 to the base.
 */
package com.bralevo.ums.common.types.authentication.response;

public class InitiateKycError extends OGPBaseUmsgwError {

	public InitiateKycError() {
		super(0);
	}
}
