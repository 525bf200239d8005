/*
 * Resolves a set of style flags, each backed by an entry in keyValueMap and, for most flags, by
 * the parentStyle's map as well. Every nullable flag getter checks in the same order: first an
 * entry already in this style's map, then the parent's map entry if the backing field is still
 * null, and finally a false default. A non-null field is returned only when the map has no entry
 * for the key. A read that takes the parent or default path writes its result into the map, so
 * later reads return that cached value. isHidden alone skips the parent and writes nothing.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.JsonClass
import kotlin.reflect.KClass

// Each flag reads its own key, falls back to the parent style, and otherwise stores a default.
@JsonClass(generateAdapter = true)
open class Style : StyleMap(), FilteredItem,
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

    /**
     * The default setter stores only into the backing field, while the getter checks the map
     * first. A value cached in the map by an earlier read therefore hides any later assignment to
     * this property.
     */
    var isGameScrollDisabled: Boolean? = null
        get() {
            // The key is the property's own name, "isGameScrollDisabled", so the map entry must
            // match it exactly, and renaming the property changes which entry is read.
            val key = ::isGameScrollDisabled.name
            return when {
                // containsKey is used rather than a null check. An entry explicitly holding null
                // counts as present and returns null without reaching the parent or the default.
                keyValueMap.containsKey(key) -> keyValueMap[key] as Boolean?
                field == null ->
                    parentStyle?.keyValueMap?.get(key).let {
                        // The lookup above uses plain let, not ?.let, so a missing parentStyle and
                        // a parent without the key both give null here and fall to the default.
                        // Only the parent's map is consulted, not its getter, so the parent's
                        // backing field and any grandparent are never seen.
                        if (it != null) {
                            // Copying the inherited value means the parent is read only once.
                            // Later changes to the parent's map do not reach this style.
                            keyValueMap[key] = it
                            // A non-Boolean value in the parent's map fails this cast with a
                            // ClassCastException, after it has already been cached.
                            it as Boolean
                        } else {
                            val type: KClass<*> = Boolean::class
                            // Because type is fixed to Boolean::class, this when always picks
                            // false, and the Int and else branches are not taken.
                            val default: Any? = when (type) {
                                Int::class -> 0
                                Boolean::class -> false
                                else -> null
                            }
                            // For example, with an empty own map, a null field and a parent
                            // lacking the key, false is stored under "isGameScrollDisabled" and
                            // returned. Later reads then take the containsKey branch.
                            keyValueMap[key] = default
                            default as Boolean?
                        }
                    }
                else -> field
            }
        }

    /**
     * Resolved the same way as isGameScrollDisabled but under its own key, so a parent's value for
     * one flag never supplies the other.
     */
    var isHeightWithoutTitle: Boolean? = null
        get() {
            val key = ::isHeightWithoutTitle.name
            return when {
                // An explicit null entry stops resolution here and returns null rather than false.
                keyValueMap.containsKey(key) -> keyValueMap[key] as Boolean?
                field == null ->
                    parentStyle?.keyValueMap?.get(key).let {
                        if (it != null) {
                            keyValueMap[key] = it
                            it as Boolean
                        } else {
                            val type: KClass<*> = Boolean::class
                            val default: Any? = when (type) {
                                Int::class -> 0
                                Boolean::class -> false
                                else -> null
                            }
                            // Writing false here means a parent that gains this key later is
                            // ignored by this style.
                            keyValueMap[key] = default
                            default as Boolean?
                        }
                    }
                else -> field
            }
        }

    /**
     * This is the only flag that is non-nullable, consults no parent, and never writes to the map.
     */
    override var isHidden: Boolean = false
        get() {
            val key = ::isHidden.name
            // A map entry, even a null one, overrides the field; the field is used only when the
            // key is absent.
            val value = if (keyValueMap.containsKey(key)) keyValueMap[key] as Boolean? else field
            // The elvis turns a stored null into false. For example, a map of {"isHidden": null}
            // yields false whatever the field holds.
            return value ?: false
        }

    /**
     * The first read of this flag with a null field settles its value for this style, either from
     * the parent's map or as false.
     */
    var isHideGameTitle: Boolean? = null
        get() {
            val key = ::isHideGameTitle.name
            return when {
                keyValueMap.containsKey(key) -> keyValueMap[key] as Boolean?
                field == null ->
                    parentStyle?.keyValueMap?.get(key).let {
                        // A parent entry of false is non-null, so it is copied here rather than
                        // replaced by the default; the result matches, but the copied entry is the
                        // one stored.
                        if (it != null) {
                            keyValueMap[key] = it
                            it as Boolean
                        } else {
                            val type: KClass<*> = Boolean::class
                            val default: Any? = when (type) {
                                Int::class -> 0
                                Boolean::class -> false
                                else -> null
                            }
                            keyValueMap[key] = default
                            default as Boolean?
                        }
                    }
                else -> field
            }
        }

    /**
     * A true assigned before the first read is returned as long as no map entry exists for
     * "isNewLine".
     */
    var isNewLine: Boolean? = null
        get() {
            val key = ::isNewLine.name
            return when {
                keyValueMap.containsKey(key) -> keyValueMap[key] as Boolean?
                field == null ->
                    parentStyle?.keyValueMap?.get(key).let {
                        if (it != null) {
                            keyValueMap[key] = it
                            it as Boolean
                        } else {
                            val type: KClass<*> = Boolean::class
                            val default: Any? = when (type) {
                                Int::class -> 0
                                Boolean::class -> false
                                else -> null
                            }
                            keyValueMap[key] = default
                            default as Boolean?
                        }
                    }
                else -> field
            }
        }

    /**
     * This override of an interface member uses the same map-first, parent, then false order as
     * the class's own flags.
     */
    override var isNoElevation: Boolean? = null
        get() {
            val key = ::isNoElevation.name
            return when {
                keyValueMap.containsKey(key) -> keyValueMap[key] as Boolean?
                field == null ->
                    parentStyle?.keyValueMap?.get(key).let {
                        // The parent's value is cached in this style's map before the cast, so a
                        // failing cast still leaves the entry in place.
                        if (it != null) {
                            keyValueMap[key] = it
                            it as Boolean
                        } else {
                            val type: KClass<*> = Boolean::class
                            val default: Any? = when (type) {
                                Int::class -> 0
                                Boolean::class -> false
                                else -> null
                            }
                            keyValueMap[key] = default
                            default as Boolean?
                        }
                    }
                else -> field
            }
        }

    /**
     * Because defaults are written into the map, keyValueMap grows by one entry per flag that is
     * read, even when nothing was configured.
     */
    var isRippleDisabled: Boolean? = null
        get() {
            val key = ::isRippleDisabled.name
            return when {
                keyValueMap.containsKey(key) -> keyValueMap[key] as Boolean?
                field == null ->
                    parentStyle?.keyValueMap?.get(key).let {
                        if (it != null) {
                            keyValueMap[key] = it
                            it as Boolean
                        } else {
                            val type: KClass<*> = Boolean::class
                            val default: Any? = when (type) {
                                Int::class -> 0
                                Boolean::class -> false
                                else -> null
                            }
                            keyValueMap[key] = default
                            default as Boolean?
                        }
                    }
                else -> field
            }
        }

    /**
     * Each corner flag has its own key, so a parent can set one corner without affecting the
     * others, and each corner falls back to false separately.
     */
    override var isRoundLeftBottom: Boolean? = null
        get() {
            val key = ::isRoundLeftBottom.name
            return when {
                keyValueMap.containsKey(key) -> keyValueMap[key] as Boolean?
                field == null ->
                    parentStyle?.keyValueMap?.get(key).let {
                        if (it != null) {
                            keyValueMap[key] = it
                            it as Boolean
                        } else {
                            val type: KClass<*> = Boolean::class
                            val default: Any? = when (type) {
                                Int::class -> 0
                                Boolean::class -> false
                                else -> null
                            }
                            keyValueMap[key] = default
                            default as Boolean?
                        }
                    }
                else -> field
            }
        }

    /**
     * Resolved independently of the other corner flags and of isRoundedCorners; no getter here
     * derives one flag from another.
     */
    override var isRoundLeftTop: Boolean? = null
        get() {
            val key = ::isRoundLeftTop.name
            return when {
                keyValueMap.containsKey(key) -> keyValueMap[key] as Boolean?
                field == null ->
                    parentStyle?.keyValueMap?.get(key).let {
                        if (it != null) {
                            keyValueMap[key] = it
                            it as Boolean
                        } else {
                            val type: KClass<*> = Boolean::class
                            val default: Any? = when (type) {
                                Int::class -> 0
                                Boolean::class -> false
                                else -> null
                            }
                            keyValueMap[key] = default
                            default as Boolean?
                        }
                    }
                else -> field
            }
        }

    /**
     * As with the other corners, a stored non-Boolean under "isRoundRightBottom" fails the cast in
     * the first branch.
     */
    override var isRoundRightBottom: Boolean? = null
        get() {
            val key = ::isRoundRightBottom.name
            return when {
                keyValueMap.containsKey(key) -> keyValueMap[key] as Boolean?
                field == null ->
                    parentStyle?.keyValueMap?.get(key).let {
                        if (it != null) {
                            keyValueMap[key] = it
                            it as Boolean
                        } else {
                            val type: KClass<*> = Boolean::class
                            val default: Any? = when (type) {
                                Int::class -> 0
                                Boolean::class -> false
                                else -> null
                            }
                            keyValueMap[key] = default
                            default as Boolean?
                        }
                    }
                else -> field
            }
        }

    /**
     * The last of the four corner flags, with the same caching side effect on the first unresolved
     * read.
     */
    override var isRoundRightTop: Boolean? = null
        get() {
            val key = ::isRoundRightTop.name
            return when {
                keyValueMap.containsKey(key) -> keyValueMap[key] as Boolean?
                field == null ->
                    parentStyle?.keyValueMap?.get(key).let {
                        if (it != null) {
                            keyValueMap[key] = it
                            it as Boolean
                        } else {
                            val type: KClass<*> = Boolean::class
                            val default: Any? = when (type) {
                                Int::class -> 0
                                Boolean::class -> false
                                else -> null
                            }
                            keyValueMap[key] = default
                            default as Boolean?
                        }
                    }
                else -> field
            }
        }

    /**
     * Uses a separate key from the four corner flags, so setting it in a parent does not populate
     * any corner key here.
     */
    override var isRoundedCorners: Boolean? = null
        get() {
            val key = ::isRoundedCorners.name
            return when {
                keyValueMap.containsKey(key) -> keyValueMap[key] as Boolean?
                field == null ->
                    parentStyle?.keyValueMap?.get(key).let {
                        if (it != null) {
                            keyValueMap[key] = it
                            it as Boolean
                        } else {
                            val type: KClass<*> = Boolean::class
                            val default: Any? = when (type) {
                                Int::class -> 0
                                Boolean::class -> false
                                else -> null
                            }
                            keyValueMap[key] = default
                            default as Boolean?
                        }
                    }
                else -> field
            }
        }

    /**
     * If the field holds false and the map lacks the key, the else branch returns false without
     * writing to the map.
     */
    var isSticky: Boolean? = null
        get() {
            val key = ::isSticky.name
            return when {
                keyValueMap.containsKey(key) -> keyValueMap[key] as Boolean?
                field == null ->
                    parentStyle?.keyValueMap?.get(key).let {
                        // A non-null parent value takes priority over the false default even when
                        // that value is true.
                        if (it != null) {
                            keyValueMap[key] = it
                            it as Boolean
                        } else {
                            val type: KClass<*> = Boolean::class
                            val default: Any? = when (type) {
                                Int::class -> 0
                                Boolean::class -> false
                                else -> null
                            }
                            keyValueMap[key] = default
                            default as Boolean?
                        }
                    }
                else -> field
            }
        }

    /**
     * The last flag resolves the same way, with the map, then the parent's map, then false,
     * caching the outcome on first read.
     */
    override var isTextAllCaps: Boolean? = null
        get() {
            val key = ::isTextAllCaps.name
            return when {
                keyValueMap.containsKey(key) -> keyValueMap[key] as Boolean?
                field == null ->
                    parentStyle?.keyValueMap?.get(key).let {
                        if (it != null) {
                            keyValueMap[key] = it
                            it as Boolean
                        } else {
                            val type: KClass<*> = Boolean::class
                            val default: Any? = when (type) {
                                Int::class -> 0
                                Boolean::class -> false
                                else -> null
                            }
                            // This stored default counts as present for later containsKey checks,
                            // so this branch runs at most once per style.
                            keyValueMap[key] = default
                            default as Boolean?
                        }
                    }
                else -> field
            }
        }

}
