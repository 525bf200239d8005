/*
 * Style is a lobby style object that Moshi builds with a generated adapter, and its properties
 * override those of the style interfaces it implements. Every getter keys keyValueMap by the
 * Kotlin property name. Any value it takes from the parent or from the default is written back
 * into this style's keyValueMap, so later reads hit the first branch and do not change when the
 * parent changes. The parent is read only through its raw keyValueMap, never through its getters,
 * so the parent's backing field or its own parent matters only once the parent's getter has cached
 * that value. No property has a custom setter, so assigning a property writes only its backing
 * field.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.JsonClass
import kotlin.reflect.KClass

// Each getter resolves its value from the key-value map first, then from the backing field,
// then from the parent style, and finally caches a type default (0 for Int, false for Boolean,
// otherwise null).
@JsonClass(generateAdapter = true)
open class Style : StyleMap(), FilteredItem, SeekBarStyle, MarginsStyle, PaddingStyle, PageBackgroundStyle,
        ImageStyle, SwitchStyle, ProgressStyle, TabsStyle, ChipStyle, SizeStyle {

    /**
    * Grid style
    */
    var gridStyle: String? = null
        get() {
            // The property reference supplies the map key, so the key is always the property name
            // as written, here "gridStyle". Renaming the property changes the key and so which map
            // entries it reads.
            val key = this::gridStyle
            // containsKey, not a null check, picks this branch, so an entry cached as null still
            // counts as resolved. After the first read has stored a null default, the getter keeps
            // returning null from the map even if the backing field is assigned later.
            return if (keyValueMap.containsKey(key.name)) {
                keyValueMap[key.name] as String?
            } else field ?: run {
                // Only the direct parent's map is read. A missing parent, a missing key or a null
                // entry all fall through to the default branch.
                parentStyle?.keyValueMap?.get(key.name)?.let {
                    // Caching the inherited value means this style reads the parent at most once
                    // per key.
                    keyValueMap[key.name] = it
                    // This is a non-null cast, so a parent entry of another type stored under this
                    // key throws ClassCastException here.
                    it as String
                } ?: run {
                    // type is fixed for each property, so the when below always takes the same
                    // branch; for String it yields null.
                    val type: KClass<*> = String::class
                    val default = when (type) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    // The default is stored even when it is null, which makes the containsKey
                    // check at the top succeed on the next read.
                    keyValueMap[key.name] = default
                    default as String?
                }
            }
        }

    /**
     * Whether images have borders
     */
    var hasImageBorders: Boolean? = null
        get() {
            val key = this::hasImageBorders
            return if (keyValueMap.containsKey(key.name)) {
                keyValueMap[key.name] as Boolean?
            } else field ?: run {
                // Example: with no map entry, a null field and a parent map without
                // "hasImageBorders", the read falls through to the default branch.
                parentStyle?.keyValueMap?.get(key.name)?.let {
                    keyValueMap[key.name] = it
                    it as Boolean
                } ?: run {
                    val type: KClass<*> = Boolean::class
                    val default = when (type) {
                        Int::class -> 0
                        // In that case this branch applies, so false is cached and returned, and
                        // every later read returns false from the map.
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[key.name] = default
                    default as Boolean?
                }
            }
        }

    /**
    * Height
    */
    var height: Int? = null
        get() {
            val key = this::height
            return if (keyValueMap.containsKey(key.name)) {
                // Any stored value that is not an Int fails this cast with ClassCastException.
                keyValueMap[key.name] as Int?
            } else field ?: run {
                parentStyle?.keyValueMap?.get(key.name)?.let {
                    keyValueMap[key.name] = it
                    it as Int
                } ?: run {
                    val type: KClass<*> = Int::class
                    val default = when (type) {
                        // height is the only Int property here, so it is the only one whose
                        // default is 0. An unset height with no parent entry reads as 0, not null.
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[key.name] = default
                    default as Int?
                }
            }
        }

    /**
     * Icon drawable active
     */
    var iconActive: String? = null
        get() {
            val key = this::iconActive
            return if (keyValueMap.containsKey(key.name)) {
                keyValueMap[key.name] as String?
            } else field ?: run {
                parentStyle?.keyValueMap?.get(key.name)?.let {
                    keyValueMap[key.name] = it
                    it as String
                } ?: run {
                    val type: KClass<*> = String::class
                    val default = when (type) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[key.name] = default
                    default as String?
                }
            }
        }

    /**
     * List of icon separators
     */
    var iconSeparators: List<String>? = null
        get() {
            val key = this::iconSeparators
            return if (keyValueMap.containsKey(key.name)) {
                // The cast to MutableList does not check element types, so a list holding
                // non-String items passes here and fails only when an element is used as a String.
                keyValueMap[key.name] as MutableList<String>?
            } else field ?: run {
                parentStyle?.keyValueMap?.get(key.name)?.let {
                    keyValueMap[key.name] = it
                    it as MutableList<String>
                } ?: run {
                    // List::class matches neither Int nor Boolean, so the default cached for
                    // iconSeparators is null.
                    val type: KClass<*> = List::class
                    val default = when (type) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[key.name] = default
                    default as MutableList<String>?
                }
            }
        }

    /**
     * Get image url from style
     */
    override fun getImageUrl(): String? {
        // Returns the first non-null of these three values, checked in this order. It does not
        // look at imageUrlActivated or the landscape variants below.
        return stringURL ?: stringUrl ?: buttonImage
    }

    /**
     * Activated image url
     */
    override var imageUrlActivated: String? = null
        get() {
            // imageUrlActivated and the other image URL overrides below resolve through the same
            // chain as gridStyle, each keyed by its own property name.
            val key = this::imageUrlActivated
            return if (keyValueMap.containsKey(key.name)) {
                keyValueMap[key.name] as String?
            } else field ?: run {
                parentStyle?.keyValueMap?.get(key.name)?.let {
                    keyValueMap[key.name] = it
                    it as String
                } ?: run {
                    val type: KClass<*> = String::class
                    val default = when (type) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[key.name] = default
                    default as String?
                }
            }
        }

    /**
     * Landscape image url
     */
    override var imageUrlLand: String? = null
        get() {
            val key = this::imageUrlLand
            return if (keyValueMap.containsKey(key.name)) {
                keyValueMap[key.name] as String?
            } else field ?: run {
                parentStyle?.keyValueMap?.get(key.name)?.let {
                    keyValueMap[key.name] = it
                    it as String
                } ?: run {
                    val type: KClass<*> = String::class
                    val default = when (type) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[key.name] = default
                    default as String?
                }
            }
        }

    /**
     * Landscape activated image url
     */
    override var imageUrlLandActivated: String? = null
        get() {
            val key = this::imageUrlLandActivated
            return if (keyValueMap.containsKey(key.name)) {
                keyValueMap[key.name] as String?
            } else field ?: run {
                parentStyle?.keyValueMap?.get(key.name)?.let {
                    keyValueMap[key.name] = it
                    it as String
                } ?: run {
                    val type: KClass<*> = String::class
                    val default = when (type) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[key.name] = default
                    default as String?
                }
            }
        }

    /**
     * Landscape pressed image url
     */
    override var imageUrlLandPressed: String? = null
        get() {
            val key = this::imageUrlLandPressed
            return if (keyValueMap.containsKey(key.name)) {
                keyValueMap[key.name] as String?
            } else field ?: run {
                parentStyle?.keyValueMap?.get(key.name)?.let {
                    keyValueMap[key.name] = it
                    it as String
                } ?: run {
                    val type: KClass<*> = String::class
                    val default = when (type) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[key.name] = default
                    default as String?
                }
            }
        }

    /**
     * Pressed image url
     */
    override var imageUrlPressed: String? = null
        get() {
            val key = this::imageUrlPressed
            return if (keyValueMap.containsKey(key.name)) {
                keyValueMap[key.name] as String?
            } else field ?: run {
                parentStyle?.keyValueMap?.get(key.name)?.let {
                    keyValueMap[key.name] = it
                    it as String
                } ?: run {
                    val type: KClass<*> = String::class
                    val default = when (type) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[key.name] = default
                    default as String?
                }
            }
        }

    /**
     * This property is typed String, so its default is null and a numeric entry under
     * "itemInactiveAlpha" fails the cast below.
     */
    var itemInactiveAlpha: String? = null
        get() {
            val key = this::itemInactiveAlpha
            return if (keyValueMap.containsKey(key.name)) {
                keyValueMap[key.name] as String?
            } else field ?: run {
                parentStyle?.keyValueMap?.get(key.name)?.let {
                    keyValueMap[key.name] = it
                    it as String
                } ?: run {
                    val type: KClass<*> = String::class
                    val default = when (type) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[key.name] = default
                    default as String?
                }
            }
        }

    /**
     * Label color activated
     */
    override var labelColorActivated: String? = null
        get() {
            // The three label color overrides share the chain, and each caches under its own name.
            // A parent that supplies only labelColorPressed leaves labelColorActivated and
            // labelColorSelected resolving to cached nulls.
            val key = this::labelColorActivated
            return if (keyValueMap.containsKey(key.name)) {
                keyValueMap[key.name] as String?
            } else field ?: run {
                parentStyle?.keyValueMap?.get(key.name)?.let {
                    keyValueMap[key.name] = it
                    it as String
                } ?: run {
                    val type: KClass<*> = String::class
                    val default = when (type) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[key.name] = default
                    default as String?
                }
            }
        }

    /**
     * Label color pressed
     */
    override var labelColorPressed: String? = null
        get() {
            val key = this::labelColorPressed
            return if (keyValueMap.containsKey(key.name)) {
                keyValueMap[key.name] as String?
            } else field ?: run {
                parentStyle?.keyValueMap?.get(key.name)?.let {
                    keyValueMap[key.name] = it
                    it as String
                } ?: run {
                    val type: KClass<*> = String::class
                    val default = when (type) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[key.name] = default
                    default as String?
                }
            }
        }

    /**
     * Label color selected
     */
    override var labelColorSelected: String? = null
        get() {
            // Example: with the parent map {"labelColorSelected": "#FFFFFF"}, an empty own map and
            // a null field, the first read copies "#FFFFFF" into this map and returns it. A second
            // read returns it from the map without touching the parent.
            val key = this::labelColorSelected
            return if (keyValueMap.containsKey(key.name)) {
                keyValueMap[key.name] as String?
            } else field ?: run {
                parentStyle?.keyValueMap?.get(key.name)?.let {
                    keyValueMap[key.name] = it
                    it as String
                } ?: run {
                    val type: KClass<*> = String::class
                    val default = when (type) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[key.name] = default
                    default as String?
                }
            }
        }

}
