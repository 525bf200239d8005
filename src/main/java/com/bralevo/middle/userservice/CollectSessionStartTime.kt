/*
 * Derives session start as elapsed realtime minus session length, e.g. 10000 − 4000 gives 6000.
 */
package com.bralevo.middle.userservice

import android.os.SystemClock

private fun UserServiceImpl.collectSessionStartTime(sessionTime: Long) {
    lastUserSessionStartTime = SystemClock.elapsedRealtime() - sessionTime
}
