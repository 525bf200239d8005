package com.bralevo.middle.model.config.lobby.style

/**
 * Tab colours and heights; the phone height is a separate nullable value.
 */
interface TabsStyle : BackgroundColorStyle {
    var selectedTabIndicatorColor: String?

    var tabHeight: Int?

    var phoneHeight: Int?
}
