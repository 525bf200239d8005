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
        get() = resolveValue(field, this::type.name)
        set(value) = storeValue(this::type.name, value)
    override var text: String? = null
        get() = resolveValue(field, this::text.name)
        set(value) = storeValue(this::text.name, value)
    override var fontName: String? = null
        get() = resolveValue(field, this::fontName.name)
        set(value) = storeValue(this::fontName.name, value)
    /**
     * This is a nested Style, so the font settings parse with the same adapter and keep the same
     * lookup rules as any other style.
     */
    override var font: Style? = null
        get() = resolveValue(field, this::font.name)
        set(value) = storeValue(this::font.name, value)
    var textSize: Int? = null
        get() = resolveValue(field, this::textSize.name)
        set(value) = storeValue(this::textSize.name, value)
    var unSelectedTabBarElementColor: String? = null
        get() = resolveValue(field, this::unSelectedTabBarElementColor.name)
        set(value) = storeValue(this::unSelectedTabBarElementColor.name, value)
    var selectedTabBarElementColor: String? = null
        get() = resolveValue(field, this::selectedTabBarElementColor.name)
        set(value) = storeValue(this::selectedTabBarElementColor.name, value)
    var tabBarBackgroundColor: String? = null
        get() = resolveValue(field, this::tabBarBackgroundColor.name)
        set(value) = storeValue(this::tabBarBackgroundColor.name, value)
    var backgroundSelectedTab: String? = null
        get() = resolveValue(field, this::backgroundSelectedTab.name)
        set(value) = storeValue(this::backgroundSelectedTab.name, value)
    /**
     * Non-null with default false, so a config without this key shows the element.
     */
    override var isHidden = false
        get() = resolveFlag(field, this::isHidden.name)
        set(value) = storeValue(this::isHidden.name, value)
    var tabBarFont: Style? = null
        get() = resolveValue(field, this::tabBarFont.name)
        set(value) = storeValue(this::tabBarFont.name, value)
    override var isRoundedCorners: Boolean? = null
        get() = resolveValue(field, this::isRoundedCorners.name)
        set(value) = storeValue(this::isRoundedCorners.name, value)
    var menuPosition: String? = null
        get() = resolveValue(field, this::menuPosition.name)
        set(value) = storeValue(this::menuPosition.name, value)
    var emptyListExplanationType: String? = null
        get() = resolveValue(field, this::emptyListExplanationType.name)
        set(value) = storeValue(this::emptyListExplanationType.name, value)
    override var isTextAllCaps: Boolean? = null
        get() = resolveValue(field, this::isTextAllCaps.name)
        set(value) = storeValue(this::isTextAllCaps.name, value)
    var hasImageBorders: Boolean? = null
        get() = resolveValue(field, this::hasImageBorders.name)
        set(value) = storeValue(this::hasImageBorders.name, value)
    override var isNoElevation: Boolean? = null
        get() = resolveValue(field, this::isNoElevation.name)
        set(value) = storeValue(this::isNoElevation.name, value)
    override var elevation: Int? = null
        get() = resolveValue(field, this::elevation.name)
        set(value) = storeValue(this::elevation.name, value)
    override var tabHeight: Int? = null
        get() = resolveValue(field, this::tabHeight.name)
        set(value) = storeValue(this::tabHeight.name, value)
    override var cornerRadius: Int? = null
        get() = resolveValue(field, this::cornerRadius.name)
        set(value) = storeValue(this::cornerRadius.name, value)
    var height: Int? = null
        get() = resolveValue(field, this::height.name)
        set(value) = storeValue(this::height.name, value)
    var duration: Int? = null
        get() = resolveValue(field, this::duration.name)
        set(value) = storeValue(this::duration.name, value)

    var isSticky: Boolean? = null
        get() = resolveValue(field, this::isSticky.name)
        set(value) = storeValue(this::isSticky.name, value)
    override var filter: Filter? = null
        get() = resolveValue(field, this::filter.name)
        set(value) = storeValue(this::filter.name, value)
    /**
     * Starts as an empty map rather than null, so callers can iterate it without a null check even
     * when the config has no menu styles.
     */
    var menuStyle: OrderedJSONObject<MenuItemWrapperStyle> = OrderedJSONObject()
        @Suppress("UNCHECKED_CAST")
        get() = keyValueMap[this::menuStyle.name] as OrderedJSONObject<MenuItemWrapperStyle>? ?: field
        set(value) = storeValue(this::menuStyle.name, value)
    override var isRoundLeftTop: Boolean? = null
        get() = resolveValue(field, this::isRoundLeftTop.name)
        set(value) = storeValue(this::isRoundLeftTop.name, value)
    override var isRoundRightTop: Boolean? = null
        get() = resolveValue(field, this::isRoundRightTop.name)
        set(value) = storeValue(this::isRoundRightTop.name, value)
    override var isRoundLeftBottom: Boolean? = null
        get() = resolveValue(field, this::isRoundLeftBottom.name)
        set(value) = storeValue(this::isRoundLeftBottom.name, value)
    override var isRoundRightBottom: Boolean? = null
        get() = resolveValue(field, this::isRoundRightBottom.name)
        set(value) = storeValue(this::isRoundRightBottom.name, value)
    var isNewLine: Boolean? = null
        get() = resolveValue(field, this::isNewLine.name)
        set(value) = storeValue(this::isNewLine.name, value)
    var isHeightWithoutTitle: Boolean? = null
        get() = resolveValue(field, this::isHeightWithoutTitle.name)
        set(value) = storeValue(this::isHeightWithoutTitle.name, value)
    var isHideGameTitle: Boolean? = null
        get() = resolveValue(field, this::isHideGameTitle.name)
        set(value) = storeValue(this::isHideGameTitle.name, value)
    var placeholderBackgroundColor: String? = null
        get() = resolveValue(field, this::placeholderBackgroundColor.name)
        set(value) = storeValue(this::placeholderBackgroundColor.name, value)
    var placeholderTextPrimaryColor: String? = null
        get() = resolveValue(field, this::placeholderTextPrimaryColor.name)
        set(value) = storeValue(this::placeholderTextPrimaryColor.name, value)
    var placeholderTextSecondaryColor: String? = null
        get() = resolveValue(field, this::placeholderTextSecondaryColor.name)
        set(value) = storeValue(this::placeholderTextSecondaryColor.name, value)
    var dotsMenuDividerColor: String? = null
        get() = resolveValue(field, this::dotsMenuDividerColor.name)
        set(value) = storeValue(this::dotsMenuDividerColor.name, value)
    var verticalBarFont: Style? = null
        get() = resolveValue(field, this::verticalBarFont.name)
        set(value) = storeValue(this::verticalBarFont.name, value)
    var categoryStyle: String? = null
        get() = resolveValue(field, this::categoryStyle.name)
        set(value) = storeValue(this::categoryStyle.name, value)
    var gameManagementStyle: String? = null
        get() = resolveValue(field, this::gameManagementStyle.name)
        set(value) = storeValue(this::gameManagementStyle.name, value)
    var gridStyle: String? = null
        get() = resolveValue(field, this::gridStyle.name)
        set(value) = storeValue(this::gridStyle.name, value)
    override var isTextBold: Boolean? = null
        get() = resolveValue(field, this::isTextBold.name)
        set(value) = storeValue(this::isTextBold.name, value)
    override var marginLeft: Int? = null
        get() = resolveValue(field, this::marginLeft.name)
        set(value) = storeValue(this::marginLeft.name, value)
    override var marginTop: Int? = null
        get() = resolveValue(field, this::marginTop.name)
        set(value) = storeValue(this::marginTop.name, value)
    override var marginRight: Int? = null
        get() = resolveValue(field, this::marginRight.name)
        set(value) = storeValue(this::marginRight.name, value)
    override var marginBottom: Int? = null
        get() = resolveValue(field, this::marginBottom.name)
        set(value) = storeValue(this::marginBottom.name, value)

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
                        // so after one miss containsKey is true and later reads return null until
                        // the property is set (the setter replaces the map entry).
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
        set(value) = storeValue(this::backgroundActivatedColor.name, value)
    override var backgroundColor: String? = null
        get() {
            var output = field
            val key = this::backgroundColor.name
            // The same resolution as backgroundActivatedColor. A null fallback is cached after the
            // first miss, until the setter replaces the map entry.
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
        set(value) = storeValue(this::backgroundColor.name, value)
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
        set(value) = storeValue(this::backgroundActivatedColorAlpha.name, value)
    var scrollTime: String? = null
        get() = resolveValue(field, this::scrollTime.name)
        set(value) = storeValue(this::scrollTime.name, value)
    /**
     * The name is used as the JSON key, so it must stay exactly as spelled for the config to bind.
     */
    var lobbylayoutgradienGradient_button_styles: OrderedJSONObject<GradientStyle>? = null
        get() = resolveValue(field, this::lobbylayoutgradienGradient_button_styles.name)
        set(value) = storeValue(this::lobbylayoutgradienGradient_button_styles.name, value)

    var gradient_complexBackground_gradient: GradientStyle? = null
        get() = resolveValue(field, this::gradient_complexBackground_gradient.name)
        set(value) = storeValue(this::gradient_complexBackground_gradient.name, value)
    var gradient_complexGradient: GradientStyle? = null
        get() = resolveValue(field, this::gradient_complexGradient.name)
        set(value) = storeValue(this::gradient_complexGradient.name, value)
    var gradient_complexGradient_pressed: GradientStyle? = null
        get() = resolveValue(field, this::gradient_complexGradient_pressed.name)
        set(value) = storeValue(this::gradient_complexGradient_pressed.name, value)
    var gradient_complexGradient_selected: GradientStyle? = null
        get() = resolveValue(field, this::gradient_complexGradient_selected.name)
        set(value) = storeValue(this::gradient_complexGradient_selected.name, value)
    var navigationStyleList: OrderedJSONObject<NavigationStyle>? = null
        get() = resolveValue(field, this::navigationStyleList.name)
        set(value) = storeValue(this::navigationStyleList.name, value)
    var footerEnabled: Boolean? = null
        get() = resolveValue(field, this::footerEnabled.name)
        set(value) = storeValue(this::footerEnabled.name, value)
    var loggedInEnabled: Boolean? = null
        get() = resolveValue(field, this::loggedInEnabled.name)
        set(value) = storeValue(this::loggedInEnabled.name, value)
    var loggedOutEnabled: Boolean? = null
        get() = resolveValue(field, this::loggedOutEnabled.name)
        set(value) = storeValue(this::loggedOutEnabled.name, value)
    var balance_contentContent: OrderedJSONObject<Style>? = null
        get() = resolveValue(field, this::balance_contentContent.name)
        set(value) = storeValue(this::balance_contentContent.name, value)
    var session_panel_contentElements: OrderedJSONObject<Style>? = null
        get() = resolveValue(field, this::session_panel_contentElements.name)
        set(value) = storeValue(this::session_panel_contentElements.name, value)
    var footer_contentContent: OrderedJSONObject<Style>? = null
        get() = resolveValue(field, this::footer_contentContent.name)
        set(value) = storeValue(this::footer_contentContent.name, value)
    var screen_tabs_contentElements: OrderedJSONObject<Style>? = null
        get() = resolveValue(field, this::screen_tabs_contentElements.name)
        set(value) = storeValue(this::screen_tabs_contentElements.name, value)

    override var paddingTop: Int? = null
        get() = resolveValue(field, this::paddingTop.name)
        set(value) = storeValue(this::paddingTop.name, value)
    override var paddingStart: Int? = null
        get() = resolveValue(field, this::paddingStart.name)
        set(value) = storeValue(this::paddingStart.name, value)
    override var paddingBottom: Int? = null
        get() = resolveValue(field, this::paddingBottom.name)
        set(value) = storeValue(this::paddingBottom.name, value)
    override var paddingEnd: Int? = null
        get() = resolveValue(field, this::paddingEnd.name)
        set(value) = storeValue(this::paddingEnd.name, value)

    var gridGameTileStyle: String? = null
        get() = resolveValue(field, this::gridGameTileStyle.name)
        set(value) = storeValue(this::gridGameTileStyle.name, value)
    override var selectedTabIndicatorColor: String? = null
        get() = resolveValue(field, this::selectedTabIndicatorColor.name)
        set(value) = storeValue(this::selectedTabIndicatorColor.name, value)
    var unselectedTabIndicatorColor: String? = null
        get() = resolveValue(field, this::unselectedTabIndicatorColor.name)
        set(value) = storeValue(this::unselectedTabIndicatorColor.name, value)
    var isGameInfoScreenExpandable: Boolean? = null
        get() = resolveValue(field, this::isGameInfoScreenExpandable.name)
        set(value) = storeValue(this::isGameInfoScreenExpandable.name, value)
    var isGameScrollDisabled: Boolean? = null
        get() = resolveValue(field, this::isGameScrollDisabled.name)
        set(value) = storeValue(this::isGameScrollDisabled.name, value)
    var balanceType: String? = null
        get() = resolveValue(field, this::balanceType.name)
        set(value) = storeValue(this::balanceType.name, value)
    var isRippleDisabled: Boolean? = null
        get() = resolveValue(field, this::isRippleDisabled.name)
        set(value) = storeValue(this::isRippleDisabled.name, value)
    var dropDownType: String? = null
        get() = resolveValue(field, this::dropDownType.name)
        set(value) = storeValue(this::dropDownType.name, value)
    var dropDownItemType: String? = null
        get() = resolveValue(field, this::dropDownItemType.name)
        set(value) = storeValue(this::dropDownItemType.name, value)
    var background_description_color: String? = null
        get() = resolveValue(field, this::background_description_color.name)
        set(value) = storeValue(this::background_description_color.name, value)
    var searchResultCounterColor: String? = null
        get() = resolveValue(field, this::searchResultCounterColor.name)
        set(value) = storeValue(this::searchResultCounterColor.name, value)
    var searchFieldBackgroundColor: String? = null
        get() = resolveValue(field, this::searchFieldBackgroundColor.name)
        set(value) = storeValue(this::searchFieldBackgroundColor.name, value)
    var dividerColor: String? = null
        get() = resolveValue(field, this::dividerColor.name)
        set(value) = storeValue(this::dividerColor.name, value)
    var searchScreenType: String? = null
        get() = resolveValue(field, this::searchScreenType.name)
        set(value) = storeValue(this::searchScreenType.name, value)
    override var genericSize: Int? = null
        get() = resolveValue(field, this::genericSize.name)
        set(value) = storeValue(this::genericSize.name, value)
    var listItemTopOffset: Int? = null
        get() = resolveValue(field, this::listItemTopOffset.name)
        set(value) = storeValue(this::listItemTopOffset.name, value)
    var listItemBottomOffset: Int? = null
        get() = resolveValue(field, this::listItemBottomOffset.name)
        set(value) = storeValue(this::listItemBottomOffset.name, value)
    var iconActive: String? = null
        get() = resolveValue(field, this::iconActive.name)
        set(value) = storeValue(this::iconActive.name, value)
    var iconSeparators: List<String>? = null
        get() = resolveValue(field, this::iconSeparators.name)
        set(value) = storeValue(this::iconSeparators.name, value)
    override var contentDescription: String? = null
        get() = resolveValue(field, this::contentDescription.name)
        set(value) = storeValue(this::contentDescription.name, value)
    override var roleDescription: String? = null
        get() = resolveValue(field, this::roleDescription.name)
        set(value) = storeValue(this::roleDescription.name, value)
    var footerLeftAlignmentEnabled: Boolean? = null
        get() = resolveValue(field, this::footerLeftAlignmentEnabled.name)
        set(value) = storeValue(this::footerLeftAlignmentEnabled.name, value)
    override var isTextUnderline: Boolean? = null
        get() = resolveValue(field, this::isTextUnderline.name)
        set(value) = storeValue(this::isTextUnderline.name, value)
    var statusBarMode: String? = null
        get() = resolveValue(field, this::statusBarMode.name)
        set(value) = storeValue(this::statusBarMode.name, value)
    var dividerBackgroundColor: String? = null
        get() = resolveValue(field, this::dividerBackgroundColor.name)
        set(value) = storeValue(this::dividerBackgroundColor.name, value)
    var clipPadding: Boolean? = null
        get() = resolveValue(field, this::clipPadding.name)
        set(value) = storeValue(this::clipPadding.name, value)
    override var textBackground: String? = null
        get() = resolveValue(field, this::textBackground.name)
        set(value) = storeValue(this::textBackground.name, value)
    var statusBarColor: String? = null
        get() = resolveValue(field, this::statusBarColor.name)
        set(value) = storeValue(this::statusBarColor.name, value)
    var webviewContentHtmlStyle: String? = null
        get() = resolveValue(field, this::webviewContentHtmlStyle.name)
        set(value) = storeValue(this::webviewContentHtmlStyle.name, value)
    var urlOpenMode: String? = null
        get() = resolveValue(field, this::urlOpenMode.name)
        set(value) = storeValue(this::urlOpenMode.name, value)
    override var backgroundImagePortrait: String? = null
        get() = resolveValue(field, this::backgroundImagePortrait.name)
        set(value) = storeValue(this::backgroundImagePortrait.name, value)
    override var phoneHeight: Int? = null
        get() = resolveValue(field, this::phoneHeight.name)
        set(value) = storeValue(this::phoneHeight.name, value)
    override var backgroundImageLandscape: String? = null
        get() = resolveValue(field, this::backgroundImageLandscape.name)
        set(value) = storeValue(this::backgroundImageLandscape.name, value)
    override var textFieldHintColor: String? = null
        get() = resolveValue(field, this::textFieldHintColor.name)
        set(value) = storeValue(this::textFieldHintColor.name, value)
    var labelStyle: Style? = null
        get() = resolveValue(field, this::labelStyle.name)
        set(value) = storeValue(this::labelStyle.name, value)
    override var textAlignment: Alignment? = null
        get() = resolveValue(field, this::textAlignment.name)
        set(value) = storeValue(this::textAlignment.name, value)
    var switchStyle: Style? = null
        get() = resolveValue(field, this::switchStyle.name)
        set(value) = storeValue(this::switchStyle.name, value)
    var buttonColors: OrderedJSONObject<String>? = null
        get() = resolveValue(field, this::buttonColors.name)
        set(value) = storeValue(this::buttonColors.name, value)
    var urlHidePasswordToggle: String? = null
        get() = resolveValue(field, this::urlHidePasswordToggle.name)
        set(value) = storeValue(this::urlHidePasswordToggle.name, value)
    var urlShowPasswordToggle: String? = null
        get() = resolveValue(field, this::urlShowPasswordToggle.name)
        set(value) = storeValue(this::urlShowPasswordToggle.name, value)

    var listGameTileStyle: String? = null
        get() = resolveValue(field, this::listGameTileStyle.name)
        set(value) = storeValue(this::listGameTileStyle.name, value)
    override var borderColor: String? = null
        get() = resolveValue(field, this::borderColor.name)
        set(value) = storeValue(this::borderColor.name, value)
    override var borderHighlightColor: String? = null
        get() = resolveValue(field, this::borderHighlightColor.name)
        set(value) = storeValue(this::borderHighlightColor.name, value)
    var userInfoFormat: String? = null
        get() = resolveValue(field, this::userInfoFormat.name)
        set(value) = storeValue(this::userInfoFormat.name, value)
    var timeFormat: String? = null
        get() = resolveValue(field, this::timeFormat.name)
        set(value) = storeValue(this::timeFormat.name, value)
    override var isTextFieldSecured: Boolean? = null
        get() = resolveValue(field, this::isTextFieldSecured.name)
        set(value) = storeValue(this::isTextFieldSecured.name, value)
    var categoryBackgroundImages: List<String>? = null
        get() = resolveValue(field, this::categoryBackgroundImages.name)
        set(value) = storeValue(this::categoryBackgroundImages.name, value)
    var elementId: String? = null
        get() = resolveValue(field, this::elementId.name)
        set(value) = storeValue(this::elementId.name, value)
    var categoryButtonType: String? = null
        get() = resolveValue(field, this::categoryButtonType.name)
        set(value) = storeValue(this::categoryButtonType.name, value)
    var gradient: List<GradientItemStyle>? = null
        get() = resolveValue(field, this::gradient.name)
        set(value) = storeValue(this::gradient.name, value)

    var shadowColor: String? = null
        get() = resolveValue(field, this::shadowColor.name)
        set(value) = storeValue(this::shadowColor.name, value)
    var shadowRadius: Int? = null
        get() = resolveValue(field, this::shadowRadius.name)
        set(value) = storeValue(this::shadowRadius.name, value)
    var shadowOffsetX: Int? = null
        get() = resolveValue(field, this::shadowOffsetX.name)
        set(value) = storeValue(this::shadowOffsetX.name, value)
    var shadowOffsetY: Int? = null
        get() = resolveValue(field, this::shadowOffsetY.name)
        set(value) = storeValue(this::shadowOffsetY.name, value)

    var gameTileStyle: String? = null
        get() = resolveValue(field, this::gameTileStyle.name)
        set(value) = storeValue(this::gameTileStyle.name, value)

    override var imageUrlLand: String? = null
        get() = resolveValue(field, this::imageUrlLand.name)
        set(value) = storeValue(this::imageUrlLand.name, value)
    var errorColor: String? = null
        get() = resolveValue(field, this::errorColor.name)
        set(value) = storeValue(this::errorColor.name, value)
    override var imageUrlPressed: String? = null
        get() = resolveValue(field, this::imageUrlPressed.name)
        set(value) = storeValue(this::imageUrlPressed.name, value)
    override var borderSize: Int? = null
        get() = resolveValue(field, this::borderSize.name)
        set(value) = storeValue(this::borderSize.name, value)
    /**
     * The name is the JSON key and must match the config spelling exactly.
     */
    var gradient_colors_contentGradient_button_styles: OrderedJSONObject<GradientStyle>? = null
        get() = resolveValue(field, this::gradient_colors_contentGradient_button_styles.name)
        set(value) = storeValue(this::gradient_colors_contentGradient_button_styles.name, value)
    var buttonImageDefault: String? = null
        get() = resolveValue(field, this::buttonImageDefault.name)
        set(value) = storeValue(this::buttonImageDefault.name, value)
    override var buttonImage: String? = null
        get() = resolveValue(field, this::buttonImage.name)
        set(value) = storeValue(this::buttonImage.name, value)
    override var buttonImageActivated: String? = null
        get() = resolveValue(field, this::buttonImageActivated.name)
        set(value) = storeValue(this::buttonImageActivated.name, value)
    var buttonImageEnabled: String? = null
        get() = resolveValue(field, this::buttonImageEnabled.name)
        set(value) = storeValue(this::buttonImageEnabled.name, value)
    override var buttonImagePressed: String? = null
        get() = resolveValue(field, this::buttonImagePressed.name)
        set(value) = storeValue(this::buttonImagePressed.name, value)
    override var buttonImageSelected: String? = null
        get() = resolveValue(field, this::buttonImageSelected.name)
        set(value) = storeValue(this::buttonImageSelected.name, value)
    override var buttonLeftIcon: String? = null
        get() = resolveValue(field, this::buttonLeftIcon.name)
        set(value) = storeValue(this::buttonLeftIcon.name, value)
    override var buttonLeftIconSelected: String? = null
        get() = resolveValue(field, this::buttonLeftIconSelected.name)
        set(value) = storeValue(this::buttonLeftIconSelected.name, value)
    override var buttonRightIcon: String? = null
        get() = resolveValue(field, this::buttonRightIcon.name)
        set(value) = storeValue(this::buttonRightIcon.name, value)
    override var buttonSelectedColor: String? = null
        get() = resolveValue(field, this::buttonSelectedColor.name)
        set(value) = storeValue(this::buttonSelectedColor.name, value)
    var buttonBorderColors: List<String>? = null
        get() = resolveValue(field, this::buttonBorderColors.name)
        set(value) = storeValue(this::buttonBorderColors.name, value)
    override var buttonBorderPressedColor: String? = null
        get() = resolveValue(field, this::buttonBorderPressedColor.name)
        set(value) = storeValue(this::buttonBorderPressedColor.name, value)
    override var buttonFontColorDisabled: String? = null
        get() = resolveValue(field, this::buttonFontColorDisabled.name)
        set(value) = storeValue(this::buttonFontColorDisabled.name, value)
    override var buttonFontColorHighlighted: String? = null
        get() = resolveValue(field, this::buttonFontColorHighlighted.name)
        set(value) = storeValue(this::buttonFontColorHighlighted.name, value)
    var stringImage_disabled: String? = null
        get() = resolveValue(field, this::stringImage_disabled.name)
        set(value) = storeValue(this::stringImage_disabled.name, value)
    override var textColor: String? = null
        get() = resolveValue(field, this::textColor.name)
        set(value) = storeValue(this::textColor.name, value)
    var colorBackground_pressed: String? = null
        get() = resolveValue(field, this::colorBackground_pressed.name)
        set(value) = storeValue(this::colorBackground_pressed.name, value)
    var colorBackground_highlighted: String? = null
        get() = resolveValue(field, this::colorBackground_highlighted.name)
        set(value) = storeValue(this::colorBackground_highlighted.name, value)
    override var gradientStyleDisabled: GradientStyle? = null
        get() = resolveValue(field, this::gradientStyleDisabled.name)
        set(value) = storeValue(this::gradientStyleDisabled.name, value)
    override var imageUrlLandPressed: String? = null
        get() = resolveValue(field, this::imageUrlLandPressed.name)
        set(value) = storeValue(this::imageUrlLandPressed.name, value)
    override var buttonColorDisabled: String? = null
        get() = resolveValue(field, this::buttonColorDisabled.name)
        set(value) = storeValue(this::buttonColorDisabled.name, value)
    override var imageUrlLandActivated: String? = null
        get() = resolveValue(field, this::imageUrlLandActivated.name)
        set(value) = storeValue(this::imageUrlLandActivated.name, value)
    override var imageUrlActivated: String? = null
        get() = resolveValue(field, this::imageUrlActivated.name)
        set(value) = storeValue(this::imageUrlActivated.name, value)
    var styleGradient_selected: GradientStyle? = null
        get() = resolveValue(field, this::styleGradient_selected.name)
        set(value) = storeValue(this::styleGradient_selected.name, value)
    var styleGradient_pressed: GradientStyle? = null
        get() = resolveValue(field, this::styleGradient_pressed.name)
        set(value) = storeValue(this::styleGradient_pressed.name, value)
    var styleGradient: GradientStyle? = null
        get() = resolveValue(field, this::styleGradient.name)
        set(value) = storeValue(this::styleGradient.name, value)
    override var labelLinkColor: String? = null
        get() = resolveValue(field, this::labelLinkColor.name)
        set(value) = storeValue(this::labelLinkColor.name, value)
    override var labelColorPressed: String? = null
        get() = resolveValue(field, this::labelColorPressed.name)
        set(value) = storeValue(this::labelColorPressed.name, value)
    override var labelColorActivated: String? = null
        get() = resolveValue(field, this::labelColorActivated.name)
        set(value) = storeValue(this::labelColorActivated.name, value)
    override var labelColorSelected: String? = null
        get() = resolveValue(field, this::labelColorSelected.name)
        set(value) = storeValue(this::labelColorSelected.name, value)
    var pageControlPositionType: String? = null
        get() = resolveValue(field, this::pageControlPositionType.name)
        set(value) = storeValue(this::pageControlPositionType.name, value)
    override var pageControlSelectedColor: String? = null
        get() = resolveValue(field, this::pageControlSelectedColor.name)
        set(value) = storeValue(this::pageControlSelectedColor.name, value)
    override var pageControlCircleColor: String? = null
        get() = resolveValue(field, this::pageControlCircleColor.name)
        set(value) = storeValue(this::pageControlCircleColor.name, value)
    var itemInactiveAlpha: String? = null
        get() = resolveValue(field, this::itemInactiveAlpha.name)
        set(value) = storeValue(this::itemInactiveAlpha.name, value)
    var textBoldsType: List<String>? = null
        get() = resolveValue(field, this::textBoldsType.name)
        set(value) = storeValue(this::textBoldsType.name, value)
    var stringImage_inactive: String? = null
        get() = resolveValue(field, this::stringImage_inactive.name)
        set(value) = storeValue(this::stringImage_inactive.name, value)
    var doneButtonStyle: Style? = null
        get() = resolveValue(field, this::doneButtonStyle.name)
        set(value) = storeValue(this::doneButtonStyle.name, value)
    override var textFieldImageLeft: String? = null
        get() = resolveValue(field, this::textFieldImageLeft.name)
        set(value) = storeValue(this::textFieldImageLeft.name, value)
    override var textFieldInputType: String? = null
        get() = resolveValue(field, this::textFieldInputType.name)
        set(value) = storeValue(this::textFieldInputType.name, value)
    override var switchColor: String? = null
        get() = resolveValue(field, this::switchColor.name)
        set(value) = storeValue(this::switchColor.name, value)
    override val gradientStyleSelected: GradientStyle? = null
    var stringUrl: String? = null
        get() = resolveValue(field, this::stringUrl.name)
        set(value) = storeValue(this::stringUrl.name, value)
    var viewImage: String? = null
        get() = resolveValue(field, this::viewImage.name)
        set(value) = storeValue(this::viewImage.name, value)
    var nextArrowUrl: String? = null
        get() = resolveValue(field, this::nextArrowUrl.name)
        set(value) = storeValue(this::nextArrowUrl.name, value)

    override var switchBackgroundColor: String? = null
        get() = resolveValue(field, this::switchBackgroundColor.name)
        set(value) = storeValue(this::switchBackgroundColor.name, value)
    var tintColor: String? = null
        get() = resolveValue(field, this::tintColor.name)
        set(value) = storeValue(this::tintColor.name, value)
    var buttonsType: String? = null
        get() = resolveValue(field, this::buttonsType.name)
        set(value) = storeValue(this::buttonsType.name, value)
    var color1: String? = null
        get() = resolveValue(field, this::color1.name)
        set(value) = storeValue(this::color1.name, value)
    var color2: String? = null
        get() = resolveValue(field, this::color2.name)
        set(value) = storeValue(this::color2.name, value)
    var color3: String? = null
        get() = resolveValue(field, this::color3.name)
        set(value) = storeValue(this::color3.name, value)
    var color4: String? = null
        get() = resolveValue(field, this::color4.name)
        set(value) = storeValue(this::color4.name, value)

    var stringURL: String? = null
        get() = resolveValue(field, this::stringURL.name)
        set(value) = storeValue(this::stringURL.name, value)
    override var progressActiveColor: String? = null
        get() = resolveValue(field, this::progressActiveColor.name)
        set(value) = storeValue(this::progressActiveColor.name, value)
    var progressInactiveColor: String? = null
        get() = resolveValue(field, this::progressInactiveColor.name)
        set(value) = storeValue(this::progressInactiveColor.name, value)
    var textColors: List<String>? = null
        get() = resolveValue(field, this::textColors.name)
        set(value) = storeValue(this::textColors.name, value)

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
        get() = resolveValue(field, this::switchColorTint.name)
        set(value) = storeValue(this::switchColorTint.name, value)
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
        set(value) = storeValue(this::adjustCategoryTitleSize.name, value)

    var seekBarProgressColor: String? = null
        get() = resolveValue(field, this::seekBarProgressColor.name)
        set(value) = storeValue(this::seekBarProgressColor.name, value)
    override var seekBarThumbColor: String? = null
        get() = resolveValue(field, this::seekBarThumbColor.name)
        set(value) = storeValue(this::seekBarThumbColor.name, value)
    override var seekBarThumbDisabledColor: String? = null
        get() = resolveValue(field, this::seekBarThumbDisabledColor.name)
        set(value) = storeValue(this::seekBarThumbDisabledColor.name, value)
    /**
     * Keys are Ints, so the JSON object keys must parse as integers.
     */
    override var seekValuesMap: Map<Int, String>? = null
        get() = resolveValue(field, this::seekValuesMap.name)
        set(value) = storeValue(this::seekValuesMap.name, value)
    var colorThumb_unselected_android: String? = null
        get() = resolveValue(field, this::colorThumb_unselected_android.name)
        set(value) = storeValue(this::colorThumb_unselected_android.name, value)

    var rightTopBackgroundImage: String? = null
        get() = resolveValue(field, this::rightTopBackgroundImage.name)
        set(value) = storeValue(this::rightTopBackgroundImage.name, value)
    var leftBottomBackgroundImage: String? = null
        get() = resolveValue(field, this::leftBottomBackgroundImage.name)
        set(value) = storeValue(this::leftBottomBackgroundImage.name, value)
    var topBarRightImage: String? = null
        get() = resolveValue(field, this::topBarRightImage.name)
        set(value) = storeValue(this::topBarRightImage.name, value)
    var topBarLeftImage: String? = null
        get() = resolveValue(field, this::topBarLeftImage.name)
        set(value) = storeValue(this::topBarLeftImage.name, value)
    /**
     * Non-null with default false: scrolling stays off unless the config enables it.
     */
    var topBarScrollingEnable: Boolean = false
        get() = resolveFlag(field, this::topBarScrollingEnable.name)
        set(value) = storeValue(this::topBarScrollingEnable.name, value)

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
        set(value) = storeValue(this::applyInstallerTextColor.name, value)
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
        set(value) = storeValue(this::applyInstallerBackgroundColor.name, value)

    override var progressColor: String? = null
        get() = resolveValue(field, this::progressColor.name)
        set(value) = storeValue(this::progressColor.name, value)

    var shadowOpacity: Float? = null
        get() = resolveValue(field, this::shadowOpacity.name)
        set(value) = storeValue(this::shadowOpacity.name, value)
    var progressInnerCircleColor: String? = null
        get() = resolveValue(field, this::progressInnerCircleColor.name)
        set(value) = storeValue(this::progressInnerCircleColor.name, value)

    override var progressColorMax: String? = null
        get() = resolveValue(field, this::progressColorMax.name)
        set(value) = storeValue(this::progressColorMax.name, value)
    override var progressColorMin: String? = null
        get() = resolveValue(field, this::progressColorMin.name)
        set(value) = storeValue(this::progressColorMin.name, value)
    var colorProgressCompleted: String? = null
        get() = resolveValue(field, this::colorProgressCompleted.name)
        set(value) = storeValue(this::colorProgressCompleted.name, value)

    var progressOuterCircleColor: String? = null
        get() = resolveValue(field, this::progressOuterCircleColor.name)
        set(value) = storeValue(this::progressOuterCircleColor.name, value)
    /**
     * Defaults to false when the config omits it.
     */
    var gameIconWithBackground: Boolean = false
        get() = resolveFlag(field, this::gameIconWithBackground.name)
        set(value) = storeValue(this::gameIconWithBackground.name, value)

    var progressPlayImageUrl: String? = null
        get() = resolveValue(field, this::progressPlayImageUrl.name)
        set(value) = storeValue(this::progressPlayImageUrl.name, value)
    var progressAnimationUmageUrl: String? = null
        get() = resolveValue(field, this::progressAnimationUmageUrl.name)
        set(value) = storeValue(this::progressAnimationUmageUrl.name, value)

    /**
     * Defaults to false when the config omits it.
     */
    var gameIconWithName: Boolean = false
        get() = resolveFlag(field, this::gameIconWithName.name)
        set(value) = storeValue(this::gameIconWithName.name, value)

    override var backgroundColorAlpha: String? = null
        get() = resolveValue(field, this::backgroundColorAlpha.name)
        set(value) = storeValue(this::backgroundColorAlpha.name, value)

    /**
     * Pressed color falls back to the highlighted color when no pressed color is set.
     */
    override var backgroundPressedColor: String?
        get() = colorBackground_pressed ?: colorBackground_highlighted
        set(value) {
            colorBackground_pressed = value
        }

    /**
     * Falls back from stringImage_disabled to stringImage_inactive, with no cache and no parent
     * lookup. Setting it writes stringImage_disabled.
     */
    override var buttonImageDisabled: String?
        get() = stringImage_disabled ?: stringImage_inactive
        set(value) {
            stringImage_disabled = value
        }

    /**
     * Derived only from isHidden, which reads its keyValueMap entry but not the parent.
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

    // Setters store each value in the key-value map under the property name (null removes it), so
    // a style copied from another one through its map keeps every value.
    private fun storeValue(name: String, value: Any?) {
        if (value != null) keyValueMap[name] = value else keyValueMap.remove(name)
    }

    // A non-null flag: an explicit keyValueMap entry overrides the own value; parent styles are not
    // consulted, and a null entry reads as false.
    private fun resolveFlag(field: Boolean, name: String): Boolean =
        (if (keyValueMap.containsKey(name)) keyValueMap[name] as Boolean? else field) ?: false

    // A value cached in the key-value map wins; otherwise the own value is used, then the
    // parent's value, and finally a type default (0, false or null) that is cached as well.
    private inline fun <reified T> resolveValue(field: T?, name: String): T? {
        // An entry present with a null value still returns here, so a cached null or default
        // shadows the backing field; the setters write the map entry itself.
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
