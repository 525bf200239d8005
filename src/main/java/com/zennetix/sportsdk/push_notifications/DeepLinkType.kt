package com.zennetix.sportsdk.push_notifications

/**
 * DEEPLINK opens the url in the web view, EXTERNAL_BROWSER in the browser; NONE carries no url.
 */
enum class DeepLinkType {
    DEEPLINK,
    EXTERNAL_BROWSER,
    NONE
}
