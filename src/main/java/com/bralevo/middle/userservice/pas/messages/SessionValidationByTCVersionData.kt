package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

/**
 * A terms and conditions version the player has to accept before the login completes.
 */
class SessionValidationByTCVersionData {

	@SerializedName("tcVersionUrl")
	var tcVersionUrl: String? = null
		private set

	@SerializedName("termVersionReference")
	var termVersionReference: String? = null
		private set
}
