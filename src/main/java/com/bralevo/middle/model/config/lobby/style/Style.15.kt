/*
 * Declares an open style type, with a Moshi adapter generated for it, that combines StyleMap,
 * FilteredItem and many style interfaces.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Style() :
    StyleMap(),
    FilteredItem,
    SeekBarStyle,
    MarginsStyle,
    PaddingStyle,
    PageBackgroundStyle,
    ImageStyle,
    SwitchStyle,
    ProgressStyle,
    TabsStyle,
    ChipStyle,
    SizeStyle {

    /**
     * An empty companion object lets extension functions be declared on Style itself.
     */
    companion object

    /**
     * Runtime retention keeps this annotation readable through reflection while the program runs.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class EmptyExplanationType
}
