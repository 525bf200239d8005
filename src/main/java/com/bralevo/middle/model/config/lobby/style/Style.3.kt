package com.bralevo.middle.model.config.lobby.style

import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.JsonClass
import kotlin.reflect.KProperty0

// The lookup getters for the button, image, icon and category background style values read a
// cached value from keyValueMap first, then the local value, then the parent style's value and
// finally a default, and cache what they found in keyValueMap.
/**
 * Styles of UI components
 */
@JsonClass(generateAdapter = true)
open class Style(
    //region button attributes
    buttonImage: String? = null,
    buttonImagePressed: String? = null,
    buttonImageDefault: String? = null,
    buttonImageSelected: String? = null,
    buttonImageActivated: String? = null,
    buttonImageEnabled: String? = null,
    buttonFontColorHighlighted: String? = null,
    buttonFontColorDisabled: String? = null,
    buttonLeftIcon: String? = null,
    buttonRightIcon: String? = null,
    buttonLeftIconSelected: String? = null,
    buttonSelectedColor: String? = null,
    buttonsType: String? = null,
    //endregion

    categoryBackgroundImages: List<String>? = null,
) : StyleMap(), FilteredItem, SeekBarStyle, MarginsStyle, PaddingStyle, PageBackgroundStyle, ImageStyle, SwitchStyle,
    ProgressStyle, TabsStyle, ChipStyle, SizeStyle {

    // Default for a missing value: 0 for Int, false for Boolean, null otherwise.
    private inline fun <reified T> styleValue(value: T?, property: KProperty0<T?>): T? {
        val name = property.name
        if (keyValueMap.containsKey(name)) {
            // A cached entry wins even when it holds null.
            return keyValueMap[name] as T?
        }
        // The constructor value is never written to keyValueMap, so it is re-read on each call but
        // an earlier cached entry still shadows it.
        if (value != null) {
            return value
        }
        // The parent's value is read through its getter, so a value the parent was constructed
        // with (never in its map) is inherited too.
        val parentValue = getParentStyle()?.let { parent ->
            parent.javaClass.getMethod("get" + name.replaceFirstChar { it.uppercase() }).invoke(parent)
        }
        if (parentValue != null) {
            keyValueMap[name] = parentValue
            return parentValue as T?
        }
        // T::class of a String? property is String, so string and list properties default to null
        // here.
        val defaultValue: Any? = when (T::class) {
            Int::class -> 0
            Boolean::class -> false
            else -> null
        }
        // Only a non-null default is cached, so a null default lets later reads consult the parent again.
        if (defaultValue != null) keyValueMap[name] = defaultValue
        return defaultValue as T?
    }

    override val buttonImage: String? = buttonImage
        get() = styleValue(field, ::buttonImage)


    override val buttonImagePressed: String? = buttonImagePressed
        get() = styleValue(field, ::buttonImagePressed)


    val buttonImageDefault: String? = buttonImageDefault
        get() = styleValue(field, ::buttonImageDefault)


    override val buttonImageSelected: String? = buttonImageSelected
        get() = styleValue(field, ::buttonImageSelected)


    override val buttonImageActivated: String? = buttonImageActivated
        get() = styleValue(field, ::buttonImageActivated)


    val buttonImageEnabled: String? = buttonImageEnabled
        get() = styleValue(field, ::buttonImageEnabled)


    /**
     * Unlike the other button values this skips styleValue: no cache, no parent lookup, and falls
     * back from stringImage_disabled to stringImage_inactive.
     */
    override val buttonImageDisabled: String? get() = stringImage_disabled ?: stringImage_inactive


    override val buttonFontColorHighlighted: String? = buttonFontColorHighlighted
        get() = styleValue(field, ::buttonFontColorHighlighted)


    override val buttonFontColorDisabled: String? = buttonFontColorDisabled
        get() = styleValue(field, ::buttonFontColorDisabled)


    override val buttonLeftIcon: String? = buttonLeftIcon
        get() = styleValue(field, ::buttonLeftIcon)


    override val buttonRightIcon: String? = buttonRightIcon
        get() = styleValue(field, ::buttonRightIcon)


    override val buttonLeftIconSelected: String? = buttonLeftIconSelected
        get() = styleValue(field, ::buttonLeftIconSelected)


    override val buttonSelectedColor: String? = buttonSelectedColor
        get() = styleValue(field, ::buttonSelectedColor)


    val buttonsType: String? = buttonsType
        get() = styleValue(field, ::buttonsType)

    /**
     * With a List type the default is null, never an empty list.
     */
    val categoryBackgroundImages: List<String>? = categoryBackgroundImages
        get() = styleValue(field, ::categoryBackgroundImages)

}
