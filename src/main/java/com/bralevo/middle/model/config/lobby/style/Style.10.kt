/*
 * Resolves lobby style attributes through the string-keyed keyValueMap inherited from StyleMap,
 * with each property name used as its key. On a read, each nullable getter starts from its own
 * backing field. An entry in this style's map overrides the field. A null field is then filled
 * from the parent style's map, or from a type default, and that result is written into this
 * style's map. The first read therefore fixes a key's entry, and later reads see neither later
 * parent changes nor later setter calls for that key.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.JsonClass

// Reads check this style's own map first, then the parent style's map, and otherwise
// store and return a default value (null for object types). Resolved values are cached
// in this style's map.
@JsonClass(generateAdapter = true)
open class Style : StyleMap(), FilteredItem, SeekBarStyle, MarginsStyle, PaddingStyle,
	PageBackgroundStyle, ImageStyle, SwitchStyle, ProgressStyle, TabsStyle, ChipStyle, SizeStyle {
	/**
	 * Only this Boolean property gets a non-null default: with no own entry, no parent entry and a
	 * null field, the first read stores false under "isGameInfoScreenExpandable" and returns false
	 * rather than null.
	 */
	var isGameInfoScreenExpandable: Boolean? = null
		get() {
			var isGameInfoScreenExpandable: Boolean? = field
			// The property reference is used only for its name, so renaming a property changes the
			// map key it reads and writes, and entries keyed by the old name stop matching.
			this::isGameInfoScreenExpandable.also {
				// Presence is tested, not non-null value, so an explicit null stored in this
				// style's map wins over a non-null field and the getter returns null.
				if (keyValueMap.containsKey(it.name)) {
                    isGameInfoScreenExpandable = keyValueMap[it.name] as Boolean?
				} else if (isGameInfoScreenExpandable == null) {
                    // Only the parent's raw map is read, not its getter, so a value reaches this
                    // style only if the parent has it as an entry; a parent entry holding null
                    // counts as absent and falls through to the default branch.
                    parentStyle?.keyValueMap?.get(it.name)?.let { parentProp ->
						keyValueMap[it.name] = parentProp
                        isGameInfoScreenExpandable = parentProp as Boolean?
					} ?: run {
						// The subject is a constant class literal, so the branch is fixed per
						// property: Boolean::class always yields false here and String or Style
						// yields null.
						keyValueMap[it.name] = when(Boolean::class) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
						}
                        // Reading back from the map instead of using the when result keeps the
                        // returned value identical to what was cached.
                        isGameInfoScreenExpandable = keyValueMap[it.name] as Boolean?
					}
				}
			}
            return isGameInfoScreenExpandable
		}
	/**
	 * Example: with an empty own map, a parent entry "tintColor" of "#FFF" and a null field, the
	 * first read copies "#FFF" into this map and returns it; without that parent entry it stores
	 * null under "tintColor" and returns null.
	 */
	var tintColor: String? = null
		get() {
			var tintColor: String? = field
			this::tintColor.also {
				if (keyValueMap.containsKey(it.name)) {
                    // The cast throws ClassCastException if the map holds a non-String under this
                    // key; the other getters have the same risk for their own types.
                    tintColor = keyValueMap[it.name] as String?
				} else if (tintColor == null) {
                    parentStyle?.keyValueMap?.get(it.name)?.let { parentProp ->
						keyValueMap[it.name] = parentProp
                        tintColor = parentProp as String?
					} ?: run {
						// String::class matches neither branch, so the stored default is null; the
						// key now exists, so the next read returns null through the first branch.
						keyValueMap[it.name] = when(String::class) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
						}
                        tintColor = keyValueMap[it.name] as String?
					}
				}
			}
            return tintColor
		}
	/**
	 * Same resolution as tintColor, keyed by "topBarLeftImage".
	 */
	var topBarLeftImage: String? = null
		get() {
			var topBarLeftImage: String? = field
			this::topBarLeftImage.also {
				if (keyValueMap.containsKey(it.name)) {
                    topBarLeftImage = keyValueMap[it.name] as String?
				} else if (topBarLeftImage == null) {
                    parentStyle?.keyValueMap?.get(it.name)?.let { parentProp ->
						keyValueMap[it.name] = parentProp
                        topBarLeftImage = parentProp as String?
					} ?: run {
						keyValueMap[it.name] = when(String::class) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
						}
                        topBarLeftImage = keyValueMap[it.name] as String?
					}
				}
			}
            return topBarLeftImage
		}
	/**
	 * Same resolution, keyed by "topBarRightImage"; after the first null read, assigning the field
	 * has no effect on what the getter returns.
	 */
	var topBarRightImage: String? = null
		get() {
			var topBarRightImage: String? = field
			this::topBarRightImage.also {
				if (keyValueMap.containsKey(it.name)) {
                    topBarRightImage = keyValueMap[it.name] as String?
				} else if (topBarRightImage == null) {
                    parentStyle?.keyValueMap?.get(it.name)?.let { parentProp ->
						keyValueMap[it.name] = parentProp
                        topBarRightImage = parentProp as String?
					} ?: run {
						keyValueMap[it.name] = when(String::class) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
						}
                        topBarRightImage = keyValueMap[it.name] as String?
					}
				}
			}
            return topBarRightImage
		}
	// Only this style's own map overrides the field; the parent style is not consulted.
	var topBarScrollingEnable: Boolean = false
		get() {
			// The local is nullable because a map entry may hold null, which is mapped to false on
			// return.
			var topBarScrollingEnable: Boolean? = field
			this::topBarScrollingEnable.also {
				if (keyValueMap.containsKey(it.name)) {
                    topBarScrollingEnable = keyValueMap[it.name] as Boolean?
				}
			}
            // Example: with a field of true and a map entry of null, this returns false; with no
            // entry it returns true; no entry is ever written here.
            return topBarScrollingEnable ?: false
		}
	/**
	 * Same resolution, keyed by "type".
	 */
	var type: String? = null
		get() {
			var type: String? = field
			this::type.also {
				if (keyValueMap.containsKey(it.name)) {
                    type = keyValueMap[it.name] as String?
				} else if (type == null) {
                    parentStyle?.keyValueMap?.get(it.name)?.let { parentProp ->
						keyValueMap[it.name] = parentProp
                        type = parentProp as String?
					} ?: run {
						keyValueMap[it.name] = when(String::class) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
						}
                        type = keyValueMap[it.name] as String?
					}
				}
			}
            return type
		}
	/**
	 * Same resolution, keyed by "unSelectedTabBarElementColor"; the capital S is part of the key
	 * and differs from the spelling of the property below.
	 */
	var unSelectedTabBarElementColor: String? = null
		get() {
			var unSelectedTabBarElementColor: String? = field
			this::unSelectedTabBarElementColor.also {
				if (keyValueMap.containsKey(it.name)) {
                    unSelectedTabBarElementColor = keyValueMap[it.name] as String?
				} else if (unSelectedTabBarElementColor == null) {
                    parentStyle?.keyValueMap?.get(it.name)?.let { parentProp ->
						keyValueMap[it.name] = parentProp
                        unSelectedTabBarElementColor = parentProp as String?
					} ?: run {
						keyValueMap[it.name] = when(String::class) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
						}
                        unSelectedTabBarElementColor = keyValueMap[it.name] as String?
					}
				}
			}
            return unSelectedTabBarElementColor
		}
	/**
	 * Same resolution, keyed by "unselectedTabIndicatorColor".
	 */
	var unselectedTabIndicatorColor: String? = null
		get() {
			var unselectedTabIndicatorColor: String? = field
			this::unselectedTabIndicatorColor.also {
				if (keyValueMap.containsKey(it.name)) {
                    unselectedTabIndicatorColor = keyValueMap[it.name] as String?
				} else if (unselectedTabIndicatorColor == null) {
                    parentStyle?.keyValueMap?.get(it.name)?.let { parentProp ->
						keyValueMap[it.name] = parentProp
                        unselectedTabIndicatorColor = parentProp as String?
					} ?: run {
						keyValueMap[it.name] = when(String::class) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
						}
                        unselectedTabIndicatorColor = keyValueMap[it.name] as String?
					}
				}
			}
            return unselectedTabIndicatorColor
		}
	/**
	 * Same resolution, keyed by "urlHidePasswordToggle".
	 */
	var urlHidePasswordToggle: String? = null
		get() {
			var urlHidePasswordToggle: String? = field
			this::urlHidePasswordToggle.also {
				if (keyValueMap.containsKey(it.name)) {
                    urlHidePasswordToggle = keyValueMap[it.name] as String?
				} else if (urlHidePasswordToggle == null) {
                    parentStyle?.keyValueMap?.get(it.name)?.let { parentProp ->
						keyValueMap[it.name] = parentProp
                        urlHidePasswordToggle = parentProp as String?
					} ?: run {
						keyValueMap[it.name] = when(String::class) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
						}
                        urlHidePasswordToggle = keyValueMap[it.name] as String?
					}
				}
			}
            return urlHidePasswordToggle
		}
	/**
	 * Same resolution, keyed by "urlOpenMode"; the default is null, so callers must handle a
	 * missing mode.
	 */
	var urlOpenMode: String? = null
		get() {
			var urlOpenMode: String? = field
			this::urlOpenMode.also {
				if (keyValueMap.containsKey(it.name)) {
                    urlOpenMode = keyValueMap[it.name] as String?
				} else if (urlOpenMode == null) {
                    parentStyle?.keyValueMap?.get(it.name)?.let { parentProp ->
						keyValueMap[it.name] = parentProp
                        urlOpenMode = parentProp as String?
					} ?: run {
						keyValueMap[it.name] = when(String::class) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
						}
                        urlOpenMode = keyValueMap[it.name] as String?
					}
				}
			}
            return urlOpenMode
		}
	/**
	 * Same resolution, keyed by "urlShowPasswordToggle".
	 */
	var urlShowPasswordToggle: String? = null
		get() {
			var urlShowPasswordToggle: String? = field
			this::urlShowPasswordToggle.also {
				if (keyValueMap.containsKey(it.name)) {
                    urlShowPasswordToggle = keyValueMap[it.name] as String?
				} else if (urlShowPasswordToggle == null) {
                    parentStyle?.keyValueMap?.get(it.name)?.let { parentProp ->
						keyValueMap[it.name] = parentProp
                        urlShowPasswordToggle = parentProp as String?
					} ?: run {
						keyValueMap[it.name] = when(String::class) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
						}
                        urlShowPasswordToggle = keyValueMap[it.name] as String?
					}
				}
			}
            return urlShowPasswordToggle
		}
	/**
	 * Same resolution, keyed by "userInfoFormat".
	 */
	var userInfoFormat: String? = null
		get() {
			var userInfoFormat: String? = field
			this::userInfoFormat.also {
				if (keyValueMap.containsKey(it.name)) {
                    userInfoFormat = keyValueMap[it.name] as String?
				} else if (userInfoFormat == null) {
                    parentStyle?.keyValueMap?.get(it.name)?.let { parentProp ->
						keyValueMap[it.name] = parentProp
                        userInfoFormat = parentProp as String?
					} ?: run {
						keyValueMap[it.name] = when(String::class) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
						}
                        userInfoFormat = keyValueMap[it.name] as String?
					}
				}
			}
            return userInfoFormat
		}
	/**
	 * Nested style value: a parent entry is stored here as the same object reference, so both
	 * styles then share one Style instance for "verticalBarFont".
	 */
	var verticalBarFont: Style? = null
		get() {
			var verticalBarFont: Style? = field
			this::verticalBarFont.also {
				if (keyValueMap.containsKey(it.name)) {
                    verticalBarFont = keyValueMap[it.name] as Style?
				} else if (verticalBarFont == null) {
                    parentStyle?.keyValueMap?.get(it.name)?.let { parentProp ->
						keyValueMap[it.name] = parentProp
                        verticalBarFont = parentProp as Style?
					} ?: run {
						// Style::class matches neither branch, so a missing font style resolves to
						// null and that null is cached.
						keyValueMap[it.name] = when(Style::class) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
						}
                        verticalBarFont = keyValueMap[it.name] as Style?
					}
				}
			}
            return verticalBarFont
		}
	/**
	 * Same resolution, keyed by "viewImage".
	 */
	var viewImage: String? = null
		get() {
			var viewImage: String? = field
			this::viewImage.also {
				if (keyValueMap.containsKey(it.name)) {
                    viewImage = keyValueMap[it.name] as String?
				} else if (viewImage == null) {
                    parentStyle?.keyValueMap?.get(it.name)?.let { parentProp ->
						keyValueMap[it.name] = parentProp
                        viewImage = parentProp as String?
					} ?: run {
						keyValueMap[it.name] = when(String::class) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
						}
                        viewImage = keyValueMap[it.name] as String?
					}
				}
			}
            return viewImage
		}
	/**
	 * Same resolution, keyed by "webviewContentHtmlStyle"; like the others, it only reaches one
	 * level up, so a grandparent's entry is seen only if the parent has already cached it by
	 * reading its own getter.
	 */
	var webviewContentHtmlStyle: String? = null
		get() {
			var webviewContentHtmlStyle: String? = field
			this::webviewContentHtmlStyle.also {
				if (keyValueMap.containsKey(it.name)) {
                    webviewContentHtmlStyle = keyValueMap[it.name] as String?
				} else if (webviewContentHtmlStyle == null) {
                    parentStyle?.keyValueMap?.get(it.name)?.let { parentProp ->
						keyValueMap[it.name] = parentProp
                        webviewContentHtmlStyle = parentProp as String?
					} ?: run {
						keyValueMap[it.name] = when(String::class) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
						}
                        webviewContentHtmlStyle = keyValueMap[it.name] as String?
					}
				}
			}
            return webviewContentHtmlStyle
		}
}
