package com.bralevo.unified.header

/**
 * The elements a header can show; each screen adds or removes them as modes.
 */
enum class HeaderViewType {
    LOGO,
    TITLE,
    BACK,
    MENU,
    SEARCH,
    CHAT,
    INBOX,
    LOGIN,
    REGISTER,
    USER_CONTROL
}
