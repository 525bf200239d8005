/*
 * Base for session validation payloads; subclasses swap in their own typed password-change
 * property.
 */
package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

open class SessionValidationData {

	@SerializedName("SessionValidationByTCVersionData")
	var sessionValidationByTCVersionData: Array<SessionValidationByTCVersionData>? = null
		private set

    /**
     * Always null here; Ver1 and Ver2 override it with differently typed arrays under one JSON
     * key.
     */
    open val sessionValidationByPasswordChangeData: Any?
        get() = null
}
