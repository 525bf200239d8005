package com.bralevo.middle.features.ratemyapp

import androidx.fragment.app.FragmentManager
import com.bralevo.middle.StandInConfigs
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.model.LicenseeSettings
import com.bralevo.unified.commons.model.RateUs
import java.lang.reflect.Proxy
import java.nio.file.Paths
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Rate the app: with rate-us on and three days past the install, the rate dialog shows; its rate button opens the
 * store page of the app, and once answered the dialog does not show again for this version.
 */
@RunWith(RobolectricTestRunner::class)
class RateMyAppControllerTest {

    @Test
    fun rateDialogShowsUntilAnsweredAndRateOpensTheStore() {
        val app = RuntimeEnvironment.getApplication() as LobbyApplication
        val repository = app.middleLayer.repository
        StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, 0).use { repository.configs = StandInConfigs.load(it) }
        LicenseeSettings::class.java.getDeclaredField("rateUs").apply { isAccessible = true }
            .set(repository.configs.licenseeSettings, RateUs(isEnabled = true))
        var shown = 0
        val dialogs = Proxy.newProxyInstance(CommonDialogs::class.java.classLoader, arrayOf(CommonDialogs::class.java)) { _, method, _ ->
            if (method.name == "showRateMyAppDialog") shown++
            null
        } as CommonDialogs
        val controller = RateMyAppController(dialogs, app, repository, app.middleLayer.analytics)
        val fragments = object : FragmentManager() {}

        controller.showRateDialogIfMeetsConditions(fragments)
        assertEquals(1, shown)

        controller.onAlertButtonClicked(57, 107, null)
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        controller.showRateDialogIfMeetsConditions(fragments)
        assertEquals(1, shown)
    }
}
