package com.bralevo.middle.model.config.lobby.style

import com.bralevo.middle.model.LobbyAction
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.bralevo.unified.commons.model.filter.Filter
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.JsonClass
import kotlin.reflect.KClass

/**
 * Moshi generates the JSON adapter for this class. Most fields are nullable so that a key missing
 * from the config stays distinguishable from an explicit value.
 */
@JsonClass(generateAdapter = true)
open class Style(
        /**
         * A style built from another one starts with a copy of that style's map. Transient, so
         * serialization skips it and it keeps its null default.
         */
        @Transient
        val otherStyle: Style? = null
) : StyleMap(), FilteredItem, SeekBarStyle, MarginsStyle,
        PaddingStyle, PageBackgroundStyle, ImageStyle, SwitchStyle, ProgressStyle, TabsStyle, ChipStyle, SizeStyle {

    init {
        otherStyle?.run {
            // toMutableMap gives this style its own map, so later setters on either style leave
            // the other's keys alone. The values themselves are shared, not copied.
            this@Style.keyValueMap = keyValueMap.toMutableMap()
        }
    }

    /**
     * These are the style type names and "kind:name" style keys that lookup code compares against
     * the config's strings. Renaming one here without changing the config means lookups by that
     * key stop matching.
     */
    companion object {
        const val EMPTY_EXPLANATION_IMAGE_TOP_TYPE = "explanation_image_top"
        const val PROGRESS_GAME_ITEM_DOWNLOAD = "loading_bar:progress_game_item_download"
        const val STYLE_PLAY_FOR_FUN_BUTTON = "button:game_demo_button"
        const val STYLE_PLAY_NOW_BUTTON = "button:game_button"
        const val STYLE_PROGRESS_VIEW = "view:progress_view"
        const val TYPE_BUTTON = "button"
        const val TYPE_BUTTON_ACTION = "button_action"
        const val TYPE_CHANGE_LOCATION = "change_location"
        const val TYPE_IMAGE = "image"
        const val TYPE_LABEL = "label"
        const val TYPE_LAST_LOGIN = "last_login"
        const val TYPE_SCREEN = "screen"
        const val TYPE_SEPARATOR = "separator"
        const val TYPE_SERVER_TIME = "server_time"
        const val TYPE_SESSION_TIME = "session_time"
        const val TYPE_TEXTFIELD = "text_field"
        const val TYPE_USER_STATE = "user_state"
        const val TYPE_VIEW = "view"
        const val WEBVIEW_CONTENT_HTML_STYLE = "string:webview_content_html_style"
        const val PARENT_STYLE_KEY = "parentStyle"
    }

    var type: String? = null
    override var text: String? = null
    override var fontName: String? = null
    /**
     * This is a nested Style, so the font settings parse with the same adapter and keep the same
     * lookup rules as any other style.
     */
    override var font: Style? = null
    var textSize: Int? = null
    var unSelectedTabBarElementColor: String? = null
    var selectedTabBarElementColor: String? = null
    var tabBarBackgroundColor: String? = null
    var backgroundSelectedTab: String? = null
    /**
     * Non-null with default false, so a config without this key shows the element.
     */
    override var isHidden = false
    var tabBarFont: Style? = null
    override var isRoundedCorners: Boolean? = null
    var menuPosition: String? = null
    var emptyListExplanationType: String? = null
    override var isTextAllCaps: Boolean? = null
    var hasImageBorders: Boolean? = null
    override var isNoElevation: Boolean? = null
    override var elevation: Int? = null
    override var tabHeight: Int? = null
    override var cornerRadius: Int? = null
    var height: Int? = null
    var duration: Int? = null

    var isSticky: Boolean? = null
    override var filter: Filter? = null
    /**
     * Starts as an empty map rather than null, so callers can iterate it without a null check even
     * when the config has no menu styles.
     */
    var menuStyle: OrderedJSONObject<MenuItemWrapperStyle> = OrderedJSONObject()
    override var isRoundLeftTop: Boolean? = null
    override var isRoundRightTop: Boolean? = null
    override var isRoundLeftBottom: Boolean? = null
    override var isRoundRightBottom: Boolean? = null
    var isNewLine: Boolean? = null
    var isHeightWithoutTitle: Boolean? = null
    var isHideGameTitle: Boolean? = null
    var placeholderBackgroundColor: String? = null
    var placeholderTextPrimaryColor: String? = null
    var placeholderTextSecondaryColor: String? = null
    var dotsMenuDividerColor: String? = null
    var verticalBarFont: Style? = null
    var categoryStyle: String? = null
    var gameManagementStyle: String? = null
    var gridStyle: String? = null
    override var isTextBold: Boolean? = null
    override var marginLeft: Int? = null
    override var marginTop: Int? = null
    override var marginRight: Int? = null
    override var marginBottom: Int? = null

    // Resolution order: own override in keyValueMap, own value, parent style, then a type default (cached).
    override var backgroundActivatedColor: String? = null
        get() {
            var output = field
            val key = this::backgroundActivatedColor.name
            // An entry in keyValueMap wins even when its value is null. containsKey is tested, not
            // the value, so a stored null hides both the own field and the parent.
            if (keyValueMap.containsKey(key)) {
                output = keyValueMap[key] as String?
            } else if (output == null) {
                // The parent is consulted only when the own field is null. A non-null own value is
                // returned without touching keyValueMap.
                getParentStyle()?.keyValueMap?.get(key).run {
                    if (this != null) {
                        // The parent's value is copied into this style's map. Later changes to the
                        // parent no longer reach this style for this key.
                        this@Style.keyValueMap[key] = this
                        output = this as String?
                    } else {
                        // The declared type picks the cached fallback. For String it caches null,
                        // so after one miss containsKey is true and later reads return null, even
                        // if the field is set afterwards.
                        val type: KClass<*> = String::class
                        this@Style.keyValueMap[key] = when (type) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
                        }
                        // Reads back the fallback just stored, so the first call and later cached
                        // calls return the same value.
                        output = this@Style.keyValueMap[key] as String?
                    }
                }
            }
            return output
        }
    override var backgroundColor: String? = null
        get() {
            var output = field
            val key = this::backgroundColor.name
            // The same resolution as backgroundActivatedColor. A null fallback is cached after the
            // first miss, so later assignments to the field are not seen.
            if (keyValueMap.containsKey(key)) {
                output = keyValueMap[key] as String?
            } else if (output == null) {
                // The parent value is copied into this style's map on the first read that finds
                // the own field null.
                getParentStyle()?.keyValueMap?.get(key).run {
                    if (this != null) {
                        this@Style.keyValueMap[key] = this
                        output = this as String?
                    } else {
                        val type: KClass<*> = String::class
                        this@Style.keyValueMap[key] = when (type) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
                        }
                        output = this@Style.keyValueMap[key] as String?
                    }
                }
            }
            return output
        }
    override var backgroundActivatedColorAlpha: String? = null
        get() {
            var output = field
            val key = this::backgroundActivatedColorAlpha.name
            // The same resolution as backgroundActivatedColor, including caching null on a miss.
            if (keyValueMap.containsKey(key)) {
                output = keyValueMap[key] as String?
            } else if (output == null) {
                getParentStyle()?.keyValueMap?.get(key).run {
                    if (this != null) {
                        this@Style.keyValueMap[key] = this
                        output = this as String?
                    } else {
                        val type: KClass<*> = String::class
                        this@Style.keyValueMap[key] = when (type) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
                        }
                        output = this@Style.keyValueMap[key] as String?
                    }
                }
            }
            return output
        }
    var scrollTime: String? = null
    /**
     * The name is used as the JSON key, so it must stay exactly as spelled for the config to bind.
     */
    var lobbylayoutgradienGradient_button_styles: OrderedJSONObject<GradientStyle>? = null

    var gradient_complexBackground_gradient: GradientStyle? = null
    var gradient_complexGradient: GradientStyle? = null
    var gradient_complexGradient_pressed: GradientStyle? = null
    var gradient_complexGradient_selected: GradientStyle? = null
    var navigationStyleList: OrderedJSONObject<NavigationStyle>? = null
    var footerEnabled: Boolean? = null
    var loggedInEnabled: Boolean? = null
    var loggedOutEnabled: Boolean? = null
    var balance_contentContent: OrderedJSONObject<Style>? = null
    var session_panel_contentElements: OrderedJSONObject<Style>? = null
    var footer_contentContent: OrderedJSONObject<Style>? = null
    var screen_tabs_contentElements: OrderedJSONObject<Style>? = null

    override var paddingTop: Int? = null
    override var paddingStart: Int? = null
    override var paddingBottom: Int? = null
    override var paddingEnd: Int? = null

    var gridGameTileStyle: String? = null
    override var selectedTabIndicatorColor: String? = null
    var unselectedTabIndicatorColor: String? = null
    var isGameInfoScreenExpandable: Boolean? = null
    var isGameScrollDisabled: Boolean? = null
    var balanceType: String? = null
    var isRippleDisabled: Boolean? = null
    var dropDownType: String? = null
    var dropDownItemType: String? = null
    var background_description_color: String? = null
    var searchResultCounterColor: String? = null
    var searchFieldBackgroundColor: String? = null
    var dividerColor: String? = null
    var searchScreenType: String? = null
    override var genericSize: Int? = null
    var listItemTopOffset: Int? = null
    var listItemBottomOffset: Int? = null
    var iconActive: String? = null
    var iconSeparators: List<String>? = null
    override var contentDescription: String? = null
    override var roleDescription: String? = null
    var footerLeftAlignmentEnabled: Boolean? = null
    override var isTextUnderline: Boolean? = null
    var statusBarMode: String? = null
    var dividerBackgroundColor: String? = null
    var clipPadding: Boolean? = null
    override var textBackground: String? = null
    var statusBarColor: String? = null
    var webviewContentHtmlStyle: String? = null
    var urlOpenMode: String? = null
    override var backgroundImagePortrait: String? = null
    override var phoneHeight: Int? = null
    override var backgroundImageLandscape: String? = null
    override var textFieldHintColor: String? = null
    var labelStyle: Style? = null
    override var textAlignment: Alignment? = null
    var switchStyle: Style? = null
    var buttonColors: OrderedJSONObject<String>? = null
    var urlHidePasswordToggle: String? = null
    var urlShowPasswordToggle: String? = null

    var listGameTileStyle: String? = null
    override var borderColor: String? = null
    override var borderHighlightColor: String? = null
    var userInfoFormat: String? = null
    var timeFormat: String? = null
    override var isTextFieldSecured: Boolean? = null
    var categoryBackgroundImages: List<String>? = null
    var elementId: String? = null
    var categoryButtonType: String? = null
    var gradient: List<GradientItemStyle>? = null

    var shadowColor: String? = null
    var shadowRadius: Int? = null
    var shadowOffsetX: Int? = null
    var shadowOffsetY: Int? = null

    var gameTileStyle: String? = null

    override var imageUrlLand: String? = null
    var errorColor: String? = null
    override var imageUrlPressed: String? = null
    override var borderSize: Int? = null
    /**
     * The name is the JSON key and must match the config spelling exactly.
     */
    var gradient_colors_contentGradient_button_styles: OrderedJSONObject<GradientStyle>? = null
    var buttonImageDefault: String? = null
    override var buttonImage: String? = null
    override var buttonImageActivated: String? = null
    var buttonImageEnabled: String? = null
    override var buttonImagePressed: String? = null
    override var buttonImageSelected: String? = null
    override var buttonLeftIcon: String? = null
    override var buttonLeftIconSelected: String? = null
    override var buttonRightIcon: String? = null
    override var buttonSelectedColor: String? = null
    var buttonBorderColors: List<String>? = null
    override var buttonBorderPressedColor: String? = null
    override var buttonFontColorDisabled: String? = null
    override var buttonFontColorHighlighted: String? = null
    var stringImage_disabled: String? = null
    override var textColor: String? = null
    var colorBackground_pressed: String? = null
    var colorBackground_highlighted: String? = null
    override var gradientStyleDisabled: GradientStyle? = null
    override var imageUrlLandPressed: String? = null
    override var buttonColorDisabled: String? = null
    override var imageUrlLandActivated: String? = null
    override var imageUrlActivated: String? = null
    var styleGradient_selected: GradientStyle? = null
    var styleGradient_pressed: GradientStyle? = null
    var styleGradient: GradientStyle? = null
    override var labelLinkColor: String? = null
    override var labelColorPressed: String? = null
    override var labelColorActivated: String? = null
    override var labelColorSelected: String? = null
    var pageControlPositionType: String? = null
    override var pageControlSelectedColor: String? = null
    override var pageControlCircleColor: String? = null
    var itemInactiveAlpha: String? = null
    var textBoldsType: List<String>? = null
    var stringImage_inactive: String? = null
    var doneButtonStyle: Style? = null
    override var textFieldImageLeft: String? = null
    override var textFieldInputType: String? = null
    override var switchColor: String? = null
    override val gradientStyleSelected: GradientStyle? = null
    var stringUrl: String? = null
    var viewImage: String? = null
    var nextArrowUrl: String? = null

    override var switchBackgroundColor: String? = null
    var tintColor: String? = null
    var buttonsType: String? = null
    var color1: String? = null
    var color2: String? = null
    var color3: String? = null
    var color4: String? = null

    var stringURL: String? = null
    override var progressActiveColor: String? = null
    var progressInactiveColor: String? = null
    var textColors: List<String>? = null

    /**
     * Resolved like the colour properties: map entry, own value, parent, then a cached fallback.
     */
    var action: LobbyAction? = null
        get() {
            var output = field
            val key = this::action.name
            if (keyValueMap.containsKey(key)) {
                // The cast assumes anything stored under "action" is a LobbyAction or null. Any
                // other type in the map fails here with a ClassCastException.
                output = keyValueMap[key] as LobbyAction?
            } else if (output == null) {
                getParentStyle()?.keyValueMap?.get(key).run {
                    if (this != null) {
                        this@Style.keyValueMap[key] = this
                        output = this as LobbyAction?
                    } else {
                        // LobbyAction matches neither Int nor Boolean, so the fallback is null.
                        // After one miss, the null entry keeps this getter returning null.
                        val type: KClass<*> = LobbyAction::class
                        this@Style.keyValueMap[key] = when (type) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
                        }
                        output = this@Style.keyValueMap[key] as LobbyAction?
                    }
                }
            }
            return output
        }
        // Stored in the map like the other values, so the style parser's second pass (which reads
        // the keys missing from the map as nested styles) leaves the parsed action alone. Null
        // removes the key.
        set(value) {
            if (value != null) keyValueMap[this::action.name] = value else keyValueMap.remove(this::action.name)
        }

    override var switchColorTint: String? = null
    /**
     * Unlike the String properties, a miss caches false, so after the first miss with no parent
     * value this reads false instead of null.
     */
    var adjustCategoryTitleSize: Boolean? = null
        get() {
            var output = field
            val key = this::adjustCategoryTitleSize.name
            if (keyValueMap.containsKey(key)) {
                output = keyValueMap[key] as Boolean?
            } else if (output == null) {
                getParentStyle()?.keyValueMap?.get(key).run {
                    if (this != null) {
                        this@Style.keyValueMap[key] = this
                        output = this as Boolean?
                    } else {
                        // Boolean::class selects the false branch in the when below. The result is
                        // false, for example, when neither this style nor its parent defines the
                        // key.
                        val type: KClass<*> = Boolean::class
                        this@Style.keyValueMap[key] = when (type) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
                        }
                        // This cast always sees a Boolean, either the copied parent value or the
                        // cached false, unless the map entry came from elsewhere with another
                        // type.
                        output = this@Style.keyValueMap[key] as Boolean?
                    }
                }
            }
            return output
        }

    var seekBarProgressColor: String? = null
    override var seekBarThumbColor: String? = null
    override var seekBarThumbDisabledColor: String? = null
    /**
     * Keys are Ints, so the JSON object keys must parse as integers.
     */
    override var seekValuesMap: Map<Int, String>? = null
    var colorThumb_unselected_android: String? = null

    var rightTopBackgroundImage: String? = null
    var leftBottomBackgroundImage: String? = null
    var topBarRightImage: String? = null
    var topBarLeftImage: String? = null
    /**
     * Non-null with default false: scrolling stays off unless the config enables it.
     */
    var topBarScrollingEnable: Boolean = false

    // Only an explicit keyValueMap entry overrides the own value; parent styles are not consulted.
    var applyInstallerTextColor: Boolean = false
        get() {
            // Widened to Boolean? because the map entry may hold null.
            var output: Boolean? = field
            val key = this::applyInstallerTextColor.name
            if (keyValueMap.containsKey(key)) {
                output = keyValueMap[key] as Boolean?
            }
            // A null map entry reads as false, so this getter never returns null and the caller
            // cannot tell an explicit null from false.
            return output ?: false
        }
    var applyInstallerBackgroundColor: Boolean = false
        get() {
            // Widened to Boolean? for the same reason as applyInstallerTextColor. Parent styles
            // are not consulted here either.
            var output: Boolean? = field
            val key = this::applyInstallerBackgroundColor.name
            if (keyValueMap.containsKey(key)) {
                output = keyValueMap[key] as Boolean?
            }
            // A null map entry reads as false.
            return output ?: false
        }

    override var progressColor: String? = null

    var shadowOpacity: Float? = null
    var progressInnerCircleColor: String? = null

    override var progressColorMax: String? = null
    override var progressColorMin: String? = null
    var colorProgressCompleted: String? = null

    var progressOuterCircleColor: String? = null
    /**
     * Defaults to false when the config omits it.
     */
    var gameIconWithBackground: Boolean = false

    var progressPlayImageUrl: String? = null
    var progressAnimationUmageUrl: String? = null

    /**
     * Defaults to false when the config omits it.
     */
    var gameIconWithName: Boolean = false

    override var backgroundColorAlpha: String? = null
        get() = resolveValue(field, this::backgroundColorAlpha.name)

    /**
     * Pressed color falls back to the highlighted color when no pressed color is set.
     */
    override val backgroundPressedColor: String?
        get() = colorBackground_pressed ?: colorBackground_highlighted

    /**
     * Falls back from stringImage_disabled to stringImage_inactive, with no cache and no parent
     * lookup.
     */
    override val buttonImageDisabled: String? get() = stringImage_disabled ?: stringImage_inactive

    /**
     * Derived only from isHidden, which is a plain field and is not looked up in keyValueMap or
     * the parent.
     */
    val isVisible: Boolean
        get() = !isHidden

    /**
     * The switch background when off is the unselected thumb colour.
     */
    override val switchBackgroundUnselectedColor: String?
        get() = colorThumb_unselected_android

    /**
     * Falls back in order: stringURL, then stringUrl, then buttonImage; the first non-null wins.
     * Setting it writes stringURL, so both share one stored value.
     */
    override var imageUrl: String?
        get() = stringURL ?: stringUrl ?: buttonImage
        set(value) {
            stringURL = value
        }

    /**
     * Stored through styleGradient, so reads and writes of either name see one value.
     */
    override var gradientStyle: GradientStyle?
        get() = styleGradient ?: gradient_complexGradient
        set(value) {
            styleGradient = value
        }

    /**
     * Stored through styleGradient_pressed.
     */
    override var gradientStylePressed: GradientStyle?
        get() = styleGradient_pressed ?: gradient_complexGradient_pressed
        set(value) {
            styleGradient_pressed = value
        }

    /**
     * The style this one inherits from; the value getters read its key/value map.
     */
    @get:JvmName("parentStyle")
    val parentStyle: Style?
        get() = getParentStyle()

    override fun getParentStyle(): Style? = keyValueMap[PARENT_STYLE_KEY] as Style?

    /**
     * Open so subclasses can change how the parent link is kept; null removes the entry, leaving
     * no parent.
     */
    open fun setParentStyle(value: Style?) {
        if (value != null) keyValueMap.put(PARENT_STYLE_KEY, value) else keyValueMap.remove(PARENT_STYLE_KEY)
    }

    /**
     * The nested style stored under [key], or null when there is none.
     */
    fun getStyleByKey(key: String): Style? = keyValueMap[key] as? Style

    /**
     * The ordered child styles of a container style: its session panel, screen tabs, footer or
     * balance content, whichever it has.
     */
    val orderedContent: OrderedJSONObject<Style>
        get() = session_panel_contentElements ?: screen_tabs_contentElements ?: footer_contentContent
            ?: balance_contentContent ?: OrderedJSONObject()

    // A value cached in the key-value map wins; otherwise the own value is used, then the
    // parent's value, and finally a type default (0, false or null) that is cached as well.
    private inline fun <reified T> resolveValue(field: T?, name: String): T? {
        // An entry present with a null value still returns here, so a cached null or default
        // shadows any later assignment to the backing field.
        if (keyValueMap.containsKey(name)) {
            return keyValueMap[name] as T?
        }
        if (field != null) {
            return field
        }
        val parentValue = parentStyle?.keyValueMap?.get(name)
        if (parentValue != null) {
            // The inherited value is cached, so later changes to the parent are not seen by this
            // style.
            keyValueMap[name] = parentValue
            return parentValue as T?
        }
        val default: Any? = when (T::class) {
            Int::class -> 0
            Boolean::class -> false
            else -> null
        }
        keyValueMap[name] = default
        return default as T?
    }

    /**
     * Runtime retention keeps this annotation visible to reflection while the app runs.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class EmptyExplanationType
}
