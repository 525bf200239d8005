/*
 * Holds lobby style properties whose getters resolve on read through the key-value map inherited
 * from StyleMap, falling back to a parent style and then to type defaults. Each backed property
 * passes its stored field and its own name to resolveValue, so the property name is the map key.
 * Values taken from the parent or from defaults are written into the map, so a later read of the
 * same name returns that entry first.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.unified.commons.model.OrderedJSONObject
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the JSON adapter, which fills the backing fields; the getters below then resolve
 * each value when it is read.
 */
@JsonClass(generateAdapter = true)
open class Style : StyleMap(), FilteredItem, SeekBarStyle, MarginsStyle, PaddingStyle, PageBackgroundStyle, ImageStyle,
    SwitchStyle, ProgressStyle, TabsStyle, ChipStyle, SizeStyle {

    override var backgroundColorAlpha: String? = null
        get() = resolveValue(field, this::backgroundColorAlpha.name)

    override var backgroundImageLandscape: String? = null
        get() = resolveValue(field, this::backgroundImageLandscape.name)

    override var backgroundImagePortrait: String? = null
        get() = resolveValue(field, this::backgroundImagePortrait.name)

    /**
     * Computed on each read and never cached: it uses the pressed color and, when that is null,
     * the highlighted one.
     */
    override val backgroundPressedColor: String?
        get() = colorBackground_pressed ?: colorBackground_highlighted

    var backgroundSelectedTab: String? = null
        get() = resolveValue(field, this::backgroundSelectedTab.name)

    var background_description_color: String? = null
        get() = resolveValue(field, this::background_description_color.name)

    var balanceType: String? = null
        get() = resolveValue(field, this::balanceType.name)

    var balance_contentContent: OrderedJSONObject<Style>? = null
        get() = resolveValue(field, this::balance_contentContent.name)

    override var borderColor: String? = null
        get() = resolveValue(field, this::borderColor.name)

    override var borderHighlightColor: String? = null
        get() = resolveValue(field, this::borderHighlightColor.name)

    /**
     * Being an Int, an unset border size resolves to 0 rather than null, and that 0 is stored in
     * the map.
     */
    override var borderSize: Int? = null
        get() = resolveValue(field, this::borderSize.name)

    var buttonBorderColors: MutableList<String>? = null
        get() = resolveValue(field, this::buttonBorderColors.name)

    override var buttonBorderPressedColor: String? = null
        get() = resolveValue(field, this::buttonBorderPressedColor.name)

    override var buttonColorDisabled: String? = null
        get() = resolveValue(field, this::buttonColorDisabled.name)

    var buttonColors: OrderedJSONObject<String>? = null
        get() = resolveValue(field, this::buttonColors.name)

    // A value cached in the key-value map wins; otherwise the own value is used, then the
    // parent's value, and finally a type default (0, false or null) that is cached as well.
    private inline fun <reified T> resolveValue(field: T?, name: String): T? {
        if (keyValueMap.containsKey(name)) {
            return keyValueMap[name] as T?
        }
        // A set field is returned without being copied into the map.
        if (field != null) {
            return field
        }
        // Only entries already in the parent's map count here; the parent's own fields are not
        // read.
        val parentValue = parentStyle?.keyValueMap?.get(name)
        if (parentValue != null) {
            keyValueMap[name] = parentValue
            return parentValue as T?
        }
        // T is the non-null type of the field, so an Int? property gets 0, while a String? or list
        // property gets null.
        val default: Any? = when (T::class) {
            Int::class -> 0
            Boolean::class -> false
            else -> null
        }
        // Storing even a null default makes containsKey true, so later reads stop at the first
        // check.
        keyValueMap[name] = default
        return default as T?
    }
}
