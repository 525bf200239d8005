package com.bralevo.unified

import android.os.SystemClock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class CheckServerTimeSettingLauncher(
	private val context: CoroutineContext,
	private val activity: BaseActivity
) {
	suspend fun run() {
		try {
			val serverTimeLoginOffset = withContext(context) {
				CheckServerTimeSettingInlined(activity)()
			}

			activity.timeStatusBarView?.setSessionTimerState(
				activity.userService.userState.isLoggedIn,
				SystemClock.elapsedRealtime() - serverTimeLoginOffset
			)
		} catch (e: CancellationException) {
			// Cancellation is rethrown here so the coroutine stops and no timer state is applied.
			throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
		} catch (_: Throwable) {
			// On any failure the timer starts from current elapsedRealtime, with
			// no offset.
			activity.timeStatusBarView?.setSessionTimerState(
				activity.userService.userState.isLoggedIn,
				SystemClock.elapsedRealtime()
			)
		}
	}
}
