/*
 * Defines a style object whose nullable properties are resolved lazily through a chain backed by
 * keyValueMap and parentStyle from StyleMap. A getter may write into keyValueMap, so reading a
 * property can change what later reads return. Once a name is in keyValueMap, that entry wins over
 * the backing field, so assigning the property afterwards does not change what the getter returns.
 * The class implements many style interfaces, so one instance can be passed wherever any of them
 * is expected, and the overriding properties resolve through the same chain.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.JsonClass

/**
 * Moshi generates a JSON adapter for this class at build time, so each property below is also a
 * JSON field name. The class is open, so subclasses can add more properties of the same shape.
 */
@JsonClass(generateAdapter = true)
open class Style : StyleMap(), FilteredItem, SeekBarStyle, MarginsStyle, PaddingStyle,
    PageBackgroundStyle, ImageStyle, SwitchStyle, ProgressStyle, TabsStyle, ChipStyle, SizeStyle {

    // Each getter prefers an entry in keyValueMap, then its own value, then the parent style's entry,
    // and finally the type's default; the resolved value is cached in keyValueMap.
    var categoryButtonType: String? = null
        get() {
            // A non-null backing field is returned as is and is not copied into keyValueMap. Only
            // values found on the parent or taken from the default are stored in the map.
            var value = field
            // The property reference supplies the map key, so renaming the property also renames
            // its key in keyValueMap and in the parent's map.
            val name = this::categoryButtonType.name
            // containsKey is used rather than a null check, so an entry that is explicitly null
            // still counts as present and makes the getter return null.
            if (keyValueMap.containsKey(name)) {
                // This cast throws ClassCastException if the map holds a value of another type
                // under this name.
                value = keyValueMap[name] as String?
            } else if (value == null) {
                // Only the parent's raw map is read, not its getter. A value held in the parent's
                // backing field, or one the parent would take from its own parent, is not seen
                // here. A plain let is used, not a safe-call let, so the block also runs when the
                // lookup gives null.
                value = parentStyle?.keyValueMap?.get(name).let {
                    if (it == null) {
                        // typeDefaultValue comes from outside this file and its result for String
                        // is not defined here.
                        val defaultValue = typeDefaultValue<String>()
                        // The default is cached, so the next read takes the containsKey branch and
                        // returns it without asking the parent again. This holds even if the
                        // parent gains the entry later.
                        keyValueMap[name] = defaultValue
                        defaultValue
                    } else {
                        // Example: own map empty, field null, parent map holding "tabs" under this
                        // name. The first read stores "tabs" here and returns it. A later
                        // assignment of "list" still reads back "tabs", because the map is checked
                        // first.
                        keyValueMap[name] = it
                        // An unchecked cast: if the parent stored a non-String under this name,
                        // the read throws instead of falling back to the default.
                        it as String
                    }
                }
            }
            // After one resolution through the parent or the default, the field stays null and the
            // map entry carries the value.
            return value
        }

    /**
     * Same resolution order as categoryButtonType. Its cache key is "categoryStyle", separate from
     * every other property's key.
     */
    var categoryStyle: String? = null
        get() {
            var value = field
            val name = this::categoryStyle.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                value = parentStyle?.keyValueMap?.get(name).let {
                    if (it == null) {
                        val defaultValue = typeDefaultValue<String>()
                        keyValueMap[name] = defaultValue
                        defaultValue
                    } else {
                        keyValueMap[name] = it
                        it as String
                    }
                }
            }
            return value
        }

    /**
     * The only Boolean property here. A map entry of any other type, such as a String "true",
     * makes the cast throw.
     */
    var clipPadding: Boolean? = null
        get() {
            var value = field
            val name = this::clipPadding.name
            if (keyValueMap.containsKey(name)) {
                // Explicitly stored null is returned as null, not as typeDefaultValue<Boolean>().
                value = keyValueMap[name] as Boolean?
            } else if (value == null) {
                value = parentStyle?.keyValueMap?.get(name).let {
                    if (it == null) {
                        val defaultValue = typeDefaultValue<Boolean>()
                        keyValueMap[name] = defaultValue
                        defaultValue
                    } else {
                        keyValueMap[name] = it
                        it as Boolean
                    }
                }
            }
            return value
        }

    /**
     * color1 through color4 resolve independently. Filling color1 on the parent does nothing for
     * color2.
     */
    var color1: String? = null
        get() {
            var value = field
            val name = this::color1.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                value = parentStyle?.keyValueMap?.get(name).let {
                    if (it == null) {
                        val defaultValue = typeDefaultValue<String>()
                        keyValueMap[name] = defaultValue
                        defaultValue
                    } else {
                        keyValueMap[name] = it
                        it as String
                    }
                }
            }
            return value
        }

    var color2: String? = null
        get() {
            var value = field
            val name = this::color2.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                value = parentStyle?.keyValueMap?.get(name).let {
                    if (it == null) {
                        val defaultValue = typeDefaultValue<String>()
                        keyValueMap[name] = defaultValue
                        defaultValue
                    } else {
                        keyValueMap[name] = it
                        it as String
                    }
                }
            }
            return value
        }

    var color3: String? = null
        get() {
            var value = field
            val name = this::color3.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                value = parentStyle?.keyValueMap?.get(name).let {
                    if (it == null) {
                        val defaultValue = typeDefaultValue<String>()
                        keyValueMap[name] = defaultValue
                        defaultValue
                    } else {
                        keyValueMap[name] = it
                        it as String
                    }
                }
            }
            return value
        }

    /**
     * Each color getter caches its own key, so reading all four colours once may add up to four
     * entries to keyValueMap.
     */
    var color4: String? = null
        get() {
            var value = field
            val name = this::color4.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                value = parentStyle?.keyValueMap?.get(name).let {
                    if (it == null) {
                        val defaultValue = typeDefaultValue<String>()
                        keyValueMap[name] = defaultValue
                        defaultValue
                    } else {
                        keyValueMap[name] = it
                        it as String
                    }
                }
            }
            return value
        }

    /**
     * The underscore is part of the key, so the parent's map must use exactly
     * "colorBackground_highlighted" for inheritance to work.
     */
    var colorBackground_highlighted: String? = null
        get() {
            var value = field
            val name = this::colorBackground_highlighted.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                value = parentStyle?.keyValueMap?.get(name).let {
                    if (it == null) {
                        val defaultValue = typeDefaultValue<String>()
                        keyValueMap[name] = defaultValue
                        defaultValue
                    } else {
                        keyValueMap[name] = it
                        it as String
                    }
                }
            }
            return value
        }

    /**
     * Resolves separately from colorBackground_highlighted, so a pressed colour is never taken
     * from the highlighted entry.
     */
    var colorBackground_pressed: String? = null
        get() {
            var value = field
            val name = this::colorBackground_pressed.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                value = parentStyle?.keyValueMap?.get(name).let {
                    if (it == null) {
                        val defaultValue = typeDefaultValue<String>()
                        keyValueMap[name] = defaultValue
                        defaultValue
                    } else {
                        keyValueMap[name] = it
                        it as String
                    }
                }
            }
            return value
        }

    var colorProgressCompleted: String? = null
        get() {
            var value = field
            val name = this::colorProgressCompleted.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                value = parentStyle?.keyValueMap?.get(name).let {
                    if (it == null) {
                        val defaultValue = typeDefaultValue<String>()
                        keyValueMap[name] = defaultValue
                        defaultValue
                    } else {
                        keyValueMap[name] = it
                        it as String
                    }
                }
            }
            return value
        }

    /**
     * Key "colorThumb_unselected_android" is matched literally against both maps.
     */
    var colorThumb_unselected_android: String? = null
        get() {
            var value = field
            val name = this::colorThumb_unselected_android.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                value = parentStyle?.keyValueMap?.get(name).let {
                    if (it == null) {
                        val defaultValue = typeDefaultValue<String>()
                        keyValueMap[name] = defaultValue
                        defaultValue
                    } else {
                        keyValueMap[name] = it
                        it as String
                    }
                }
            }
            return value
        }

    /**
     * This override implements an interface property. Code that reads contentDescription through
     * any of the implemented interfaces therefore runs this getter and may fill keyValueMap as a
     * side effect.
     */
    override var contentDescription: String? = null
        get() {
            var value = field
            val name = this::contentDescription.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                value = parentStyle?.keyValueMap?.get(name).let {
                    if (it == null) {
                        val defaultValue = typeDefaultValue<String>()
                        keyValueMap[name] = defaultValue
                        defaultValue
                    } else {
                        keyValueMap[name] = it
                        it as String
                    }
                }
            }
            return value
        }

    override var cornerRadius: Int? = null
        get() {
            var value = field
            val name = this::cornerRadius.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as Int?
            } else if (value == null) {
                // Example: field null, own map without "cornerRadius", parent map holding 8. The
                // value 8 is stored locally and returned as an Int.
                value = parentStyle?.keyValueMap?.get(name).let {
                    if (it == null) {
                        // When neither this style nor the parent has an entry, the Int default is
                        // cached. Every later read returns it until the map entry is removed.
                        val defaultValue = typeDefaultValue<Int>()
                        keyValueMap[name] = defaultValue
                        defaultValue
                    } else {
                        keyValueMap[name] = it
                        it as Int
                    }
                }
            }
            return value
        }

    /**
     * Resolves independently of dividerColor, so setting one on the parent does not supply the
     * other.
     */
    var dividerBackgroundColor: String? = null
        get() {
            var value = field
            val name = this::dividerBackgroundColor.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                value = parentStyle?.keyValueMap?.get(name).let {
                    if (it == null) {
                        val defaultValue = typeDefaultValue<String>()
                        keyValueMap[name] = defaultValue
                        defaultValue
                    } else {
                        keyValueMap[name] = it
                        it as String
                    }
                }
            }
            return value
        }

    /**
     * Last property, following the same lookup order. A new property must copy this whole getter
     * and change the name, the cast type and the default type argument together.
     */
    var dividerColor: String? = null
        get() {
            var value = field
            val name = this::dividerColor.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                value = parentStyle?.keyValueMap?.get(name).let {
                    if (it == null) {
                        val defaultValue = typeDefaultValue<String>()
                        keyValueMap[name] = defaultValue
                        defaultValue
                    } else {
                        keyValueMap[name] = it
                        it as String
                    }
                }
            }
            return value
        }

}
