package com.bralevo.middle.model.config.lobby.style

/**
 * Declares its own corner radius instead of extending CornerRadiusStyle.
 */
interface ProgressStyle : BackgroundColorStyle {
    var cornerRadius: Int?

    var progressActiveColor: String?

    var progressColor: String?
}
