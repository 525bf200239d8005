package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

/**
 * The fields every PAS reply carries. An errorCode other than 0 marks a failed request.
 */
open class PassResponseMessage constructor() {

	@SerializedName("errorCode")
	var errorCode: Int = 0
		private set

	@SerializedName("errorText")
	var errorText: String? = null
		private set

	@SerializedName("playerMessage")
	var playerMessage: String? = null
		private set

	@SerializedName("actions")
	var actions: Actions? = null
		private set

	override fun toString(): String =
		"${javaClass.simpleName}(errorCode=$errorCode, errorText=$errorText, playerMessage=$playerMessage)"
}
