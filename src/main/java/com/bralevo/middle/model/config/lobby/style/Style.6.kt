/*
 * Resolves each lobby style setting through a chain: this style's keyValueMap (from StyleMap),
 * then the Moshi-filled field, then the keyValueMap of getParentStyle(), then a default. A value
 * found through the parent, or the default, is written back into keyValueMap, so the map acts as a
 * per-style cache that later calls read before the field. The map key is the Kotlin property name,
 * which ties each field to its map entry. Because the map wins once an entry exists, assigning a
 * field after its getter has cached a value has no effect on what that getter returns.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.unified.commons.model.OrderedJSONObject
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.JsonClass

// Each getter returns a value stored in keyValueMap under the property name first, then the
// own field. If both are missing it copies the parent style's value into keyValueMap, or
// stores a default there: 0 for Int, false for Boolean, null for anything else.
@JsonClass(generateAdapter = true)
public open class Style : StyleMap(), FilteredItem, SeekBarStyle, MarginsStyle, PaddingStyle,
    PageBackgroundStyle, ImageStyle, SwitchStyle, ProgressStyle, TabsStyle, ChipStyle, SizeStyle {

    @JvmField
    public var labelLinkColor: String? = null

    /**
     * Holds a nested Style; getLabelStyle returns it as stored, and the nested style's own getters
     * do their own lookup.
     */
    @JvmField
    public var labelStyle: Style? = null

    @JvmField
    public var leftBottomBackgroundImage: String? = null

    @JvmField
    public var listGameTileStyle: String? = null

    /**
     * The Int fields resolve to 0 instead of null when nothing is found, as do the margin fields
     * below.
     */
    @JvmField
    public var listItemBottomOffset: Int? = null

    @JvmField
    public var listItemTopOffset: Int? = null

    /**
     * The getter for this field casts the map value without checking the element type.
     */
    @JvmField
    public var lobbylayoutgradienGradient_button_styles: OrderedJSONObject<GradientStyle>? = null

    @JvmField
    public var marginBottom: Int? = null

    @JvmField
    public var marginLeft: Int? = null

    @JvmField
    public var marginRight: Int? = null

    @JvmField
    public var marginTop: Int? = null

    @JvmField
    public var menuPosition: String? = null

    /**
     * The two Boolean flags resolve to false when neither this style nor the parent supplies a
     * value.
     */
    @JvmField
    public var loggedInEnabled: Boolean? = null

    @JvmField
    public var loggedOutEnabled: Boolean? = null

    /**
     * For example, with no "labelLinkColor" key, a null field and a parent map holding that key,
     * the first call copies the parent's value here and returns it. Later calls take the
     * containsKey branch.
     */
    override fun getLabelLinkColor(): String? {
        var labelLinkColor1 = labelLinkColor
        // The property reference yields "labelLinkColor", so renaming the field also changes the
        // map key that inherited or cached values are stored under.
        val name = this::labelLinkColor.name
        // containsKey, not a null check, decides this branch, so a key stored with a null value is
        // returned as null even when the field is set.
        if (keyValueMap.containsKey(name)) {
            labelLinkColor1 = keyValueMap[name] as String?
        } else if (labelLinkColor1 == null) {
            // Only the parent's map is read, not its field. A value the parent holds only in its
            // field is not inherited, and a grandparent's value arrives only if the parent's
            // getter already copied it into the parent's map.
            val inherited = getParentStyle()?.keyValueMap?.get(name)
            if (inherited != null) {
                keyValueMap[name] = inherited
                // If the parent's map holds a non-String under this name, the cast throws
                // ClassCastException.
                labelLinkColor1 = inherited as String
            } else {
                // Storing an explicit null makes the next call take the containsKey branch and
                // skip the parent. A value added to the parent later is therefore not picked up.
                keyValueMap[name] = null
                labelLinkColor1 = null
            }
        }
        return labelLinkColor1
    }

    public fun getLabelStyle(): Style? {
        var labelStyle1 = labelStyle
        val name = this::labelStyle.name
        if (keyValueMap.containsKey(name)) {
            // The nested Style is returned without being merged with the parent's labelStyle. The
            // map value is used whole.
            labelStyle1 = keyValueMap[name] as Style?
        } else if (labelStyle1 == null) {
            val inherited = getParentStyle()?.keyValueMap?.get(name)
            if (inherited != null) {
                keyValueMap[name] = inherited
                labelStyle1 = inherited as Style
            } else {
                keyValueMap[name] = null
                labelStyle1 = null
            }
        }
        return labelStyle1
    }

    public fun getLeftBottomBackgroundImage(): String? {
        var leftBottomBackgroundImage1 = leftBottomBackgroundImage
        val name = this::leftBottomBackgroundImage.name
        if (keyValueMap.containsKey(name)) {
            leftBottomBackgroundImage1 = keyValueMap[name] as String?
        } else if (leftBottomBackgroundImage1 == null) {
            val inherited = getParentStyle()?.keyValueMap?.get(name)
            if (inherited != null) {
                keyValueMap[name] = inherited
                leftBottomBackgroundImage1 = inherited as String
            } else {
                keyValueMap[name] = null
                leftBottomBackgroundImage1 = null
            }
        }
        return leftBottomBackgroundImage1
    }

    public fun getListGameTileStyle(): String? {
        var listGameTileStyle1 = listGameTileStyle
        val name = this::listGameTileStyle.name
        if (keyValueMap.containsKey(name)) {
            listGameTileStyle1 = keyValueMap[name] as String?
        } else if (listGameTileStyle1 == null) {
            val inherited = getParentStyle()?.keyValueMap?.get(name)
            if (inherited != null) {
                keyValueMap[name] = inherited
                listGameTileStyle1 = inherited as String
            } else {
                keyValueMap[name] = null
                listGameTileStyle1 = null
            }
        }
        return listGameTileStyle1
    }

    public fun getListItemBottomOffset(): Int? {
        var listItemBottomOffset1 = listItemBottomOffset
        val name = this::listItemBottomOffset.name
        if (keyValueMap.containsKey(name)) {
            // Any value under this key that is not an Int, such as a Long or Double, makes this
            // cast throw.
            listItemBottomOffset1 = keyValueMap[name] as Int?
        } else if (listItemBottomOffset1 == null) {
            val inherited = getParentStyle()?.keyValueMap?.get(name)
            if (inherited != null) {
                keyValueMap[name] = inherited
                listItemBottomOffset1 = inherited as Int
            } else {
                // With no key, a null field and nothing in the parent, 0 is cached and returned.
                // After that, callers cannot tell an unset offset from an explicit 0. The return
                // type stays Int? because the map branch can still yield a stored null.
                keyValueMap[name] = 0
                listItemBottomOffset1 = 0
            }
        }
        return listItemBottomOffset1
    }

    public fun getListItemTopOffset(): Int? {
        var listItemTopOffset1 = listItemTopOffset
        val name = this::listItemTopOffset.name
        if (keyValueMap.containsKey(name)) {
            listItemTopOffset1 = keyValueMap[name] as Int?
        } else if (listItemTopOffset1 == null) {
            val inherited = getParentStyle()?.keyValueMap?.get(name)
            if (inherited != null) {
                keyValueMap[name] = inherited
                listItemTopOffset1 = inherited as Int
            } else {
                keyValueMap[name] = 0
                listItemTopOffset1 = 0
            }
        }
        return listItemTopOffset1
    }

    /**
     * The cast is unchecked because the type argument is erased at runtime. Only the
     * OrderedJSONObject type is verified here, so elements of another type fail later, where they
     * are used as GradientStyle.
     */
    @Suppress("UNCHECKED_CAST")
    public fun getLobbylayoutgradienGradient_button_styles(): OrderedJSONObject<GradientStyle>? {
        var lobbylayoutgradienGradient_button_styles1 = lobbylayoutgradienGradient_button_styles
        val name = this::lobbylayoutgradienGradient_button_styles.name
        if (keyValueMap.containsKey(name)) {
            lobbylayoutgradienGradient_button_styles1 = keyValueMap[name] as OrderedJSONObject<GradientStyle>?
        } else if (lobbylayoutgradienGradient_button_styles1 == null) {
            val inherited = getParentStyle()?.keyValueMap?.get(name)
            if (inherited != null) {
                keyValueMap[name] = inherited
                lobbylayoutgradienGradient_button_styles1 = inherited as OrderedJSONObject<GradientStyle>
            } else {
                keyValueMap[name] = null
                lobbylayoutgradienGradient_button_styles1 = null
            }
        }
        return lobbylayoutgradienGradient_button_styles1
    }

    public fun getLoggedInEnabled(): Boolean? {
        var loggedInEnabled1 = loggedInEnabled
        val name = this::loggedInEnabled.name
        if (keyValueMap.containsKey(name)) {
            loggedInEnabled1 = keyValueMap[name] as Boolean?
        } else if (loggedInEnabled1 == null) {
            val inherited = getParentStyle()?.keyValueMap?.get(name)
            if (inherited != null) {
                keyValueMap[name] = inherited
                loggedInEnabled1 = inherited as Boolean
            } else {
                // For example, a style whose field is null and whose parent's map lacks
                // "loggedInEnabled" caches false, and every later call returns false, even if the
                // field is assigned afterwards.
                keyValueMap[name] = false
                loggedInEnabled1 = false
            }
        }
        return loggedInEnabled1
    }

    public fun getLoggedOutEnabled(): Boolean? {
        var loggedOutEnabled1 = loggedOutEnabled
        val name = this::loggedOutEnabled.name
        if (keyValueMap.containsKey(name)) {
            loggedOutEnabled1 = keyValueMap[name] as Boolean?
        } else if (loggedOutEnabled1 == null) {
            val inherited = getParentStyle()?.keyValueMap?.get(name)
            if (inherited != null) {
                keyValueMap[name] = inherited
                loggedOutEnabled1 = inherited as Boolean
            } else {
                keyValueMap[name] = false
                loggedOutEnabled1 = false
            }
        }
        return loggedOutEnabled1
    }

    /**
     * For example, with the field set to 8, the getter returns 8 and leaves the map untouched.
     * With the field null and the parent's map holding 4, the getter caches and returns 4. With
     * neither, it returns 0.
     */
    override fun getMarginBottom(): Int? {
        var marginBottom1 = marginBottom
        val name = this::marginBottom.name
        if (keyValueMap.containsKey(name)) {
            marginBottom1 = keyValueMap[name] as Int?
        } else if (marginBottom1 == null) {
            val inherited = getParentStyle()?.keyValueMap?.get(name)
            if (inherited != null) {
                keyValueMap[name] = inherited
                marginBottom1 = inherited as Int
            } else {
                keyValueMap[name] = 0
                marginBottom1 = 0
            }
        }
        return marginBottom1
    }

    override fun getMarginLeft(): Int? {
        var marginLeft1 = marginLeft
        val name = this::marginLeft.name
        if (keyValueMap.containsKey(name)) {
            marginLeft1 = keyValueMap[name] as Int?
        } else if (marginLeft1 == null) {
            val inherited = getParentStyle()?.keyValueMap?.get(name)
            if (inherited != null) {
                keyValueMap[name] = inherited
                marginLeft1 = inherited as Int
            } else {
                keyValueMap[name] = 0
                marginLeft1 = 0
            }
        }
        return marginLeft1
    }

    override fun getMarginRight(): Int? {
        var marginRight1 = marginRight
        val name = this::marginRight.name
        if (keyValueMap.containsKey(name)) {
            marginRight1 = keyValueMap[name] as Int?
        } else if (marginRight1 == null) {
            val inherited = getParentStyle()?.keyValueMap?.get(name)
            if (inherited != null) {
                keyValueMap[name] = inherited
                marginRight1 = inherited as Int
            } else {
                keyValueMap[name] = 0
                marginRight1 = 0
            }
        }
        return marginRight1
    }

    override fun getMarginTop(): Int? {
        var marginTop1 = marginTop
        val name = this::marginTop.name
        if (keyValueMap.containsKey(name)) {
            marginTop1 = keyValueMap[name] as Int?
        } else if (marginTop1 == null) {
            val inherited = getParentStyle()?.keyValueMap?.get(name)
            if (inherited != null) {
                keyValueMap[name] = inherited
                marginTop1 = inherited as Int
            } else {
                keyValueMap[name] = 0
                marginTop1 = 0
            }
        }
        return marginTop1
    }

    /**
     * Unlike the Int and Boolean getters, the String getters resolve to null, so callers must
     * handle a missing menu position themselves.
     */
    public fun getMenuPosition(): String? {
        var menuPosition1 = menuPosition
        val name = this::menuPosition.name
        if (keyValueMap.containsKey(name)) {
            menuPosition1 = keyValueMap[name] as String?
        } else if (menuPosition1 == null) {
            val inherited = getParentStyle()?.keyValueMap?.get(name)
            if (inherited != null) {
                keyValueMap[name] = inherited
                menuPosition1 = inherited as String
            } else {
                keyValueMap[name] = null
                menuPosition1 = null
            }
        }
        return menuPosition1
    }
}
