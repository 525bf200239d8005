package com.bralevo.middle.model.config

/**
 * Where a URL opens: in the app's web view, in a custom tab or in the browser.
 */
enum class OpenMode {
    WebView,
    CustomTab,
    Browser
}
