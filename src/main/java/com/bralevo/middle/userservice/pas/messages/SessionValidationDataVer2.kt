package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

/**
 * Variant reading the same password-change key as a plain array of booleans.
 */
class SessionValidationDataVer2 : SessionValidationData() {

	@SerializedName("SessionValidationByPasswordChangeData")
	override var sessionValidationByPasswordChangeData: BooleanArray? = null
		private set
}
