/*
 * Calls activity.checkServerTimeSetting for each received UserState, without reading the state's
 * contents.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.model.UserState

class ObserveServerTimeSettingUserStateCollector(
	private val activity: BaseActivity
) : suspend (UserState) -> Unit {

	override suspend fun invoke(value: UserState) {
		activity.checkServerTimeSetting()
	}
}
