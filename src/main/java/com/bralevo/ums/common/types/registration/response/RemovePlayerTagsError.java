/*
 * Error type for removing player tags; it adds nothing to OGPBaseUmsgwError beyond passing 0 to
 * its constructor.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class RemovePlayerTagsError extends OGPBaseUmsgwError {
	public RemovePlayerTagsError() {
		super(0);
	}
}
