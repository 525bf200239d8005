/*
 * Combines gradient, colour and image background settings with nullable alpha, pressed and
 * activated colours, border, elevation and per-corner rounding options.
 */
package com.bralevo.middle.model.config.lobby.style

interface BackgroundStyle : GradientBackgroundStyle, BackgroundColorStyle, BackgroundImageStyle {
    var backgroundColorAlpha: String?
    val backgroundPressedColor: String?
    var buttonBorderPressedColor: String?
    var backgroundActivatedColor: String?
    var backgroundActivatedColorAlpha: String?
    val buttonColorDisabled: String?

    var elevation: Int?
    var borderColor: String?
    var borderSize: Int?

    var buttonSelectedColor: String?

    var isRoundedCorners: Boolean?
    var isRoundLeftTop: Boolean?
    var isRoundLeftBottom: Boolean?
    var isRoundRightTop: Boolean?
    var isRoundRightBottom: Boolean?

    fun anyCornerIsRounded(): Boolean {
        // Only the four per-corner flags count, and null counts as not rounded, so
        // isRoundedCorners alone never makes this return true.
        return isRoundLeftBottom == true || isRoundLeftTop == true || isRoundRightBottom == true || isRoundRightTop == true
    }

}
