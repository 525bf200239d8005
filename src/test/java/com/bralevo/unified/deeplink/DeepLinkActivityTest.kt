package com.bralevo.unified.deeplink

import android.content.Intent
import android.net.Uri
import com.bralevo.unified.splashscreen.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Deep links: a link the app is opened with is handed, as a DEEP_LINK_OPEN intent carrying the link, to the start
 * screen (the configuration is not loaded yet); a game launch link that names no game is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

    @Test
    fun linkGoesToTheStartScreenAndALaunchWithoutGameIsDropped() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val link = Uri.parse("bralevo://favorites?login_is_required=true")

        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        val started = app.nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, started.component!!.className)
        assertEquals("com.bralevo.unified.DEEP_LINK_OPEN", started.action)
        assertEquals(link, started.data)

        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bralevo://launchgame"))).setup()
        assertNull(app.nextStartedActivity)
    }
}
