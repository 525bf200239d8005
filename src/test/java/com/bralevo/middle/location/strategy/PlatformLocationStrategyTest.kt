package com.bralevo.middle.location.strategy

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The device's location without Play services: the request listens to each enabled provider, and a fix already queued
 * on the looper when the first one answers (the passive provider passes on each GPS fix) leaves the answered request
 * alone (resuming it again would throw on the location looper and end that thread).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlatformLocationStrategyTest {

    @Test
    fun aFixQueuedBehindTheFirstLeavesTheAnsweredRequestAlone() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        // The caller goes on once the looper gets to it, after the fixes already queued there.
        val location = CoroutineScope(Dispatchers.Main).async(start = CoroutineStart.UNDISPATCHED) { PlatformLocationStrategy(app).getLocation(null) }
        // The GPS fix reaches the request twice: from the GPS and from the passive provider.
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.7357; longitude = -74.1724 })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(40.7357, runBlocking { location.await() }.latitude, 0.0)
    }

    /** Location on but no fix coming (indoors): the caller's timeout, the country check's 30 s, ends the request. */
    @Test
    fun aRequestThatGetsNoFixEndsAtTheCallersTimeout() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val device = shadowOf(app.getSystemService(LocationManager::class.java))
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
            .forEach { device.setLastKnownLocation(it, null) }
        val location = CoroutineScope(Dispatchers.Main).async(start = CoroutineStart.UNDISPATCHED) {
            withTimeoutOrNull(30_000) { PlatformLocationStrategy(app).getLocation(null) }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue("the request still waits after the timeout", location.isCompleted)
    }
}
