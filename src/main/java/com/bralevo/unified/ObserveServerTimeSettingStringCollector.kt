/*
 * Ignores each received string's value and calls activity.checkServerTimeSetting for it.
 */
package com.bralevo.unified

class ObserveServerTimeSettingStringCollector(
	private val activity: BaseActivity
) : suspend (String) -> Unit {

	override suspend fun invoke(value: String) {
		activity.checkServerTimeSetting()
	}
}
