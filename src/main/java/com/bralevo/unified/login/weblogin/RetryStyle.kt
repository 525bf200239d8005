package com.bralevo.unified.login.weblogin

/**
 * How the web login offers a retry after its page failed to load: over the whole screen or as a
 * popup. Chosen by the web_login_retry_style string resource.
 */
enum class RetryStyle {
    FullScreen,
    Popup
}
