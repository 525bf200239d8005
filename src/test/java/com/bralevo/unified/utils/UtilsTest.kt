package com.bralevo.unified.utils

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A custom tab opened from a screen gets the URL as it was given.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilsTest {

    @Test
    fun customTabOpensTheUrlWithItsEncodedQuery() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val url = "https://cdn.example.com/search?q=a%2Bb%26c"

        Utils.loadUrlInCustomTab(activity, url)

        assertEquals(url, shadowOf(activity).nextStartedActivityForResult.intent.data.toString())
    }
}
