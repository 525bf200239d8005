package com.bralevo.middle.model.config.lobby.style

import com.bralevo.unified.commons.model.OrderedJSONObject
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.JsonClass

// Each getter prefers a value stored in keyValueMap under the property name, then the own value,
// then the parent style's stored value; if none is found, a type default is stored and returned.
@JsonClass(generateAdapter = true)
open class Style : StyleMap(), FilteredItem, SeekBarStyle, MarginsStyle, PaddingStyle, PageBackgroundStyle,
    ImageStyle, SwitchStyle, ProgressStyle, TabsStyle, ChipStyle, SizeStyle {

    var placeholderTextSecondaryColor: String? = null
        get() = resolveValue(field, this::placeholderTextSecondaryColor.name)

    override var progressActiveColor: String? = null
        get() = resolveValue(field, this::progressActiveColor.name)

    var progressAnimationUmageUrl: String? = null
        get() = resolveValue(field, this::progressAnimationUmageUrl.name)

    override var progressColor: String? = null
        get() = resolveValue(field, this::progressColor.name)

    override var progressColorMax: String? = null
        get() = resolveValue(field, this::progressColorMax.name)

    override var progressColorMin: String? = null
        get() = resolveValue(field, this::progressColorMin.name)

    var progressInactiveColor: String? = null
        get() = resolveValue(field, this::progressInactiveColor.name)

    var progressInnerCircleColor: String? = null
        get() = resolveValue(field, this::progressInnerCircleColor.name)

    var progressOuterCircleColor: String? = null
        get() = resolveValue(field, this::progressOuterCircleColor.name)

    var progressPlayImageUrl: String? = null
        get() = resolveValue(field, this::progressPlayImageUrl.name)

    var rightTopBackgroundImage: String? = null
        get() = resolveValue(field, this::rightTopBackgroundImage.name)

    override var roleDescription: String? = null
        get() = resolveValue(field, this::roleDescription.name)

    var screen_tabs_contentElements: OrderedJSONObject<Style>? = null
        get() = resolveValue(field, this::screen_tabs_contentElements.name)

    var scrollTime: String? = null
        get() = resolveValue(field, this::scrollTime.name)

    private inline fun <reified T> resolveValue(value: T?, name: String): T? {
        // A key that is present wins; a stored null wins only while the own field is unset.
        if (keyValueMap.containsKey(name) && (keyValueMap[name] != null || value == null)) {
            return keyValueMap[name] as T?
        }
        if (value != null) {
            return value
        }
        // Only the parent's stored keyValueMap entry is consulted, not the parent's own field, so
        // the lookup reaches one level up.
        val parentValue = getParentStyle()?.keyValueMap?.get(name)
        if (parentValue != null) {
            // The parent's value is copied into this map, so later reads take the first branch and
            // don't see later changes to the parent.
            keyValueMap.put(name, parentValue)
            return parentValue as T?
        }
        // No value anywhere: cache a default matching the property type
        val defaultValue: Any? = when (T::class) {
            // Only Int and Boolean get non-null defaults; String and OrderedJSONObject properties
            // resolve to null.
            Int::class -> 0
            Boolean::class -> false
            else -> null
        }
        // Once a non-null default is stored, a value assigned to the field afterwards is shadowed by
        // this entry.
        keyValueMap.put(name, defaultValue)
        return defaultValue as T?
    }
}
