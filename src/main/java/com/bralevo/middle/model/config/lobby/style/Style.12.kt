/*
 * Keeps a lobby UI style as named entries in the inherited keyValueMap, with typed setters that
 * write or clear the entry for one property. Each setter that builds its own key takes it from a
 * property reference, so the key equals that Kotlin property name, and the nullable setters remove
 * the key rather than store null. Three Boolean text flags read through custom getters that check
 * this map, then the backing field, then the parent style's map, then a fixed default. Whatever a
 * getter finds in the parent or the default is written back into the map. From then on, that map
 * entry decides the flag.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.middle.model.LobbyAction
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.bralevo.unified.commons.model.filter.Filter
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.JsonClass
import kotlin.reflect.KClass

/**
 * Moshi generates a JSON adapter for this class at build time. The class and several setters are
 * open, so a subclass may override them and change which key a value lands under.
 */
@JsonClass(generateAdapter = true)
open class Style : StyleMap(), FilteredItem,
    SeekBarStyle,
    MarginsStyle,
    PaddingStyle,
    PageBackgroundStyle,
    ImageStyle, SwitchStyle, ProgressStyle,
    TabsStyle, ChipStyle, SizeStyle {

    /**
     * Kept in its own backing field, not in keyValueMap, so none of the map setters or getters
     * below read or change it.
     */
    var isHidden: Boolean = false

    // Resolution order: own key-value map, then the backing field, then the parent style,
    // and finally a type default; parent and default values are cached in the map.
    override var isTextBold: Boolean? = null
        get() {
            // The backing field is written by this property's default setter. It is used only when
            // the map has no entry for this name.
            var res = field
            // The property reference only supplies the string key and does not call this getter,
            // so there is no recursion here.
            val name = this::isTextBold.name
            // This uses containsKey, not a null check. An entry stored as null still wins, so the
            // getter returns null without falling back to the field, the parent or the default.
            if (keyValueMap.containsKey(name)) {
                // The cast throws ClassCastException if the map holds a non-Boolean value under
                // this name.
                res = keyValueMap[name] as Boolean?
            } else if (res == null) {
                // Only the parent's own map is read, not its getter, its backing field or any
                // further ancestor. A parent that holds this flag only in its field, and has never
                // had its getter read, counts as having no value here.
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    // This caches the inherited value. Afterwards containsKey is true, so later
                    // reads return this copy even if the parent changes. Example: the child field
                    // is null and the parent map has true; the child stores and returns true, and
                    // still returns true after the parent entry becomes false.
                    keyValueMap[name] = parentValue
                    res = parentValue as Boolean?
                } else {
                    val type: KClass<*> = Boolean::class
                    // Because type is fixed to Boolean::class, this when always yields false. So
                    // when there is no map entry, the field is null and there is no parent value,
                    // the flag resolves to false.
                    val default: Any? = when (type) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    // Storing the default also fixes it in place. Example: a first read caches
                    // false; then assigning true to the property writes only the backing field;
                    // the next read still returns false, because the key now exists.
                    keyValueMap[name] = default
                    res = default as Boolean?
                }
            }
            return res
        }

    /**
     * This uses the same lookup order and write-back as isTextBold, under the key
     * isTextFieldSecured. A map entry set here is also what a child style's getter would find in
     * its parent.
     */
    override var isTextFieldSecured: Boolean? = null
        get() {
            var res = field
            val name = this::isTextFieldSecured.name
            if (keyValueMap.containsKey(name)) {
                res = keyValueMap[name] as Boolean?
            } else if (res == null) {
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    res = parentValue as Boolean?
                } else {
                    val type: KClass<*> = Boolean::class
                    val default: Any? = when (type) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = default
                    res = default as Boolean?
                }
            }
            return res
        }

    /**
     * This uses the same lookup and write-back, keyed by isTextUnderline, so a null backing field
     * with no map or parent entry ends up as a cached false.
     */
    override var isTextUnderline: Boolean? = null
        get() {
            var res = field
            val name = this::isTextUnderline.name
            if (keyValueMap.containsKey(name)) {
                res = keyValueMap[name] as Boolean?
            } else if (res == null) {
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    res = parentValue as Boolean?
                } else {
                    val type: KClass<*> = Boolean::class
                    val default: Any? = when (type) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = default
                    res = default as Boolean?
                }
            }
            return res
        }

    /**
     * Derived from isHidden on every read, with no backing field, so it cannot drift out of step
     * with isHidden.
     */
    val isVisible: Boolean
        get() = !isHidden

    /**
     * The nullable setters share one shape. A non-null value is stored under the property name,
     * and null deletes the key, so a later containsKey check on that name is false. Nothing here
     * validates the value beyond its parameter type.
     */
    fun setAction(value: LobbyAction?) {
        val callable = this::action
        // Removing the key on null, rather than storing null, matters to the getters above: a
        // stored null would be returned as is, while a missing key lets the lookup fall through.
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setAdjustCategoryTitleSize(value: Boolean?) {
        val callable = this::adjustCategoryTitleSize
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    /**
     * The parameter is non-null, so this setter always stores an entry and cannot clear it. The
     * same holds for setApplyInstallerTextColor.
     */
    fun setApplyInstallerBackgroundColor(value: Boolean) {
        val callable = this::applyInstallerBackgroundColor
        keyValueMap[callable.name] = value
    }

    fun setApplyInstallerTextColor(value: Boolean) {
        val callable = this::applyInstallerTextColor
        keyValueMap[callable.name] = value
    }

    override fun setBackgroundActivatedColor(value: String?) {
        val callable = this::backgroundActivatedColor
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setBackgroundActivatedColorAlpha(value: String?) {
        val callable = this::backgroundActivatedColorAlpha
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setBackgroundColor(value: String?) {
        val callable = this::backgroundColor
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setBackgroundColorAlpha(value: String?) {
        val callable = this::backgroundColorAlpha
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setBackgroundImageLandscape(value: String?) {
        val callable = this::backgroundImageLandscape
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setBackgroundImagePortrait(value: String?) {
        val callable = this::backgroundImagePortrait
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    /**
     * Forwards to setColorBackground_pressed, so the value is written under the key
     * colorBackground_pressed, not backgroundPressedColor. A subclass that overrides this open
     * method decides the key itself.
     */
    open fun setBackgroundPressedColor(value: String?) { setColorBackground_pressed(value) }

    fun setBackgroundSelectedTab(value: String?) {
        val callable = this::backgroundSelectedTab
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setBackground_description_color(value: String?) {
        val callable = this::background_description_color
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setBalanceType(value: String?) {
        val callable = this::balanceType
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    /**
     * The whole OrderedJSONObject of nested styles is stored as one map entry under
     * balance_contentContent. Passing null removes it.
     */
    fun setBalance_contentContent(value: OrderedJSONObject<Style>?) {
        val callable = this::balance_contentContent
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setBorderColor(value: String?) {
        val callable = this::borderColor
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setBorderHighlightColor(value: String?) {
        val callable = this::borderHighlightColor
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    /**
     * Int setters store the value as given. Zero is stored like any other number, and only null
     * clears the key.
     */
    override fun setBorderSize(value: Int?) {
        val callable = this::borderSize
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    /**
     * An empty list is non-null and is stored as an entry. Only null removes the key.
     */
    fun setButtonBorderColors(value: List<String>?) {
        val callable = this::buttonBorderColors
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setButtonBorderPressedColor(value: String?) {
        val callable = this::buttonBorderPressedColor
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    open fun setButtonColorDisabled(value: String?) {
        val callable = this::buttonColorDisabled
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    /**
     * Stores the whole OrderedJSONObject of strings as one entry, so replacing it means passing a
     * new object or null.
     */
    fun setButtonColors(value: OrderedJSONObject<String>?) {
        val callable = this::buttonColors
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setButtonFontColorDisabled(value: String?) {
        val callable = this::buttonFontColorDisabled
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setButtonFontColorHighlighted(value: String?) {
        val callable = this::buttonFontColorHighlighted
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setButtonImage(value: String?) {
        val callable = this::buttonImage
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setButtonImageActivated(value: String?) {
        val callable = this::buttonImageActivated
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setButtonImageDefault(value: String?) {
        val callable = this::buttonImageDefault
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    /**
     * Forwards to setStringImage_disabled, so that method decides the key and the null handling,
     * not the buttonImageDisabled reference.
     */
    open fun setButtonImageDisabled(value: String?) { setStringImage_disabled(value) }

    fun setButtonImageEnabled(value: String?) {
        val callable = this::buttonImageEnabled
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setButtonImagePressed(value: String?) {
        val callable = this::buttonImagePressed
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setButtonImageSelected(value: String?) {
        val callable = this::buttonImageSelected
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setButtonLeftIcon(value: String?) {
        val callable = this::buttonLeftIcon
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setButtonLeftIconSelected(value: String?) {
        val callable = this::buttonLeftIconSelected
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setButtonRightIcon(value: String?) {
        val callable = this::buttonRightIcon
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setButtonSelectedColor(value: String?) {
        val callable = this::buttonSelectedColor
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setButtonsType(value: String?) {
        val callable = this::buttonsType
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setCategoryBackgroundImages(value: List<String>?) {
        val callable = this::categoryBackgroundImages
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setCategoryButtonType(value: String?) {
        val callable = this::categoryButtonType
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setCategoryStyle(value: String?) {
        val callable = this::categoryStyle
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setClipPadding(value: Boolean?) {
        val callable = this::clipPadding
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setColor1(value: String?) {
        val callable = this::color1
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setColor2(value: String?) {
        val callable = this::color2
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setColor3(value: String?) {
        val callable = this::color3
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setColor4(value: String?) {
        val callable = this::color4
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setColorBackground_highlighted(value: String?) {
        val callable = this::colorBackground_highlighted
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    /**
     * This is also the target of setBackgroundPressedColor, so both setters write the same single
     * entry, and the later call wins.
     */
    fun setColorBackground_pressed(value: String?) {
        val callable = this::colorBackground_pressed
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setColorProgressCompleted(value: String?) {
        val callable = this::colorProgressCompleted
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setColorThumb_unselected_android(value: String?) {
        val callable = this::colorThumb_unselected_android
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setContentDescription(value: String?) {
        val callable = this::contentDescription
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setCornerRadius(value: Int?) {
        val callable = this::cornerRadius
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setDividerBackgroundColor(value: String?) {
        val callable = this::dividerBackgroundColor
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setDividerColor(value: String?) {
        val callable = this::dividerColor
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    /**
     * A nested Style is stored as a map value under doneButtonStyle. It is not linked as a parent,
     * so the text-flag getters of that Style do not read this one.
     */
    fun setDoneButtonStyle(value: Style?) {
        val callable = this::doneButtonStyle
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setDotsMenuDividerColor(value: String?) {
        val callable = this::dotsMenuDividerColor
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setDropDownItemType(value: String?) {
        val callable = this::dropDownItemType
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setDropDownType(value: String?) {
        val callable = this::dropDownType
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    /**
     * A duration of zero or a negative number is stored unchanged; this setter does no range
     * check.
     */
    fun setDuration(value: Int?) {
        val callable = this::duration
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setElementId(value: String?) {
        val callable = this::elementId
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    override fun setElevation(value: Int?) {
        val callable = this::elevation
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setEmptyListExplanationType(value: String?) {
        val callable = this::emptyListExplanationType
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    fun setErrorColor(value: String?) {
        val callable = this::errorColor
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    /**
     * Overrides the FilteredItem setter, storing the Filter in the same map under the key filter,
     * beside the style values.
     */
    override fun setFilter(value: Filter?) {
        val callable = this::filter
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    /**
     * Like setDoneButtonStyle, this stores a whole Style as one value under font, and null removes
     * it.
     */
    override fun setFont(value: Style?) {
        val callable = this::font
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }

    /**
     * Like the other setters, it writes only keyValueMap and leaves every backing field as it was.
     */
    override fun setFontName(value: String?) {
        val callable = this::fontName
        if (value != null) keyValueMap[callable.name] = value else keyValueMap.remove(callable.name)
    }
}
