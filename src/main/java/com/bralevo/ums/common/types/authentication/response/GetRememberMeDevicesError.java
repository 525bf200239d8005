/*
 * Subclass of OGPBaseUmsgwError that adds no state; its only constructor passes 0 to the base.
 */
package com.bralevo.ums.common.types.authentication.response;

public class GetRememberMeDevicesError extends OGPBaseUmsgwError {

	private static final long serialVersionUID = -4062659612734810671L;

	public GetRememberMeDevicesError() {
		super(0);
	}
}
