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
			// This exception is built but never thrown, so cancellation is swallowed here and the
			// fallback timer state still applies.
			CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)

			// On cancellation or any failure the timer starts from current elapsedRealtime, with
			// no offset.
			activity.timeStatusBarView?.setSessionTimerState(
				activity.userService.userState.isLoggedIn,
				SystemClock.elapsedRealtime()
			)
		} catch (_: Throwable) {
			activity.timeStatusBarView?.setSessionTimerState(
				activity.userService.userState.isLoggedIn,
				SystemClock.elapsedRealtime()
			)
		}
	}
}
