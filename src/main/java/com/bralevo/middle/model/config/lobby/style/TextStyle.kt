package com.bralevo.middle.model.config.lobby.style

/**
 * Boolean flags are boxed, so each can be true, false or unset (null), and callers must handle the
 * null case.
 */
interface TextStyle : BackgroundColorStyle {
    var textColor: String?

    var buttonImage: String?

    var textBackground: String?

    var isTextBold: Boolean?

    var isTextFieldSecured: Boolean?

    var isTextAllCaps: Boolean?

    var isTextUnderline: Boolean?

    var textFieldHintColor: String?

    var textFieldInputType: String?

    var textFieldImageLeft: String?

    var buttonLeftIcon: String?

    var buttonLeftIconSelected: String?

    var buttonRightIcon: String?

    /**
     * Read-only here; no setter is declared.
     */
    val textAlignment: Alignment?

    var text: String?

    var fontName: String?

    /**
     * The font is a Style object, separate from the fontName string; both may be set.
     */
    var font: Style?

    var contentDescription: String?

    var roleDescription: String?

    var labelColorActivated: String?

    var labelColorPressed: String?

    var labelLinkColor: String?

    /**
     * Boxed flag; null means the value was not given.
     */
    var isNoElevation: Boolean?
}
