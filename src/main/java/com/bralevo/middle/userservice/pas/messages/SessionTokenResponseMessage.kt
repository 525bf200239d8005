package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

/**
 * Reply of GetTemporaryAuthenticationToken.php and LoginAndGetTempToken.php.
 */
class SessionTokenResponseMessage constructor() : PassResponseMessage() {

	@SerializedName("sessionTokenData")
	var sessionTokenData: SessionTokenData? = null
		private set

	@SerializedName("username")
	var userName: String? = null
		private set
}
