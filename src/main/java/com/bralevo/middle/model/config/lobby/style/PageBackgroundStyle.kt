package com.bralevo.middle.model.config.lobby.style

/**
 * Adds colours for the page indicator circles to the background style.
 */
interface PageBackgroundStyle : BackgroundStyle {
    var pageControlCircleColor: String?

    var pageControlSelectedColor: String?
}
