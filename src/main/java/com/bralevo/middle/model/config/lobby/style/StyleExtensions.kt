/*
 * Derives style variants: it copies shared entries into this style, or builds a new Style via
 * Style(this) with text, icons, colors or background image changed for rule content, selected
 * buttons or plain labels.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.middle.model.config.lobby.ContentRule

/**
 * A null shared style leaves this one as it is; each of the three game keys is overwritten only
 * when the shared style holds a non-null value for it.
 */
fun Style.applyCommonGameInfoStyle(sharedStyle: Style?) {
    sharedStyle ?: return
    sharedStyle["button:game_button"]?.let { keyValueMap["button:game_button"] = it }
    sharedStyle["button:game_demo_button"]?.let {
        keyValueMap["button:game_demo_button"] = it
    }
    sharedStyle["loading_bar:progress_game_item_download"]?.let { keyValueMap["loading_bar:progress_game_item_download"] = it }
}

/**
 * Only keys this style lacks are filled in, so its own entries win, even ones stored as null,
 * because containsKey counts them.
 */
fun Style.applyStyle(sharedStyle: Style) {
    sharedStyle.entries
        .filter { !containsKey(it.key) }
        .forEach {
            keyValueMap[it.key] = it.value
        }
}

fun Style.mergeWith(rule: ContentRule): Style {
    return Style(this).apply {
        text = rule.text
        buttonLeftIcon = rule.image
        buttonLeftIconSelected = rule.imageSelected
    }
}

fun Style.moveImageFromBG(): Style {
    return Style(this).apply {
        if (buttonImage != null) {
            buttonLeftIcon = buttonImage
            buttonImage = null
        }
    }
}

/**
 * Swaps the normal and selected values of background, text color and left icon, so two calls
 * restore those pairs; the border takes the pressed color.
 */
fun Style.toButtonSelectedState(): Style {
    return Style(this).apply {
        val oldBg = backgroundColor
        backgroundColor = buttonSelectedColor
        buttonSelectedColor = oldBg

        borderColor = buttonBorderPressedColor
        val oldTextColor = textColor
        textColor = labelColorSelected
        labelColorSelected = oldTextColor
        val tmpIcon = buttonLeftIcon
        buttonLeftIcon = buttonLeftIconSelected
        buttonLeftIconSelected = tmpIcon
        
        val oldGradient = gradientStyle
        styleGradient = gradientStyleSelected
        styleGradient_selected = oldGradient
    }
}

fun Style.toSimpleLabelStyle(): Style {
    return Style(this)
}
