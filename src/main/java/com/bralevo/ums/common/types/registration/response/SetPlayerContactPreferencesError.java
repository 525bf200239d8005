/*
 * Error type for setting a player's contact preferences; it only passes 0 to the OGPBaseUmsgwError
 * constructor.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class SetPlayerContactPreferencesError extends OGPBaseUmsgwError {
	public SetPlayerContactPreferencesError() {
		super(0);
	}
}
