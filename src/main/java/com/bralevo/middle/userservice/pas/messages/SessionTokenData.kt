/*
 * Describes a session token read from JSON: creation and expiration times, issuing system, idle
 * limit and the token itself.
 */
package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

class SessionTokenData constructor() {

	inner class Time {
		@SerializedName("timestamp")
		var timestamp: String? = null
			private set
	}

	@SerializedName("creationTime")
	var creationTime: Time? = null
		private set

	@SerializedName("expirationTime")
	var expirationTime: Time? = null
		private set

	@SerializedName("issuerSystemId")
	var issuerSystemId: String? = null
        private set

    @SerializedName("maxIdlePeriod")
    var maxIdlePeriod: Int = 0
        private set

	@SerializedName("sessionToken")
	var sessionToken: String? = null
        private set
}
