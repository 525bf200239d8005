/*
 * Builds the map page URL: fetches the KRISE lobby URL, then fills the map page's placeholders
 * from it.
 */
package com.bralevo.unified

import com.bralevo.middle.features.krise.SuiteHelper
import com.bralevo.unified.commons.UrlType

internal suspend fun MainActivity.kriseMapPageUrl(): String {
    val lobbyUrl = middleLayer.getUrls.getUrl(UrlType.KRISE.id, emptyMap(), SuiteHelper.suiteParamsForLobby("kingdoms_rise"))
    return SuiteHelper.toMapPage().replacePlaceholders(lobbyUrl)
}
