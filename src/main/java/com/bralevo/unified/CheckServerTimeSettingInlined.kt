/*
 * Suspending call returning the login offset from activity.umsService.getServerTimeLoginOffset.
 */
package com.bralevo.unified

class CheckServerTimeSettingInlined(
	private val activity: BaseActivity
) {
	suspend operator fun invoke(): Long {
		return activity.umsService.getServerTimeLoginOffset()
	}
}
