/*
 * Gets the current calendar year from an SNTP query with a 3000 ms timeout, and uses the device
 * clock if the query fails.
 */
package com.bralevo.unified.commons

import android.net.SntpClient
import android.os.SystemClock
import java.util.Calendar

class SntpClientWrapper {
    private val sntpClient = SntpClient()
    private val TIMEOUT = 3000
    private val SNTP_HOST = "pool.ntp.org"

    suspend fun getYear(): Int {
        return if (sntpClient.requestTime(SNTP_HOST, TIMEOUT)) {
            val ntpTime = sntpClient.ntpTime
            val ntpTimeReference = sntpClient.ntpTimeReference
            // The NTP time is tied to elapsedRealtime at the moment of the reply, so adding the
            // time elapsed since then gives the present instant.
            val currentTimeMillis = ntpTime + (SystemClock.elapsedRealtime() - ntpTimeReference)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = currentTimeMillis
            calendar.get(Calendar.YEAR)
        } else {
            // fall back to the device clock when the NTP request fails
            Calendar.getInstance().get(Calendar.YEAR)
        }
    }
}
