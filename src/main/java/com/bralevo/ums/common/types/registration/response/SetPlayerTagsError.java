/*
 * Error type for setting player tags; it passes 0 to OGPBaseUmsgwError and adds nothing else.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class SetPlayerTagsError extends OGPBaseUmsgwError {
	public SetPlayerTagsError() {
		super(0);
	}
}
