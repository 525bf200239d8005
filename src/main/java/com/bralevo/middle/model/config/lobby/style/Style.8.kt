/*
 * Resolves each style setting on read, so a style can inherit from a parent and fall back to a
 * default without those values being written out. Each getter uses one shared mutable map,
 * keyValueMap, in three ways: as an override store, as a cache, and as the only place it looks on
 * the parent via getParentStyle(). Once a getter has cached a parent value or a default under a
 * key, that cached entry wins on later reads. Setter calls made after that first read are
 * therefore not seen, so fields must be assigned before the property is first read.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.unified.commons.model.OrderedJSONObject
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.JsonClass
import kotlin.reflect.KClass

// Lookup properties for the search, seek bar, tab, session panel and shadow settings.
// Each one prefers a value already stored in keyValueMap, then its own value, then the
// parent style's stored value, and finally a type default (0 for Int, false for Boolean,
// otherwise null); a value taken from the parent or a default is stored in keyValueMap.
@JsonClass(generateAdapter = true)
open class Style : StyleMap(), FilteredItem, SeekBarStyle, MarginsStyle, PaddingStyle,
    PageBackgroundStyle, ImageStyle, SwitchStyle, ProgressStyle, TabsStyle, ChipStyle, SizeStyle {

    /**
     * The backing field holds only what the setter assigned. When the map has no entry for the
     * key, a non-null field is returned as is and is not copied into keyValueMap, so the map never
     * shows values that came from the object itself.
     */
    var searchFieldBackgroundColor: String? = null
        get() {
            var value = field
            // The key is the Kotlin property name taken from the property reference. Renaming the
            // property silently changes which map entry is read and written, both here and on the
            // parent.
            val name = this::searchFieldBackgroundColor.name
            // Presence is tested with containsKey rather than a null check. An entry stored with a
            // null value still counts as found and yields null, which also shadows a non-null
            // field and any parent value.
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                // If there is no parent style, the whole safe-call chain gives null and the
                // default branch runs. Only entries already in the parent's keyValueMap are seen;
                // the parent's own fields and getters are not consulted.
                val parentValue = getParentStyle()?.keyValueMap?.get(name)
                // A parent entry that exists but is null is treated the same as a missing one and
                // falls through to the default.
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as String?
                } else {
                    val valueClass: KClass<*> = String::class
                    // The match compares KClass objects by equality. String::class matches neither
                    // branch, so colour strings default to null.
                    val defaultValue: Any? = when (valueClass) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    // The default is stored even when it is null. Later reads then stop at the
                    // containsKey check and never look at the parent again, even if the parent
                    // gains the key afterwards.
                    keyValueMap[name] = defaultValue
                    value = defaultValue as String?
                }
            }
            return value
        }

    /**
     * Same resolution order as the property above. For example, with the field set to a colour
     * string and no map entry, the getter returns that string and leaves keyValueMap unchanged.
     */
    var searchResultCounterColor: String? = null
        get() {
            var value = field
            val name = this::searchResultCounterColor.name
            if (keyValueMap.containsKey(name)) {
                // If the map holds a value that is not a String under this key, the cast throws
                // ClassCastException on read.
                value = keyValueMap[name] as String?
            } else if (value == null) {
                val parentValue = getParentStyle()?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as String?
                } else {
                    val valueClass: KClass<*> = String::class
                    val defaultValue: Any? = when (valueClass) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = defaultValue
                    value = defaultValue as String?
                }
            }
            return value
        }

    /**
     * Same lookup. With no own value, no parent and no map entry, the first read stores null under
     * this key and returns null.
     */
    var searchScreenType: String? = null
        get() {
            var value = field
            val name = this::searchScreenType.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                val parentValue = getParentStyle()?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as String?
                } else {
                    val valueClass: KClass<*> = String::class
                    val defaultValue: Any? = when (valueClass) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = defaultValue
                    value = defaultValue as String?
                }
            }
            return value
        }

    /**
     * Unlike the seek bar thumb colours below, this one is declared without override.
     */
    var seekBarProgressColor: String? = null
        get() {
            var value = field
            val name = this::seekBarProgressColor.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                val parentValue = getParentStyle()?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as String?
                } else {
                    val valueClass: KClass<*> = String::class
                    val defaultValue: Any? = when (valueClass) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = defaultValue
                    value = defaultValue as String?
                }
            }
            return value
        }

    /**
     * Overrides a member of one of the implemented interfaces. Reads through that interface type
     * run this same resolving getter.
     */
    override var seekBarThumbColor: String? = null
        get() {
            var value = field
            val name = this::seekBarThumbColor.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                val parentValue = getParentStyle()?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as String?
                } else {
                    val valueClass: KClass<*> = String::class
                    val defaultValue: Any? = when (valueClass) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = defaultValue
                    value = defaultValue as String?
                }
            }
            return value
        }

    /**
     * Same lookup as the thumb colour. A value cached under one key has no effect on the other
     * key.
     */
    override var seekBarThumbDisabledColor: String? = null
        get() {
            var value = field
            val name = this::seekBarThumbDisabledColor.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                val parentValue = getParentStyle()?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as String?
                } else {
                    val valueClass: KClass<*> = String::class
                    val defaultValue: Any? = when (valueClass) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = defaultValue
                    value = defaultValue as String?
                }
            }
            return value
        }

    /**
     * The suppression covers the generic casts below.
     */
    @Suppress("UNCHECKED_CAST")
    override var seekValuesMap: Map<Int, String>? = null
        get() {
            var value = field
            val name = this::seekValuesMap.name
            if (keyValueMap.containsKey(name)) {
                // At run time this cast checks only that the value is a Map. Its Int keys and
                // String values are not checked, so a map with other element types passes here and
                // fails only where an element is used.
                value = keyValueMap[name] as Map<Int, String>?
            } else if (value == null) {
                val parentValue = getParentStyle()?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as Map<Int, String>?
                } else {
                    // Map::class matches neither branch, so the default is null.
                    val valueClass: KClass<*> = Map::class
                    val defaultValue: Any? = when (valueClass) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = defaultValue
                    value = defaultValue as Map<Int, String>?
                }
            }
            return value
        }

    /**
     * Same lookup, keyed by this property name.
     */
    var selectedTabBarElementColor: String? = null
        get() {
            var value = field
            val name = this::selectedTabBarElementColor.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                val parentValue = getParentStyle()?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as String?
                } else {
                    val valueClass: KClass<*> = String::class
                    val defaultValue: Any? = when (valueClass) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = defaultValue
                    value = defaultValue as String?
                }
            }
            return value
        }

    /**
     * Overrides an interface member, as with the thumb colours.
     */
    override var selectedTabIndicatorColor: String? = null
        get() {
            var value = field
            val name = this::selectedTabIndicatorColor.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                val parentValue = getParentStyle()?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as String?
                } else {
                    val valueClass: KClass<*> = String::class
                    val defaultValue: Any? = when (valueClass) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = defaultValue
                    value = defaultValue as String?
                }
            }
            return value
        }

    /**
     * The map entry for this key holds the panel's content elements as an OrderedJSONObject of
     * nested Style objects.
     */
    @Suppress("UNCHECKED_CAST")
    var session_panel_contentElements: OrderedJSONObject<Style>? = null
        get() {
            var value = field
            val name = this::session_panel_contentElements.name
            if (keyValueMap.containsKey(name)) {
                // The cast checks only the raw OrderedJSONObject type, not its Style type
                // argument, which is why the unchecked warning is suppressed.
                value = keyValueMap[name] as OrderedJSONObject<Style>?
            } else if (value == null) {
                val parentValue = getParentStyle()?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as OrderedJSONObject<Style>?
                } else {
                    // OrderedJSONObject::class matches neither branch, so a missing value resolves
                    // to null rather than an empty object.
                    val valueClass: KClass<*> = OrderedJSONObject::class
                    val defaultValue: Any? = when (valueClass) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = defaultValue
                    value = defaultValue as OrderedJSONObject<Style>?
                }
            }
            return value
        }

    /**
     * Same lookup. Reading shadowColor does not resolve or cache any of the other shadow settings.
     */
    var shadowColor: String? = null
        get() {
            var value = field
            val name = this::shadowColor.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                val parentValue = getParentStyle()?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as String?
                } else {
                    val valueClass: KClass<*> = String::class
                    val defaultValue: Any? = when (valueClass) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = defaultValue
                    value = defaultValue as String?
                }
            }
            return value
        }

    /**
     * This is the only kind of property here that gets a non-null default. For example, with the
     * field unset, no parent entry and no map entry, the first read stores 0 and returns 0, and
     * later reads return 0 from the map.
     */
    var shadowOffsetX: Int? = null
        get() {
            var value = field
            val name = this::shadowOffsetX.name
            if (keyValueMap.containsKey(name)) {
                // A non-Int value stored under this key, such as a Double, makes this cast throw
                // ClassCastException.
                value = keyValueMap[name] as Int?
            } else if (value == null) {
                val parentValue = getParentStyle()?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as Int?
                } else {
                    // Int::class equals the first branch, which is what produces the 0 default.
                    val valueClass: KClass<*> = Int::class
                    val defaultValue: Any? = when (valueClass) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = defaultValue
                    value = defaultValue as Int?
                }
            }
            return value
        }

    /**
     * Resolved on its own key, so shadowOffsetX and shadowOffsetY can come from different sources,
     * such as one from the field and one from the parent.
     */
    var shadowOffsetY: Int? = null
        get() {
            var value = field
            val name = this::shadowOffsetY.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as Int?
            } else if (value == null) {
                val parentValue = getParentStyle()?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as Int?
                } else {
                    val valueClass: KClass<*> = Int::class
                    val defaultValue: Any? = when (valueClass) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = defaultValue
                    value = defaultValue as Int?
                }
            }
            return value
        }

    /**
     * A Float-typed setting, yet it gets no numeric default.
     */
    var shadowOpacity: Float? = null
        get() {
            var value = field
            val name = this::shadowOpacity.name
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as Float?
            } else if (value == null) {
                val parentValue = getParentStyle()?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as Float?
                } else {
                    // Float::class matches neither the Int nor the Boolean branch, so an unset
                    // opacity with no parent entry stores and returns null, not 0.
                    val valueClass: KClass<*> = Float::class
                    val defaultValue: Any? = when (valueClass) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = defaultValue
                    // Casting null to Float? succeeds, so this default path never throws.
                    value = defaultValue as Float?
                }
            }
            return value
        }

}
