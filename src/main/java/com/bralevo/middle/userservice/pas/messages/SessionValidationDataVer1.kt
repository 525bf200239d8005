/*
 * Variant where password-change entries arrive as objects, filling a field that replaces the null
 * base getter.
 */
package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

class SessionValidationDataVer1 : SessionValidationData() {

	@SerializedName("SessionValidationByPasswordChangeData")
	override var sessionValidationByPasswordChangeData: Array<SessionValidationByPasswordChangeData>? = null
		private set
}
