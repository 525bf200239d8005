package com.bralevo.middle

import com.bralevo.middle.features.krise.SuiteHelper
import com.bralevo.unified.commons.UrlType

/**
 * Builds URL for page of the suite.
 *
 * @param suite Suite name.
 * @param subpage Subpage of multi page suite.
 */
internal suspend fun GamesInterface.suitePageUrl(suite: String, subpage: String): String {
    var url = middleLayer.getUrls.getUrl(
        UrlType.KRISE.id, emptyMap(), SuiteHelper.suiteParams(suite, getGameLaunchMode())
    )

    // Any other subpage value, including an empty one, returns the base suite URL with no
    // analytics event.
    when (subpage) {
        "featureshop" -> {
            // The analytics event is sent before the URL is rewritten, so it is recorded even if
            // the rewrite throws.
            sendSuitePageAnalytics("shop_opened")
            url = SuiteHelper.toShopPage().replacePlaceholders(url)
        }
        "gamesuitemap" -> {
            sendSuitePageAnalytics("map_opened")
            url = SuiteHelper.toMapPage().replacePlaceholders(url)
        }
    }
    return url
}
