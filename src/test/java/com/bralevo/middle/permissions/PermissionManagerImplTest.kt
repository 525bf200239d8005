package com.bralevo.middle.permissions

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.commons.analytics.SimpleTracker
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runtime permissions: the manifest's location permissions start denied, the request goes to the screen with code 10,
 * and the answer the screen hands back settles the waiting request (true only when all are granted) and is tracked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionManagerImplTest {

    private val events = mutableListOf<String>()
    private val tracker = object : SimpleTracker {
        override fun sendEvent(event: AnalyticsEvent) { events += event.action }
        override fun tagScreen(event: AnalyticsEvent) = Unit
        override fun saveEvents() = Unit
        override fun sendPendingEvents() = Unit
    }

    @Test
    fun deniedLocationIsRequestedAndTheScreensAnswerSettlesTheRequest() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = PermissionManagerImpl(activity, tracker)
        assertTrue(manager.hasDeniedPermissions())
        assertTrue(manager.deniedPermissionList.containsAll(listOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)))
        manager.activity = activity

        val firstAnswer = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { manager.requestDeniedPermissions() }
        val requested = shadowOf(activity).lastRequestedPermission
        assertEquals(10, requested.requestCode)
        assertArrayEquals(manager.deniedPermissionList.toTypedArray(), requested.requestedPermissions)
        assertTrue(manager.isPermissionRequestActive)
        // Fine location refused: the request settles, but not every permission is granted.
        shadowOf(activity).grantPermissions(ACCESS_COARSE_LOCATION)
        manager.onRequestPermissionsResult(arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION), intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))
        assertFalse(firstAnswer.await())
        assertEquals(listOf(ACCESS_FINE_LOCATION), manager.deniedPermissionList.filter { it.contains("LOCATION") })
        assertEquals(listOf("location_access_request_allow"), events)
    }
}
