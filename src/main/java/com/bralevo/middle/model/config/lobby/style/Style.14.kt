/*
 * Models a configurable style that keeps most of its settings in the key-value map inherited from
 * StyleMap, keyed by Kotlin property names, alongside a handful of plain fields. Building a Style
 * from another copies that style's map first, so its entries are the starting point and later
 * setters override them one key at a time. Most setters store a non-null value under the
 * property's name or remove that key on null, so an unset setting is an absent key rather than a
 * null entry. Three setters (rounded corners, status bar mode, sticky) also write a matching
 * field, keeping that field and its map entry in step.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient

// Style whose values are kept in the key-value map under the names of their properties;
// a style built from another one starts with a copy of that style's map.
@JsonClass(generateAdapter = true)
open class Style(
        @Transient
        val otherStyle: Style? = null
) : StyleMap(),
        FilteredItem,
        SeekBarStyle,
        MarginsStyle,
        PaddingStyle,
        PageBackgroundStyle,
        ImageStyle, SwitchStyle,
        ProgressStyle, TabsStyle,
        ChipStyle, SizeStyle {
    /**
     * Runs before the property initializers below, so by the time gradientStyleSelected is
     * computed the copied map is already in place. The map is a new mutable copy: adding or
     * removing keys here never changes otherStyle's map. The stored values themselves (nested
     * styles, lists, maps) are still the same objects in both.
     */
    init {
        // With no source style nothing is copied and the map keeps whatever StyleMap starts with.
        // otherStyle is transient, so the JSON adapter skips it; it only matters during
        // construction.
        otherStyle?.run {
            this@Style.setKeyValueMap(keyValueMap.toMutableMap())
        }
    }

    /**
     * The field defaults to true and is separate from the map. Only setSticky writes both, so
     * assigning the field directly leaves the isSticky map entry unchanged.
     */
    @JvmField
    var isSticky: Boolean? = true

    /**
     * Each instance builds its own OrderedJSONObject(0), and nothing is taken from otherStyle. No
     * setter in this class writes menuStyle into the map.
     */
    @JvmField
    var menuStyle: OrderedJSONObject<MenuItemWrapperStyle> = OrderedJSONObject(0)

    /**
     * Defaults to false even when otherStyle has rounded corners, because only the map is copied.
     * setRoundedCorners keeps this field and the isRoundedCorners key in step.
     */
    @JvmField
    var isRoundedCorners: Boolean? = false

    /**
     * This is the only field that takes its default from the source style. For example, if
     * otherStyle.statusBarMode is "light", the new style starts with "light". With no source style
     * it starts with "dark". If the source's field is null, the new field is null too.
     */
    @JvmField
    var statusBarMode: String? = if (otherStyle != null) otherStyle.statusBarMode else "dark"

    /**
     * isNewLine and the flags below have fixed defaults and no setter in this class, so they live
     * only in these fields and never appear in keyValueMap.
     */
    @JvmField
    var isNewLine: Boolean? = false

    @JvmField
    var footerEnabled: Boolean? = true

    @JvmField
    var loggedInEnabled: Boolean? = true

    @JvmField
    var loggedOutEnabled: Boolean? = true

    @JvmField
    var clipPadding: Boolean? = true

    /**
     * Unlike the flags above, the two game icon flags are non-null Booleans, so they cannot be
     * cleared to null.
     */
    @JvmField
    var gameIconWithBackground: Boolean = true

    @JvmField
    var gameIconWithName: Boolean = true

    // The selected gradient falls back to the complex gradient when no style gradient is set.
    @JvmField
    val gradientStyleSelected: GradientStyle? = styleGradient_selected ?: gradient_complexGradient_selected

    /**
     * Sets the key-value pattern that the setters below repeat. The key is the property name taken
     * from the property reference (here "roleDescription"), so renaming the property also renames
     * the key. A null argument removes the key instead of storing null.
     */
    override fun setRoleDescription(value: String?) {
        if (value != null) {
            keyValueMap[::roleDescription.name] = value
        } else {
            keyValueMap.remove(::roleDescription.name)
        }
    }

    /**
     * The key includes the "is" prefix of the Boolean property. setRoundLeftBottom(true) stores
     * "isRoundLeftBottom" -> true, and setRoundLeftBottom(null) removes that entry.
     */
    override fun setRoundLeftBottom(value: Boolean?) {
        if (value != null) {
            keyValueMap[::isRoundLeftBottom.name] = value
        } else {
            keyValueMap.remove(::isRoundLeftBottom.name)
        }
    }

    override fun setRoundLeftTop(value: Boolean?) {
        if (value != null) {
            keyValueMap[::isRoundLeftTop.name] = value
        } else {
            keyValueMap.remove(::isRoundLeftTop.name)
        }
    }

    override fun setRoundRightBottom(value: Boolean?) {
        if (value != null) {
            keyValueMap[::isRoundRightBottom.name] = value
        } else {
            keyValueMap.remove(::isRoundRightBottom.name)
        }
    }

    override fun setRoundRightTop(value: Boolean?) {
        if (value != null) {
            keyValueMap[::isRoundRightTop.name] = value
        } else {
            keyValueMap.remove(::isRoundRightTop.name)
        }
    }

    /**
     * The field is assigned before the map is touched. After setRoundedCorners(null) the field
     * reads null and the "isRoundedCorners" key is gone.
     */
    override fun setRoundedCorners(value: Boolean?) {
        isRoundedCorners = value
        if (value != null) {
            keyValueMap[::isRoundedCorners.name] = value
        } else {
            keyValueMap.remove(::isRoundedCorners.name)
        }
    }

    /**
     * Stores the ordered object of nested styles by reference, so later changes made to it are
     * visible through this style's map.
     */
    fun setScreen_tabs_contentElements(value: OrderedJSONObject<Style>?) {
        if (value != null) {
            keyValueMap[::screen_tabs_contentElements.name] = value
        } else {
            keyValueMap.remove(::screen_tabs_contentElements.name)
        }
    }

    fun setScrollTime(value: String?) {
        if (value != null) {
            keyValueMap[::scrollTime.name] = value
        } else {
            keyValueMap.remove(::scrollTime.name)
        }
    }

    fun setSearchFieldBackgroundColor(value: String?) {
        if (value != null) {
            keyValueMap[::searchFieldBackgroundColor.name] = value
        } else {
            keyValueMap.remove(::searchFieldBackgroundColor.name)
        }
    }

    fun setSearchResultCounterColor(value: String?) {
        if (value != null) {
            keyValueMap[::searchResultCounterColor.name] = value
        } else {
            keyValueMap.remove(::searchResultCounterColor.name)
        }
    }

    fun setSearchScreenType(value: String?) {
        if (value != null) {
            keyValueMap[::searchScreenType.name] = value
        } else {
            keyValueMap.remove(::searchScreenType.name)
        }
    }

    fun setSeekBarProgressColor(value: String?) {
        if (value != null) {
            keyValueMap[::seekBarProgressColor.name] = value
        } else {
            keyValueMap.remove(::seekBarProgressColor.name)
        }
    }

    override fun setSeekBarThumbColor(value: String?) {
        if (value != null) {
            keyValueMap[::seekBarThumbColor.name] = value
        } else {
            keyValueMap.remove(::seekBarThumbColor.name)
        }
    }

    override fun setSeekBarThumbDisabledColor(value: String?) {
        if (value != null) {
            keyValueMap[::seekBarThumbDisabledColor.name] = value
        } else {
            keyValueMap.remove(::seekBarThumbDisabledColor.name)
        }
    }

    /**
     * The map passed in is stored as is, not copied, under "seekValuesMap". A copy made with the
     * Style(otherStyle) constructor shares this same map object.
     */
    override fun setSeekValuesMap(value: Map<Int, String>?) {
        if (value != null) {
            keyValueMap[::seekValuesMap.name] = value
        } else {
            keyValueMap.remove(::seekValuesMap.name)
        }
    }

    fun setSelectedTabBarElementColor(value: String?) {
        if (value != null) {
            keyValueMap[::selectedTabBarElementColor.name] = value
        } else {
            keyValueMap.remove(::selectedTabBarElementColor.name)
        }
    }

    override fun setSelectedTabIndicatorColor(value: String?) {
        if (value != null) {
            keyValueMap[::selectedTabIndicatorColor.name] = value
        } else {
            keyValueMap.remove(::selectedTabIndicatorColor.name)
        }
    }

    fun setSession_panel_contentElements(value: OrderedJSONObject<Style>?) {
        if (value != null) {
            keyValueMap[::session_panel_contentElements.name] = value
        } else {
            keyValueMap.remove(::session_panel_contentElements.name)
        }
    }

    fun setShadowColor(value: String?) {
        if (value != null) {
            keyValueMap[::shadowColor.name] = value
        } else {
            keyValueMap.remove(::shadowColor.name)
        }
    }

    /**
     * The X and Y offsets are stored under separate keys, so clearing one leaves the other in
     * place.
     */
    fun setShadowOffsetX(value: Int?) {
        if (value != null) {
            keyValueMap[::shadowOffsetX.name] = value
        } else {
            keyValueMap.remove(::shadowOffsetX.name)
        }
    }

    fun setShadowOffsetY(value: Int?) {
        if (value != null) {
            keyValueMap[::shadowOffsetY.name] = value
        } else {
            keyValueMap.remove(::shadowOffsetY.name)
        }
    }

    /**
     * Opacity is stored as a Float, while the other shadow metrics are Ints.
     */
    fun setShadowOpacity(value: Float?) {
        if (value != null) {
            keyValueMap[::shadowOpacity.name] = value
        } else {
            keyValueMap.remove(::shadowOpacity.name)
        }
    }

    fun setShadowRadius(value: Int?) {
        if (value != null) {
            keyValueMap[::shadowRadius.name] = value
        } else {
            keyValueMap.remove(::shadowRadius.name)
        }
    }

    fun setStatusBarColor(value: String?) {
        if (value != null) {
            keyValueMap[::statusBarColor.name] = value
        } else {
            keyValueMap.remove(::statusBarColor.name)
        }
    }

    /**
     * Also assigns the field, replacing the value inherited in the constructor.
     * setStatusBarMode(null) sets the field to null rather than back to "dark", and it removes the
     * "statusBarMode" key.
     */
    fun setStatusBarMode(value: String?) {
        statusBarMode = value
        if (value != null) {
            keyValueMap[::statusBarMode.name] = value
        } else {
            keyValueMap.remove(::statusBarMode.name)
        }
    }

    /**
     * The field and the "isSticky" key are updated together. After a null argument the field reads
     * null even though its declared default is true.
     */
    fun setSticky(value: Boolean?) {
        isSticky = value
        if (value != null) {
            keyValueMap[::isSticky.name] = value
        } else {
            keyValueMap.remove(::isSticky.name)
        }
    }

    fun setStringImage_disabled(value: String?) {
        if (value != null) {
            keyValueMap[::stringImage_disabled.name] = value
        } else {
            keyValueMap.remove(::stringImage_disabled.name)
        }
    }

    fun setStringImage_inactive(value: String?) {
        if (value != null) {
            keyValueMap[::stringImage_inactive.name] = value
        } else {
            keyValueMap.remove(::stringImage_inactive.name)
        }
    }

    /**
     * The key "stringURL" is distinct from the "stringUrl" key written by setStringUrl. The two
     * settings are stored and removed independently.
     */
    fun setStringURL(value: String?) {
        if (value != null) {
            keyValueMap[::stringURL.name] = value
        } else {
            keyValueMap.remove(::stringURL.name)
        }
    }

    fun setStringUrl(value: String?) {
        if (value != null) {
            keyValueMap[::stringUrl.name] = value
        } else {
            keyValueMap.remove(::stringUrl.name)
        }
    }

    /**
     * The plain, pressed and selected gradients each use their own key, so setting one never
     * clears the others.
     */
    fun setStyleGradient(value: GradientStyle?) {
        if (value != null) {
            keyValueMap[::styleGradient.name] = value
        } else {
            keyValueMap.remove(::styleGradient.name)
        }
    }

    fun setStyleGradient_pressed(value: GradientStyle?) {
        if (value != null) {
            keyValueMap[::styleGradient_pressed.name] = value
        } else {
            keyValueMap.remove(::styleGradient_pressed.name)
        }
    }

    /**
     * Changing this key after construction does not update gradientStyleSelected. That field is a
     * val fixed once during construction.
     */
    fun setStyleGradient_selected(value: GradientStyle?) {
        if (value != null) {
            keyValueMap[::styleGradient_selected.name] = value
        } else {
            keyValueMap.remove(::styleGradient_selected.name)
        }
    }

    override fun setSwitchBackgroundColor(value: String?) {
        if (value != null) {
            keyValueMap[::switchBackgroundColor.name] = value
        } else {
            keyValueMap.remove(::switchBackgroundColor.name)
        }
    }

    override fun setSwitchColor(value: String?) {
        if (value != null) {
            keyValueMap[::switchColor.name] = value
        } else {
            keyValueMap.remove(::switchColor.name)
        }
    }

    override fun setSwitchColorTint(value: String?) {
        if (value != null) {
            keyValueMap[::switchColorTint.name] = value
        } else {
            keyValueMap.remove(::switchColorTint.name)
        }
    }

    /**
     * Stores another whole Style object as the value, so one style's map can hold nested styles.
     */
    fun setSwitchStyle(value: Style?) {
        if (value != null) {
            keyValueMap[::switchStyle.name] = value
        } else {
            keyValueMap.remove(::switchStyle.name)
        }
    }

    fun setTabBarBackgroundColor(value: String?) {
        if (value != null) {
            keyValueMap[::tabBarBackgroundColor.name] = value
        } else {
            keyValueMap.remove(::tabBarBackgroundColor.name)
        }
    }

    fun setTabBarFont(value: Style?) {
        if (value != null) {
            keyValueMap[::tabBarFont.name] = value
        } else {
            keyValueMap.remove(::tabBarFont.name)
        }
    }

    override fun setTabHeight(value: Int?) {
        if (value != null) {
            keyValueMap[::tabHeight.name] = value
        } else {
            keyValueMap.remove(::tabHeight.name)
        }
    }

    override fun setText(value: String?) {
        if (value != null) {
            keyValueMap[::text.name] = value
        } else {
            keyValueMap.remove(::text.name)
        }
    }

    /**
     * Declared open, so subclasses may override how text alignment is stored. It is not an
     * override of an inherited member.
     */
    open fun setTextAlignment(value: Alignment?) {
        if (value != null) {
            keyValueMap[::textAlignment.name] = value
        } else {
            keyValueMap.remove(::textAlignment.name)
        }
    }

    override fun setTextAllCaps(value: Boolean?) {
        if (value != null) {
            keyValueMap[::isTextAllCaps.name] = value
        } else {
            keyValueMap.remove(::isTextAllCaps.name)
        }
    }

    override fun setTextBackground(value: String?) {
        if (value != null) {
            keyValueMap[::textBackground.name] = value
        } else {
            keyValueMap.remove(::textBackground.name)
        }
    }

    override fun setTextBold(value: Boolean?) {
        if (value != null) {
            keyValueMap[::isTextBold.name] = value
        } else {
            keyValueMap.remove(::isTextBold.name)
        }
    }

    fun setTextBoldsType(value: List<String>?) {
        if (value != null) {
            keyValueMap[::textBoldsType.name] = value
        } else {
            keyValueMap.remove(::textBoldsType.name)
        }
    }

    override fun setTextColor(value: String?) {
        if (value != null) {
            keyValueMap[::textColor.name] = value
        } else {
            keyValueMap.remove(::textColor.name)
        }
    }

    /**
     * Stores the list object it is given, without copying it. A null argument removes the
     * "textColors" key.
     */
    fun setTextColors(value: List<String>?) {
        if (value != null) {
            keyValueMap[::textColors.name] = value
        } else {
            keyValueMap.remove(::textColors.name)
        }
    }

    override fun setTextFieldHintColor(value: String?) {
        if (value != null) {
            keyValueMap[::textFieldHintColor.name] = value
        } else {
            keyValueMap.remove(::textFieldHintColor.name)
        }
    }

    override fun setTextFieldImageLeft(value: String?) {
        if (value != null) {
            keyValueMap[::textFieldImageLeft.name] = value
        } else {
            keyValueMap.remove(::textFieldImageLeft.name)
        }
    }

    override fun setTextFieldInputType(value: String?) {
        if (value != null) {
            keyValueMap[::textFieldInputType.name] = value
        } else {
            keyValueMap.remove(::textFieldInputType.name)
        }
    }

    /**
     * The "isTextFieldSecured" key follows the Boolean property name, including its "is" prefix.
     */
    override fun setTextFieldSecured(value: Boolean?) {
        if (value != null) {
            keyValueMap[::isTextFieldSecured.name] = value
        } else {
            keyValueMap.remove(::isTextFieldSecured.name)
        }
    }

    fun setTextSize(value: Int?) {
        if (value != null) {
            keyValueMap[::textSize.name] = value
        } else {
            keyValueMap.remove(::textSize.name)
        }
    }

    override fun setTextUnderline(value: Boolean?) {
        if (value != null) {
            keyValueMap[::isTextUnderline.name] = value
        } else {
            keyValueMap.remove(::isTextUnderline.name)
        }
    }

    fun setTimeFormat(value: String?) {
        if (value != null) {
            keyValueMap[::timeFormat.name] = value
        } else {
            keyValueMap.remove(::timeFormat.name)
        }
    }

    fun setTintColor(value: String?) {
        if (value != null) {
            keyValueMap[::tintColor.name] = value
        } else {
            keyValueMap.remove(::tintColor.name)
        }
    }

    fun setTopBarLeftImage(value: String?) {
        if (value != null) {
            keyValueMap[::topBarLeftImage.name] = value
        } else {
            keyValueMap.remove(::topBarLeftImage.name)
        }
    }

    fun setTopBarRightImage(value: String?) {
        if (value != null) {
            keyValueMap[::topBarRightImage.name] = value
        } else {
            keyValueMap.remove(::topBarRightImage.name)
        }
    }

    /**
     * Takes a non-null Boolean and always writes it, so this setter can never remove the
     * "topBarScrollingEnable" key.
     */
    fun setTopBarScrollingEnable(value: Boolean) = keyValueMap.set(::topBarScrollingEnable.name, value)

    fun setType(value: String?) {
        if (value != null) {
            keyValueMap[::type.name] = value
        } else {
            keyValueMap.remove(::type.name)
        }
    }

    /**
     * Keys match property names exactly, including letter case. So "unSelectedTabBarElementColor"
     * here and "unselectedTabIndicatorColor" below differ in how "selected" is capitalised.
     */
    fun setUnSelectedTabBarElementColor(value: String?) {
        if (value != null) {
            keyValueMap[::unSelectedTabBarElementColor.name] = value
        } else {
            keyValueMap.remove(::unSelectedTabBarElementColor.name)
        }
    }

    fun setUnselectedTabIndicatorColor(value: String?) {
        if (value != null) {
            keyValueMap[::unselectedTabIndicatorColor.name] = value
        } else {
            keyValueMap.remove(::unselectedTabIndicatorColor.name)
        }
    }

    fun setUrlHidePasswordToggle(value: String?) {
        if (value != null) {
            keyValueMap[::urlHidePasswordToggle.name] = value
        } else {
            keyValueMap.remove(::urlHidePasswordToggle.name)
        }
    }

    fun setUrlOpenMode(value: String?) {
        if (value != null) {
            keyValueMap[::urlOpenMode.name] = value
        } else {
            keyValueMap.remove(::urlOpenMode.name)
        }
    }

    fun setUrlShowPasswordToggle(value: String?) {
        if (value != null) {
            keyValueMap[::urlShowPasswordToggle.name] = value
        } else {
            keyValueMap.remove(::urlShowPasswordToggle.name)
        }
    }

    fun setUserInfoFormat(value: String?) {
        if (value != null) {
            keyValueMap[::userInfoFormat.name] = value
        } else {
            keyValueMap.remove(::userInfoFormat.name)
        }
    }

    /**
     * Like tabBarFont, the vertical bar font is a nested Style stored by reference.
     */
    fun setVerticalBarFont(value: Style?) {
        if (value != null) {
            keyValueMap[::verticalBarFont.name] = value
        } else {
            keyValueMap.remove(::verticalBarFont.name)
        }
    }

    fun setViewImage(value: String?) {
        if (value != null) {
            keyValueMap[::viewImage.name] = value
        } else {
            keyValueMap.remove(::viewImage.name)
        }
    }

    /**
     * The last map-backed setter. Clearing it with null leaves no "webviewContentHtmlStyle" key
     * behind.
     */
    fun setWebviewContentHtmlStyle(value: String?) {
        if (value != null) {
            keyValueMap[::webviewContentHtmlStyle.name] = value
        } else {
            keyValueMap.remove(::webviewContentHtmlStyle.name)
        }
    }
}
