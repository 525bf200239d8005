/*
 * Clears AgeVerificationParamHelper.isAfterRegistration for each logged-out UserState it receives;
 * logged-in states leave the flag untouched.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.dialogs.ageverification.AgeVerificationParamHelper

class ObserveServerTimeSettingAgeReset : suspend (UserState) -> Unit {
	override suspend fun invoke(value: UserState) {
		if (!value.isLoggedIn) {
			AgeVerificationParamHelper.isAfterRegistration = false
		}
	}
}
