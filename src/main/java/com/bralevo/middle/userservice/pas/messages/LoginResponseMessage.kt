/*
 * Holds a login reply as Gson reads it, adding session validation data and a user name that only
 * deserialization sets.
 */
package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

open class LoginResponseMessage constructor() : PassResponseMessage() {

	@SerializedName("sessionValidationData")
	var sessionValidationData: SessionValidationData? = null
		private set

	@SerializedName("username")
	var userName: UserName? = null
		private set
}
