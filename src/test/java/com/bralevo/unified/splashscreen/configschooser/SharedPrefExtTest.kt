package com.bralevo.unified.splashscreen.configschooser

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPrefExtTest {
    @Test
    fun chosenPathIsReadBackFromPrivatePreferencesAndAbsentKeyIsEmpty() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.getPrivatePreferences().edit().putString("brand", "brands/one").commit()
        assertEquals("brands/one", activity.getPreferencesString("brand"))
        assertEquals("", activity.getPreferencesString("missing"))
        assertEquals("Lobby", activity.getString(com.bralevo.unified.R.string.app_name))
    }
}
