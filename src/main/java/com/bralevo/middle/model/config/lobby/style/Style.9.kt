/*
 * Holds one lobby display style whose properties fall back to a parent style and then to a
 * type-based default. The getters share `keyValueMap` and `parentStyle`, both inherited from
 * `StyleMap`. A getter whose backing field is null writes the value it resolves (parent entry or
 * default) into `keyValueMap`, so reading a property changes what later reads return. The parent
 * is consulted only through its `keyValueMap`, not through its getters, so a value held only in
 * the parent's backing field is not inherited until something has cached it in the parent's map.
 * Only `tabHeight` has a setter that drops its cached entry; for every other property, a map entry
 * keeps taking precedence over the field.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.JsonClass

/**
 * Moshi generates a JSON adapter for this class at compile time. Writing JSON reads the properties
 * through these getters, so the output carries resolved values and the write itself can add
 * entries to `keyValueMap`.
 */
@JsonClass(generateAdapter = true)
open class Style : StyleMap(),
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

    // Each getter resolves in order: an entry in keyValueMap, the backing field, the parent style's entry,
    // and finally a default (0 for Int, false for Boolean, otherwise null). The resolved value is cached in keyValueMap.
    var switchStyle: Style? = null
        get() {
            // The backing field is the answer only when the map has no entry for this name and the
            // field is non-null; in that case nothing is cached.
            var value = field
            val name = this::switchStyle.name

            // A present key wins even when its value is null, so a null cached by an earlier read
            // goes on hiding parent entries until the key is removed from the map.
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as Style?
            } else if (value == null) {
                // Only the immediate parent's map is read. A null `parentStyle`, a missing key, or
                // a key mapped to null in the parent all fall through to the default branch.
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    // Copies the parent's value into this style's map, so later reads take the
                    // first branch and no longer see a value replaced later in the parent.
                    keyValueMap[name] = parentValue
                    // The cast is non-null, so a parent entry of another type throws
                    // `ClassCastException` here instead of falling back.
                    value = parentValue as Style
                } else {
                    // `Style::class` is a constant that matches neither `Int::class` nor
                    // `Boolean::class`, so this `when` always takes the `else` branch and the
                    // default is null.
                    val defaultValue: Any? = when (Style::class) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    // Storing the null default marks the key as resolved. The next read returns
                    // null from the map at once, without checking the parent again.
                    keyValueMap[name] = defaultValue
                    value = defaultValue as Style?
                }
            }

            return value
        }

    var tabBarBackgroundColor: String? = null
        get() {
            var value = field
            val name = this::tabBarBackgroundColor.name

            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                // Example: the field is null and the parent's map holds "#000000" under
                // `tabBarBackgroundColor`. That string is copied into this map and returned, and
                // later reads return it from the map.
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as String
                } else {
                    val defaultValue: Any? = when (String::class) {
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
     * Resolves a nested `Style` the same way. A parent entry under this name must itself be a
     * `Style`, or the cast in the parent branch throws.
     */
    var tabBarFont: Style? = null
        get() {
            var value = field
            val name = this::tabBarFont.name

            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as Style?
            } else if (value == null) {
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as Style
                } else {
                    val defaultValue: Any? = when (Style::class) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = defaultValue
                    value = defaultValue as Style?
                }
            }

            return value
        }

    /**
     * Unlike the properties above, this one has a custom setter, so assigning it brings the
     * backing field back into use on the next read.
     */
    override var tabHeight: Int? = null
        get() {
            var value = field
            val name = this::tabHeight.name

            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as Int?
            } else if (value == null) {
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as Int
                } else {
                    // `Int::class` matches the first branch. With a null field, no cached entry
                    // and no parent entry (for example a null `parentStyle`), `tabHeight` resolves
                    // to 0, not null.
                    val defaultValue: Any? = when (Int::class) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    // After this, the key holds 0 until tabHeight is assigned, which clears the
                    // cached entry.
                    keyValueMap[name] = defaultValue
                    value = defaultValue as Int?
                }
            }

            return value
        }
        set(value) {
            // The field is written first and then the cached key is removed. Because the getter
            // checks the map before the field, the old cached value would keep being returned
            // without the removal.
            field = value
            // Assigning null also clears the entry, so the next read repeats the parent lookup
            // and, failing that, stores and returns 0 again.
            keyValueMap.remove(this::tabHeight.name)
        }

    override var text: String? = null
        get() {
            var value = field
            val name = this::text.name

            // As in every getter here, the map is checked before the field, so an entry under
            // "text" overrides a text assigned directly to this style.
            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as String
                } else {
                    val defaultValue: Any? = when (String::class) {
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

    override var textAlignment: Alignment? = null
        get() {
            var value = field
            val name = this::textAlignment.name

            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as Alignment?
            } else if (value == null) {
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    // A parent entry stored under `textAlignment` must be an `Alignment` instance;
                    // any other type, such as a raw string, fails this cast.
                    value = parentValue as Alignment
                } else {
                    val defaultValue: Any? = when (Alignment::class) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = defaultValue
                    value = defaultValue as Alignment?
                }
            }

            return value
        }

    override var textBackground: String? = null
        get() {
            var value = field
            val name = this::textBackground.name

            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as String
                } else {
                    val defaultValue: Any? = when (String::class) {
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

    var textBoldsType: List<String>? = null
        get() {
            var value = field
            val name = this::textBoldsType.name

            if (keyValueMap.containsKey(name)) {
                // The `List<String>` cast is unchecked because of type erasure. Only the list type
                // is verified, and a list holding non-strings fails later, where an element is
                // used as a `String`.
                value = keyValueMap[name] as List<String>?
            } else if (value == null) {
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as List<String>
                } else {
                    // `List::class` is neither `Int` nor `Boolean`, so the default is null, not an
                    // empty list. Callers get null when neither this style nor the parent's map
                    // provides a value.
                    val defaultValue: Any? = when (List::class) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = defaultValue
                    value = defaultValue as List<String>?
                }
            }

            return value
        }

    override var textColor: String? = null
        get() {
            var value = field
            val name = this::textColor.name

            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as String
                } else {
                    val defaultValue: Any? = when (String::class) {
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
     * Declared as `List<String>` but read through `MutableList` casts. The list returned is the
     * same object stored in the map, and after a parent copy the same object also sits in the
     * parent's map.
     */
    var textColors: List<String>? = null
        get() {
            var value = field
            val name = this::textColors.name

            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as MutableList<String>?
            } else if (value == null) {
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    // Only the reference is copied, so this style and its parent then hold one
                    // shared list under `textColors`.
                    keyValueMap[name] = parentValue
                    value = parentValue as MutableList<String>
                } else {
                    val defaultValue: Any? = when (List::class) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    keyValueMap[name] = defaultValue
                    value = defaultValue as MutableList<String>?
                }
            }

            return value
        }

    override var textFieldHintColor: String? = null
        get() {
            var value = field
            val name = this::textFieldHintColor.name

            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as String
                } else {
                    val defaultValue: Any? = when (String::class) {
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

    override var textFieldImageLeft: String? = null
        get() {
            var value = field
            val name = this::textFieldImageLeft.name

            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as String
                } else {
                    val defaultValue: Any? = when (String::class) {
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
     * Returned exactly as stored; nothing here checks the string against a set of allowed input
     * types.
     */
    override var textFieldInputType: String? = null
        get() {
            var value = field
            val name = this::textFieldInputType.name

            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as String
                } else {
                    val defaultValue: Any? = when (String::class) {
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
     * `Int`-typed like `tabHeight`, so an unresolved `textSize` reads as 0. It has no setter of
     * its own, so the cached 0 stays in the map after the read and takes precedence over any value
     * later assigned to the field.
     */
    var textSize: Int? = null
        get() {
            var value = field
            val name = this::textSize.name

            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as Int?
            } else if (value == null) {
                // Example: the field is null and the parent's map has `textSize` = 14, so 14 is
                // copied into this map and returned. With no such entry, the default branch below
                // stores 0.
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as Int
                } else {
                    val defaultValue: Any? = when (Int::class) {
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
     * The format string is passed through unparsed; this class neither validates nor applies it.
     */
    var timeFormat: String? = null
        get() {
            var value = field
            val name = this::timeFormat.name

            if (keyValueMap.containsKey(name)) {
                value = keyValueMap[name] as String?
            } else if (value == null) {
                val parentValue = parentStyle?.keyValueMap?.get(name)
                if (parentValue != null) {
                    keyValueMap[name] = parentValue
                    value = parentValue as String
                } else {
                    val defaultValue: Any? = when (String::class) {
                        Int::class -> 0
                        Boolean::class -> false
                        else -> null
                    }
                    // Null is cached here as for the other `String` properties, so from now on
                    // `keyValueMap` reports `timeFormat` as present, mapped to null.
                    keyValueMap[name] = defaultValue
                    value = defaultValue as String?
                }
            }

            return value
        }
}
