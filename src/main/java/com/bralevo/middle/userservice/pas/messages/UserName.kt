package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

/**
 * The user name block of a PAS login reply.
 */
class UserName {

	@SerializedName("username")
	var userName: String? = null
		private set
}
