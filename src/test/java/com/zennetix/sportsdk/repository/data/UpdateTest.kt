package com.zennetix.sportsdk.repository.data

import com.zennetix.sportsdk.SDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class UpdateTest {

    @After
    fun resetParams() {
        SDK.sdkParams = SDK.SdkParams()
    }

    private fun actionFor(versionName: String, update: Update): Update.UpdateAction {
        SDK.sdkParams = SDK.SdkParams(versionName = versionName)
        return update.getUpdateAction()
    }

    @Test
    fun belowTheMinimumIsForcedBelowTheLatestIsOptional() {
        val update = Update(enabled = true, latestVersion = "2.0.10", minimumVersion = "1.10.0", link = "https://example.com/app.apk")
        assertEquals(Update.UpdateAction.ForcedUpdate, actionFor("1.9.9", update))
        assertEquals(Update.UpdateAction.OptionalUpdate, actionFor("1.10.0", update))
        assertEquals(Update.UpdateAction.OptionalUpdate, actionFor("2.0.9", update))
        assertEquals(Update.UpdateAction.NoAvailableUpdate, actionFor("2.0.10", update))
        // Without a link to download from (and no Play Store migration) nothing is offered.
        assertEquals(Update.UpdateAction.NoAvailableUpdate, actionFor("1.0.0", update.copy(link = "not a link")))
        assertEquals(Update.UpdateAction.NoAvailableUpdate, actionFor("1.0.0", update.copy(enabled = false)))
    }
}
