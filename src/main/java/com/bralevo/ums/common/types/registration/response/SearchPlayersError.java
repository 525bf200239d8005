/*
 * Error type for a player search; it passes 0 to OGPBaseUmsgwError and adds nothing else.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class SearchPlayersError extends OGPBaseUmsgwError {
	public SearchPlayersError() {
		super(0);
	}
}
