/*
 * Resolves style settings for lobby elements as typed properties whose getters look values up by
 * property name in keyValueMap, the map kept by StyleMap, and fall back to a parent style stored
 * in that same map under PARENT_STYLE_KEY. Most getters go through resolveValue: an entry in this
 * map wins, then the backing field, then the parent's map entry, which is copied into this map,
 * then 0, false or null by type. Non-null flags use resolveFlag, which never asks the parent, and
 * several properties combine two others. Building from another style copies its map, parent link
 * included.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.middle.model.LobbyAction
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.bralevo.unified.commons.model.filter.Filter
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.JsonClass
import kotlin.reflect.KClass

/**
 * Because the one parameter has a default, Style() leaves keyValueMap as StyleMap creates it; only
 * a non-null otherStyle replaces it in init.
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

    /**
     * Runs before the property declarations below, whose initializers assign backing fields
     * directly and do not call the setters, so the copied map is still intact once construction
     * finishes. Only the map is copied: values the source holds in its backing fields alone are
     * not carried over.
     */
    init {
        otherStyle?.run {
            // toMutableMap gives this style its own map, so later setters on either style leave
            // the other's keys alone. The values themselves are shared, not copied.
            this@Style.keyValueMap = keyValueMap.toMutableMap()
        }
    }

    companion object {
        const val EMPTY_EXPLANATION_IMAGE_TOP_TYPE = "explanation_image_top"
        const val PROGRESS_GAME_ITEM_DOWNLOAD = "loading_bar:progress_game_item_download"
        /**
         * STYLE_PLAY_FOR_FUN_BUTTON and STYLE_PLAY_NOW_BUTTON begin with TYPE_BUTTON's value
         * followed by a colon and a name; STYLE_PROGRESS_VIEW does the same with TYPE_VIEW.
         */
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
        /**
         * The parent link lives in keyValueMap under this key, next to entries named after
         * properties, so the map copy made in init gives the new style the same parent object.
         * getParentStyle casts the entry to Style, so storing any other object under this key
         * makes that read throw ClassCastException.
         */
        const val PARENT_STYLE_KEY = "parentStyle"
    }

    /**
     * Like most properties here, the getter hands its backing field and its own name to
     * resolveValue, so the property name is also the map key looked up in this style and in the
     * parent; renaming a property changes which entries it reads. A String found nowhere reads
     * null and caches nothing, so the parent is asked again on every such read.
     */
    var type: String? = null
        get() = resolveValue(field, this::type.name)
        set(value) = setValue(value, this::type)
    override var text: String? = null
        get() = resolveValue(field, this::text.name)
        set(value) = setValue(value, this::text)
    override var fontName: String? = null
        get() = resolveValue(field, this::fontName.name)
        set(value) = setValue(value, this::fontName)
    /**
     * A nested Style found in the parent is stored here by reference, so this style and its parent
     * then hold the same font object, and changes made through one's font are visible through the
     * other's.
     */
    override var font: Style? = null
        get() = resolveValue(field, this::font.name)
        set(value) = setValue(value, this::font)
    /**
     * For Int properties a miss everywhere yields 0 and stores it. Example: no own entry, no
     * field, parent lacks textSize, so the first read returns 0 and caches it; if the parent later
     * gets textSize 14, this style still reads 0, because its own map entry now wins over
     * everything else.
     */
    var textSize: Int? = null
        get() = resolveValue(field, this::textSize.name)
        set(value) = setValue(value, this::textSize)
    var unSelectedTabBarElementColor: String? = null
        get() = resolveValue(field, this::unSelectedTabBarElementColor.name)
        set(value) = setValue(value, this::unSelectedTabBarElementColor)
    var selectedTabBarElementColor: String? = null
        get() = resolveValue(field, this::selectedTabBarElementColor.name)
        set(value) = setValue(value, this::selectedTabBarElementColor)
    var tabBarBackgroundColor: String? = null
        get() = resolveValue(field, this::tabBarBackgroundColor.name)
        set(value) = setValue(value, this::tabBarBackgroundColor)
    var backgroundSelectedTab: String? = null
        get() = resolveValue(field, this::backgroundSelectedTab.name)
        set(value) = setValue(value, this::backgroundSelectedTab)
    /**
     * A non-null flag resolved by resolveFlag: an entry in this map overrides the field, but a
     * parent's isHidden is never inherited and nothing is cached, so a child of a hidden style
     * reads false unless it has its own entry.
     */
    override var isHidden = false
        get() = resolveFlag(field, this::isHidden.name)
        set(value) = setValue(value, this::isHidden)
    var tabBarFont: Style? = null
        get() = resolveValue(field, this::tabBarFont.name)
        set(value) = setValue(value, this::tabBarFont)
    /**
     * Nullable Booleans resolve like Ints, with false as the stored default, so after one lookup
     * that finds no value anywhere this reads false, not null, and callers can no longer tell an
     * unset flag from an explicit false.
     */
    override var isRoundedCorners: Boolean? = null
        get() = resolveValue(field, this::isRoundedCorners.name)
        set(value) = setValue(value, this::isRoundedCorners)
    var menuPosition: String? = null
        get() = resolveValue(field, this::menuPosition.name)
        set(value) = setValue(value, this::menuPosition)
    var emptyListExplanationType: String? = null
        get() = resolveValue(field, this::emptyListExplanationType.name)
        set(value) = setValue(value, this::emptyListExplanationType)
    override var isTextAllCaps: Boolean? = null
        get() = resolveValue(field, this::isTextAllCaps.name)
        set(value) = setValue(value, this::isTextAllCaps)
    var hasImageBorders: Boolean? = null
        get() = resolveValue(field, this::hasImageBorders.name)
        set(value) = setValue(value, this::hasImageBorders)
    override var isNoElevation: Boolean? = null
        get() = resolveValue(field, this::isNoElevation.name)
        set(value) = setValue(value, this::isNoElevation)
    override var elevation: Int? = null
        get() = resolveValue(field, this::elevation.name)
        set(value) = setValue(value, this::elevation)
    override var tabHeight: Int? = null
        get() = resolveValue(field, this::tabHeight.name)
        set(value) = setValue(value, this::tabHeight)
    override var cornerRadius: Int? = null
        get() = resolveValue(field, this::cornerRadius.name)
        set(value) = setValue(value, this::cornerRadius)
    var height: Int? = null
        get() = resolveValue(field, this::height.name)
        set(value) = setValue(value, this::height)
    var duration: Int? = null
        get() = resolveValue(field, this::duration.name)
        set(value) = setValue(value, this::duration)

    var isSticky: Boolean? = null
        get() = resolveValue(field, this::isSticky.name)
        set(value) = setValue(value, this::isSticky)
    /**
     * Implements FilteredItem through the same lookup; Filter is neither Int nor Boolean, so a
     * filter found nowhere reads null and is looked up again on the next read, while a parent's
     * filter is copied into this map by reference.
     */
    override var filter: Filter? = null
        get() = resolveValue(field, this::filter.name)
        set(value) = setValue(value, this::filter)
    /**
     * Resolved without resolveValue: only this style's map and the backing field count, never the
     * parent, and nothing is cached.
     */
    var menuStyle: OrderedJSONObject<MenuItemWrapperStyle> = OrderedJSONObject()
        /**
         * The cast is checked only against OrderedJSONObject, not its element type, hence the
         * suppression; a null or missing entry falls back to the backing field, an empty
         * OrderedJSONObject made for each style instance.
         */
        @Suppress("UNCHECKED_CAST")
        get() = keyValueMap[this::menuStyle.name] as OrderedJSONObject<MenuItemWrapperStyle>? ?: field
        set(value) = setValue(value, this::menuStyle)
    override var isRoundLeftTop: Boolean? = null
        get() = resolveValue(field, this::isRoundLeftTop.name)
        set(value) = setValue(value, this::isRoundLeftTop)
    override var isRoundRightTop: Boolean? = null
        get() = resolveValue(field, this::isRoundRightTop.name)
        set(value) = setValue(value, this::isRoundRightTop)
    override var isRoundLeftBottom: Boolean? = null
        get() = resolveValue(field, this::isRoundLeftBottom.name)
        set(value) = setValue(value, this::isRoundLeftBottom)
    override var isRoundRightBottom: Boolean? = null
        get() = resolveValue(field, this::isRoundRightBottom.name)
        set(value) = setValue(value, this::isRoundRightBottom)
    var isNewLine: Boolean? = null
        get() = resolveValue(field, this::isNewLine.name)
        set(value) = setValue(value, this::isNewLine)
    var isHeightWithoutTitle: Boolean? = null
        get() = resolveValue(field, this::isHeightWithoutTitle.name)
        set(value) = setValue(value, this::isHeightWithoutTitle)
    var isHideGameTitle: Boolean? = null
        get() = resolveValue(field, this::isHideGameTitle.name)
        set(value) = setValue(value, this::isHideGameTitle)
    var placeholderBackgroundColor: String? = null
        get() = resolveValue(field, this::placeholderBackgroundColor.name)
        set(value) = setValue(value, this::placeholderBackgroundColor)
    var placeholderTextPrimaryColor: String? = null
        get() = resolveValue(field, this::placeholderTextPrimaryColor.name)
        set(value) = setValue(value, this::placeholderTextPrimaryColor)
    var placeholderTextSecondaryColor: String? = null
        get() = resolveValue(field, this::placeholderTextSecondaryColor.name)
        set(value) = setValue(value, this::placeholderTextSecondaryColor)
    var dotsMenuDividerColor: String? = null
        get() = resolveValue(field, this::dotsMenuDividerColor.name)
        set(value) = setValue(value, this::dotsMenuDividerColor)
    var verticalBarFont: Style? = null
        get() = resolveValue(field, this::verticalBarFont.name)
        set(value) = setValue(value, this::verticalBarFont)
    var categoryStyle: String? = null
        get() = resolveValue(field, this::categoryStyle.name)
        set(value) = setValue(value, this::categoryStyle)
    var gameManagementStyle: String? = null
        get() = resolveValue(field, this::gameManagementStyle.name)
        set(value) = setValue(value, this::gameManagementStyle)
    var gridStyle: String? = null
        get() = resolveValue(field, this::gridStyle.name)
        set(value) = setValue(value, this::gridStyle)
    override var isTextBold: Boolean? = null
        get() = resolveValue(field, this::isTextBold.name)
        set(value) = setValue(value, this::isTextBold)
    override var marginLeft: Int? = null
        get() = resolveValue(field, this::marginLeft.name)
        set(value) = setValue(value, this::marginLeft)
    override var marginTop: Int? = null
        get() = resolveValue(field, this::marginTop.name)
        set(value) = setValue(value, this::marginTop)
    override var marginRight: Int? = null
        get() = resolveValue(field, this::marginRight.name)
        set(value) = setValue(value, this::marginRight)
    override var marginBottom: Int? = null
        get() = resolveValue(field, this::marginBottom.name)
        set(value) = setValue(value, this::marginBottom)

    // Resolution order: own override in keyValueMap, own value, parent style, then a type default (cached unless null).
    override var backgroundActivatedColor: String? = null
        get() {
            var output = field
            val key = this::backgroundActivatedColor.name
            // containsKey, not a null check, decides this branch, so an entry explicitly holding
            // null makes the getter return null even when the backing field or the parent holds a
            // colour.
            if (keyValueMap.containsKey(key)) {
                output = keyValueMap[key] as String?
            } else if (output == null) {
                getParentStyle()?.keyValueMap?.get(key).run {
                    // A colour found in the parent's map is copied into this map, so from then on
                    // this style keeps returning it even if the parent's entry later changes or
                    // goes away.
                    if (this != null) {
                        this@Style.keyValueMap[key] = this
                        output = this as String?
                    } else {
                        // The declared type picks the fallback. For String it is null, which is not
                        // cached, so a later read consults the parent again.
                        val type: KClass<*> = String::class
                        when (type) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
                        }?.let { this@Style.keyValueMap[key] = it }
                        // Reads back the fallback stored, or null when none was.
                        output = this@Style.keyValueMap[key] as String?
                    }
                }
            }
            return output
        }
        set(value) = setValue(value, this::backgroundActivatedColor)
    override var backgroundColor: String? = null
        get() {
            var output = field
            val key = this::backgroundColor.name
            // The same resolution as backgroundActivatedColor; the null fallback is not cached.
            if (keyValueMap.containsKey(key)) {
                output = keyValueMap[key] as String?
            } else if (output == null) {
                getParentStyle()?.keyValueMap?.get(key).run {
                    if (this != null) {
                        this@Style.keyValueMap[key] = this
                        output = this as String?
                    } else {
                        val type: KClass<*> = String::class
                        when (type) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
                        }?.let { this@Style.keyValueMap[key] = it }
                        output = this@Style.keyValueMap[key] as String?
                    }
                }
            }
            return output
        }
        set(value) = setValue(value, this::backgroundColor)
    override var backgroundActivatedColorAlpha: String? = null
        get() {
            var output = field
            val key = this::backgroundActivatedColorAlpha.name
            // The same resolution as backgroundActivatedColor, not caching null on a miss.
            if (keyValueMap.containsKey(key)) {
                output = keyValueMap[key] as String?
            } else if (output == null) {
                getParentStyle()?.keyValueMap?.get(key).run {
                    if (this != null) {
                        this@Style.keyValueMap[key] = this
                        output = this as String?
                    } else {
                        val type: KClass<*> = String::class
                        when (type) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
                        }?.let { this@Style.keyValueMap[key] = it }
                        output = this@Style.keyValueMap[key] as String?
                    }
                }
            }
            return output
        }
        set(value) = setValue(value, this::backgroundActivatedColorAlpha)
    var scrollTime: String? = null
        get() = resolveValue(field, this::scrollTime.name)
        set(value) = setValue(value, this::scrollTime)
    /**
     * For generic types resolveValue's reified check sees only the raw class, here
     * OrderedJSONObject, so a value from the map or the parent is returned without any check of
     * its element type; a miss reads null and is not cached.
     */
    var lobbylayoutgradienGradient_button_styles: OrderedJSONObject<GradientStyle>? = null
        get() = resolveValue(field, this::lobbylayoutgradienGradient_button_styles.name)
        set(value) = setValue(value, this::lobbylayoutgradienGradient_button_styles)

    var gradient_complexBackground_gradient: GradientStyle? = null
        get() = resolveValue(field, this::gradient_complexBackground_gradient.name)
        set(value) = setValue(value, this::gradient_complexBackground_gradient)
    var gradient_complexGradient: GradientStyle? = null
        get() = resolveValue(field, this::gradient_complexGradient.name)
        set(value) = setValue(value, this::gradient_complexGradient)
    var gradient_complexGradient_pressed: GradientStyle? = null
        get() = resolveValue(field, this::gradient_complexGradient_pressed.name)
        set(value) = setValue(value, this::gradient_complexGradient_pressed)
    var gradient_complexGradient_selected: GradientStyle? = null
        get() = resolveValue(field, this::gradient_complexGradient_selected.name)
        set(value) = setValue(value, this::gradient_complexGradient_selected)
    var navigationStyleList: OrderedJSONObject<NavigationStyle>? = null
        get() = resolveValue(field, this::navigationStyleList.name)
        set(value) = setValue(value, this::navigationStyleList)
    var footerEnabled: Boolean? = null
        get() = resolveValue(field, this::footerEnabled.name)
        set(value) = setValue(value, this::footerEnabled)
    var loggedInEnabled: Boolean? = null
        get() = resolveValue(field, this::loggedInEnabled.name)
        set(value) = setValue(value, this::loggedInEnabled)
    var loggedOutEnabled: Boolean? = null
        get() = resolveValue(field, this::loggedOutEnabled.name)
        set(value) = setValue(value, this::loggedOutEnabled)
    /**
     * Last choice of orderedContent, used only when the session panel, screen tabs and footer
     * lists all resolve to null.
     */
    var balance_contentContent: OrderedJSONObject<Style>? = null
        get() = resolveValue(field, this::balance_contentContent.name)
        set(value) = setValue(value, this::balance_contentContent)
    /**
     * First choice of orderedContent; whenever it resolves to a non-null value the other three
     * content lists are ignored there.
     */
    var session_panel_contentElements: OrderedJSONObject<Style>? = null
        get() = resolveValue(field, this::session_panel_contentElements.name)
        set(value) = setValue(value, this::session_panel_contentElements)
    var footer_contentContent: OrderedJSONObject<Style>? = null
        get() = resolveValue(field, this::footer_contentContent.name)
        set(value) = setValue(value, this::footer_contentContent)
    var screen_tabs_contentElements: OrderedJSONObject<Style>? = null
        get() = resolveValue(field, this::screen_tabs_contentElements.name)
        set(value) = setValue(value, this::screen_tabs_contentElements)

    override var paddingTop: Int? = null
        get() = resolveValue(field, this::paddingTop.name)
        set(value) = setValue(value, this::paddingTop)
    override var paddingStart: Int? = null
        get() = resolveValue(field, this::paddingStart.name)
        set(value) = setValue(value, this::paddingStart)
    override var paddingBottom: Int? = null
        get() = resolveValue(field, this::paddingBottom.name)
        set(value) = setValue(value, this::paddingBottom)
    override var paddingEnd: Int? = null
        get() = resolveValue(field, this::paddingEnd.name)
        set(value) = setValue(value, this::paddingEnd)

    var gridGameTileStyle: String? = null
        get() = resolveValue(field, this::gridGameTileStyle.name)
        set(value) = setValue(value, this::gridGameTileStyle)
    override var selectedTabIndicatorColor: String? = null
        get() = resolveValue(field, this::selectedTabIndicatorColor.name)
        set(value) = setValue(value, this::selectedTabIndicatorColor)
    var unselectedTabIndicatorColor: String? = null
        get() = resolveValue(field, this::unselectedTabIndicatorColor.name)
        set(value) = setValue(value, this::unselectedTabIndicatorColor)
    var isGameInfoScreenExpandable: Boolean? = null
        get() = resolveValue(field, this::isGameInfoScreenExpandable.name)
        set(value) = setValue(value, this::isGameInfoScreenExpandable)
    var isGameScrollDisabled: Boolean? = null
        get() = resolveValue(field, this::isGameScrollDisabled.name)
        set(value) = setValue(value, this::isGameScrollDisabled)
    var balanceType: String? = null
        get() = resolveValue(field, this::balanceType.name)
        set(value) = setValue(value, this::balanceType)
    var isRippleDisabled: Boolean? = null
        get() = resolveValue(field, this::isRippleDisabled.name)
        set(value) = setValue(value, this::isRippleDisabled)
    var dropDownType: String? = null
        get() = resolveValue(field, this::dropDownType.name)
        set(value) = setValue(value, this::dropDownType)
    var dropDownItemType: String? = null
        get() = resolveValue(field, this::dropDownItemType.name)
        set(value) = setValue(value, this::dropDownItemType)
    var background_description_color: String? = null
        get() = resolveValue(field, this::background_description_color.name)
        set(value) = setValue(value, this::background_description_color)
    var searchResultCounterColor: String? = null
        get() = resolveValue(field, this::searchResultCounterColor.name)
        set(value) = setValue(value, this::searchResultCounterColor)
    var searchFieldBackgroundColor: String? = null
        get() = resolveValue(field, this::searchFieldBackgroundColor.name)
        set(value) = setValue(value, this::searchFieldBackgroundColor)
    var dividerColor: String? = null
        get() = resolveValue(field, this::dividerColor.name)
        set(value) = setValue(value, this::dividerColor)
    var searchScreenType: String? = null
        get() = resolveValue(field, this::searchScreenType.name)
        set(value) = setValue(value, this::searchScreenType)
    override var genericSize: Int? = null
        get() = resolveValue(field, this::genericSize.name)
        set(value) = setValue(value, this::genericSize)
    var listItemTopOffset: Int? = null
        get() = resolveValue(field, this::listItemTopOffset.name)
        set(value) = setValue(value, this::listItemTopOffset)
    var listItemBottomOffset: Int? = null
        get() = resolveValue(field, this::listItemBottomOffset.name)
        set(value) = setValue(value, this::listItemBottomOffset)
    var iconActive: String? = null
        get() = resolveValue(field, this::iconActive.name)
        set(value) = setValue(value, this::iconActive)
    var iconSeparators: List<String>? = null
        get() = resolveValue(field, this::iconSeparators.name)
        set(value) = setValue(value, this::iconSeparators)
    override var contentDescription: String? = null
        get() = resolveValue(field, this::contentDescription.name)
        set(value) = setValue(value, this::contentDescription)
    override var roleDescription: String? = null
        get() = resolveValue(field, this::roleDescription.name)
        set(value) = setValue(value, this::roleDescription)
    var footerLeftAlignmentEnabled: Boolean? = null
        get() = resolveValue(field, this::footerLeftAlignmentEnabled.name)
        set(value) = setValue(value, this::footerLeftAlignmentEnabled)
    override var isTextUnderline: Boolean? = null
        get() = resolveValue(field, this::isTextUnderline.name)
        set(value) = setValue(value, this::isTextUnderline)
    var statusBarMode: String? = null
        get() = resolveValue(field, this::statusBarMode.name)
        set(value) = setValue(value, this::statusBarMode)
    var dividerBackgroundColor: String? = null
        get() = resolveValue(field, this::dividerBackgroundColor.name)
        set(value) = setValue(value, this::dividerBackgroundColor)
    var clipPadding: Boolean? = null
        get() = resolveValue(field, this::clipPadding.name)
        set(value) = setValue(value, this::clipPadding)
    override var textBackground: String? = null
        get() = resolveValue(field, this::textBackground.name)
        set(value) = setValue(value, this::textBackground)
    var statusBarColor: String? = null
        get() = resolveValue(field, this::statusBarColor.name)
        set(value) = setValue(value, this::statusBarColor)
    var webviewContentHtmlStyle: String? = null
        get() = resolveValue(field, this::webviewContentHtmlStyle.name)
        set(value) = setValue(value, this::webviewContentHtmlStyle)
    var urlOpenMode: String? = null
        get() = resolveValue(field, this::urlOpenMode.name)
        set(value) = setValue(value, this::urlOpenMode)
    override var backgroundImagePortrait: String? = null
        get() = resolveValue(field, this::backgroundImagePortrait.name)
        set(value) = setValue(value, this::backgroundImagePortrait)
    override var phoneHeight: Int? = null
        get() = resolveValue(field, this::phoneHeight.name)
        set(value) = setValue(value, this::phoneHeight)
    override var backgroundImageLandscape: String? = null
        get() = resolveValue(field, this::backgroundImageLandscape.name)
        set(value) = setValue(value, this::backgroundImageLandscape)
    override var textFieldHintColor: String? = null
        get() = resolveValue(field, this::textFieldHintColor.name)
        set(value) = setValue(value, this::textFieldHintColor)
    var labelStyle: Style? = null
        get() = resolveValue(field, this::labelStyle.name)
        set(value) = setValue(value, this::labelStyle)
    override var textAlignment: Alignment? = null
        get() = resolveValue(field, this::textAlignment.name)
        set(value) = setValue(value, this::textAlignment)
    var switchStyle: Style? = null
        get() = resolveValue(field, this::switchStyle.name)
        set(value) = setValue(value, this::switchStyle)
    var buttonColors: OrderedJSONObject<String>? = null
        get() = resolveValue(field, this::buttonColors.name)
        set(value) = setValue(value, this::buttonColors)
    var urlHidePasswordToggle: String? = null
        get() = resolveValue(field, this::urlHidePasswordToggle.name)
        set(value) = setValue(value, this::urlHidePasswordToggle)
    var urlShowPasswordToggle: String? = null
        get() = resolveValue(field, this::urlShowPasswordToggle.name)
        set(value) = setValue(value, this::urlShowPasswordToggle)

    var listGameTileStyle: String? = null
        get() = resolveValue(field, this::listGameTileStyle.name)
        set(value) = setValue(value, this::listGameTileStyle)
    override var borderColor: String? = null
        get() = resolveValue(field, this::borderColor.name)
        set(value) = setValue(value, this::borderColor)
    override var borderHighlightColor: String? = null
        get() = resolveValue(field, this::borderHighlightColor.name)
        set(value) = setValue(value, this::borderHighlightColor)
    var userInfoFormat: String? = null
        get() = resolveValue(field, this::userInfoFormat.name)
        set(value) = setValue(value, this::userInfoFormat)
    var timeFormat: String? = null
        get() = resolveValue(field, this::timeFormat.name)
        set(value) = setValue(value, this::timeFormat)
    override var isTextFieldSecured: Boolean? = null
        get() = resolveValue(field, this::isTextFieldSecured.name)
        set(value) = setValue(value, this::isTextFieldSecured)
    var categoryBackgroundImages: List<String>? = null
        get() = resolveValue(field, this::categoryBackgroundImages.name)
        set(value) = setValue(value, this::categoryBackgroundImages)
    var elementId: String? = null
        get() = resolveValue(field, this::elementId.name)
        set(value) = setValue(value, this::elementId)
    var categoryButtonType: String? = null
        get() = resolveValue(field, this::categoryButtonType.name)
        set(value) = setValue(value, this::categoryButtonType)
    var gradient: List<GradientItemStyle>? = null
        get() = resolveValue(field, this::gradient.name)
        set(value) = setValue(value, this::gradient)

    var shadowColor: String? = null
        get() = resolveValue(field, this::shadowColor.name)
        set(value) = setValue(value, this::shadowColor)
    var shadowRadius: Int? = null
        get() = resolveValue(field, this::shadowRadius.name)
        set(value) = setValue(value, this::shadowRadius)
    var shadowOffsetX: Int? = null
        get() = resolveValue(field, this::shadowOffsetX.name)
        set(value) = setValue(value, this::shadowOffsetX)
    var shadowOffsetY: Int? = null
        get() = resolveValue(field, this::shadowOffsetY.name)
        set(value) = setValue(value, this::shadowOffsetY)

    var gameTileStyle: String? = null
        get() = resolveValue(field, this::gameTileStyle.name)
        set(value) = setValue(value, this::gameTileStyle)

    override var imageUrlLand: String? = null
        get() = resolveValue(field, this::imageUrlLand.name)
        set(value) = setValue(value, this::imageUrlLand)
    var errorColor: String? = null
        get() = resolveValue(field, this::errorColor.name)
        set(value) = setValue(value, this::errorColor)
    override var imageUrlPressed: String? = null
        get() = resolveValue(field, this::imageUrlPressed.name)
        set(value) = setValue(value, this::imageUrlPressed)
    override var borderSize: Int? = null
        get() = resolveValue(field, this::borderSize.name)
        set(value) = setValue(value, this::borderSize)
    var gradient_colors_contentGradient_button_styles: OrderedJSONObject<GradientStyle>? = null
        get() = resolveValue(field, this::gradient_colors_contentGradient_button_styles.name)
        set(value) = setValue(value, this::gradient_colors_contentGradient_button_styles)
    var buttonImageDefault: String? = null
        get() = resolveValue(field, this::buttonImageDefault.name)
        set(value) = setValue(value, this::buttonImageDefault)
    override var buttonImage: String? = null
        get() = resolveValue(field, this::buttonImage.name)
        set(value) = setValue(value, this::buttonImage)
    override var buttonImageActivated: String? = null
        get() = resolveValue(field, this::buttonImageActivated.name)
        set(value) = setValue(value, this::buttonImageActivated)
    var buttonImageEnabled: String? = null
        get() = resolveValue(field, this::buttonImageEnabled.name)
        set(value) = setValue(value, this::buttonImageEnabled)
    override var buttonImagePressed: String? = null
        get() = resolveValue(field, this::buttonImagePressed.name)
        set(value) = setValue(value, this::buttonImagePressed)
    override var buttonImageSelected: String? = null
        get() = resolveValue(field, this::buttonImageSelected.name)
        set(value) = setValue(value, this::buttonImageSelected)
    override var buttonLeftIcon: String? = null
        get() = resolveValue(field, this::buttonLeftIcon.name)
        set(value) = setValue(value, this::buttonLeftIcon)
    override var buttonLeftIconSelected: String? = null
        get() = resolveValue(field, this::buttonLeftIconSelected.name)
        set(value) = setValue(value, this::buttonLeftIconSelected)
    override var buttonRightIcon: String? = null
        get() = resolveValue(field, this::buttonRightIcon.name)
        set(value) = setValue(value, this::buttonRightIcon)
    override var buttonSelectedColor: String? = null
        get() = resolveValue(field, this::buttonSelectedColor.name)
        set(value) = setValue(value, this::buttonSelectedColor)
    var buttonBorderColors: List<String>? = null
        get() = resolveValue(field, this::buttonBorderColors.name)
        set(value) = setValue(value, this::buttonBorderColors)
    override var buttonBorderPressedColor: String? = null
        get() = resolveValue(field, this::buttonBorderPressedColor.name)
        set(value) = setValue(value, this::buttonBorderPressedColor)
    override var buttonFontColorDisabled: String? = null
        get() = resolveValue(field, this::buttonFontColorDisabled.name)
        set(value) = setValue(value, this::buttonFontColorDisabled)
    override var buttonFontColorHighlighted: String? = null
        get() = resolveValue(field, this::buttonFontColorHighlighted.name)
        set(value) = setValue(value, this::buttonFontColorHighlighted)
    /**
     * Preferred by buttonImageDisabled; its own resolution still includes the parent, so a
     * parent's disabled image is copied here and wins over this style's own stringImage_inactive.
     */
    var stringImage_disabled: String? = null
        get() = resolveValue(field, this::stringImage_disabled.name)
        set(value) = setValue(value, this::stringImage_disabled)
    override var textColor: String? = null
        get() = resolveValue(field, this::textColor.name)
        set(value) = setValue(value, this::textColor)
    /**
     * Preferred by backgroundPressedColor, which falls back to colorBackground_highlighted only
     * when this resolves to null in this style's map, its field and the parent's map.
     */
    var colorBackground_pressed: String? = null
        get() = resolveValue(field, this::colorBackground_pressed.name)
        set(value) = setValue(value, this::colorBackground_pressed)
    var colorBackground_highlighted: String? = null
        get() = resolveValue(field, this::colorBackground_highlighted.name)
        set(value) = setValue(value, this::colorBackground_highlighted)
    override var gradientStyleDisabled: GradientStyle? = null
        get() = resolveValue(field, this::gradientStyleDisabled.name)
        set(value) = setValue(value, this::gradientStyleDisabled)
    override var imageUrlLandPressed: String? = null
        get() = resolveValue(field, this::imageUrlLandPressed.name)
        set(value) = setValue(value, this::imageUrlLandPressed)
    override var buttonColorDisabled: String? = null
        get() = resolveValue(field, this::buttonColorDisabled.name)
        set(value) = setValue(value, this::buttonColorDisabled)
    override var imageUrlLandActivated: String? = null
        get() = resolveValue(field, this::imageUrlLandActivated.name)
        set(value) = setValue(value, this::imageUrlLandActivated)
    override var imageUrlActivated: String? = null
        get() = resolveValue(field, this::imageUrlActivated.name)
        set(value) = setValue(value, this::imageUrlActivated)
    var styleGradient_selected: GradientStyle? = null
        get() = resolveValue(field, this::styleGradient_selected.name)
        set(value) = setValue(value, this::styleGradient_selected)
    var styleGradient_pressed: GradientStyle? = null
        get() = resolveValue(field, this::styleGradient_pressed.name)
        set(value) = setValue(value, this::styleGradient_pressed)
    var styleGradient: GradientStyle? = null
        get() = resolveValue(field, this::styleGradient.name)
        set(value) = setValue(value, this::styleGradient)
    override var labelLinkColor: String? = null
        get() = resolveValue(field, this::labelLinkColor.name)
        set(value) = setValue(value, this::labelLinkColor)
    override var labelColorPressed: String? = null
        get() = resolveValue(field, this::labelColorPressed.name)
        set(value) = setValue(value, this::labelColorPressed)
    override var labelColorActivated: String? = null
        get() = resolveValue(field, this::labelColorActivated.name)
        set(value) = setValue(value, this::labelColorActivated)
    override var labelColorSelected: String? = null
        get() = resolveValue(field, this::labelColorSelected.name)
        set(value) = setValue(value, this::labelColorSelected)
    var pageControlPositionType: String? = null
        get() = resolveValue(field, this::pageControlPositionType.name)
        set(value) = setValue(value, this::pageControlPositionType)
    override var pageControlSelectedColor: String? = null
        get() = resolveValue(field, this::pageControlSelectedColor.name)
        set(value) = setValue(value, this::pageControlSelectedColor)
    override var pageControlCircleColor: String? = null
        get() = resolveValue(field, this::pageControlCircleColor.name)
        set(value) = setValue(value, this::pageControlCircleColor)
    var itemInactiveAlpha: String? = null
        get() = resolveValue(field, this::itemInactiveAlpha.name)
        set(value) = setValue(value, this::itemInactiveAlpha)
    var textBoldsType: List<String>? = null
        get() = resolveValue(field, this::textBoldsType.name)
        set(value) = setValue(value, this::textBoldsType)
    var stringImage_inactive: String? = null
        get() = resolveValue(field, this::stringImage_inactive.name)
        set(value) = setValue(value, this::stringImage_inactive)
    var doneButtonStyle: Style? = null
        get() = resolveValue(field, this::doneButtonStyle.name)
        set(value) = setValue(value, this::doneButtonStyle)
    override var textFieldImageLeft: String? = null
        get() = resolveValue(field, this::textFieldImageLeft.name)
        set(value) = setValue(value, this::textFieldImageLeft)
    override var textFieldInputType: String? = null
        get() = resolveValue(field, this::textFieldInputType.name)
        set(value) = setValue(value, this::textFieldInputType)
    override var switchColor: String? = null
        get() = resolveValue(field, this::switchColor.name)
        set(value) = setValue(value, this::switchColor)
    /**
     * Declared without a getter, so unlike gradientStyle and gradientStylePressed this reads
     * neither keyValueMap nor the parent nor styleGradient_selected, and returns its null
     * initializer.
     */
    override val gradientStyleSelected: GradientStyle? = null
    /**
     * A separate key from stringURL, since map keys are the exact, case-sensitive property names;
     * both may be set at once, and imageUrl then prefers stringURL.
     */
    var stringUrl: String? = null
        get() = resolveValue(field, this::stringUrl.name)
        set(value) = setValue(value, this::stringUrl)
    var viewImage: String? = null
        get() = resolveValue(field, this::viewImage.name)
        set(value) = setValue(value, this::viewImage)
    var nextArrowUrl: String? = null
        get() = resolveValue(field, this::nextArrowUrl.name)
        set(value) = setValue(value, this::nextArrowUrl)

    override var switchBackgroundColor: String? = null
        get() = resolveValue(field, this::switchBackgroundColor.name)
        set(value) = setValue(value, this::switchBackgroundColor)
    var tintColor: String? = null
        get() = resolveValue(field, this::tintColor.name)
        set(value) = setValue(value, this::tintColor)
    var buttonsType: String? = null
        get() = resolveValue(field, this::buttonsType.name)
        set(value) = setValue(value, this::buttonsType)
    var color1: String? = null
        get() = resolveValue(field, this::color1.name)
        set(value) = setValue(value, this::color1)
    var color2: String? = null
        get() = resolveValue(field, this::color2.name)
        set(value) = setValue(value, this::color2)
    var color3: String? = null
        get() = resolveValue(field, this::color3.name)
        set(value) = setValue(value, this::color3)
    var color4: String? = null
        get() = resolveValue(field, this::color4.name)
        set(value) = setValue(value, this::color4)

    /**
     * Written by the imageUrl setter and read first by its getter, ahead of stringUrl and
     * buttonImage.
     */
    var stringURL: String? = null
        get() = resolveValue(field, this::stringURL.name)
        set(value) = setValue(value, this::stringURL)
    override var progressActiveColor: String? = null
        get() = resolveValue(field, this::progressActiveColor.name)
        set(value) = setValue(value, this::progressActiveColor)
    var progressInactiveColor: String? = null
        get() = resolveValue(field, this::progressInactiveColor.name)
        set(value) = setValue(value, this::progressInactiveColor)
    var textColors: List<String>? = null
        get() = resolveValue(field, this::textColors.name)
        set(value) = setValue(value, this::textColors)

    var action: LobbyAction? = null
        get() {
            var output = field
            val key = this::action.name
            if (keyValueMap.containsKey(key)) {
                output = keyValueMap[key] as LobbyAction?
            } else if (output == null) {
                getParentStyle()?.keyValueMap?.get(key).run {
                    if (this != null) {
                        this@Style.keyValueMap[key] = this
                        output = this as LobbyAction?
                    } else {
                        // LobbyAction matches neither Int nor Boolean, so the fallback is null and
                        // is not cached, so a later read consults the parent again.
                        val type: KClass<*> = LobbyAction::class
                        when (type) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
                        }?.let { this@Style.keyValueMap[key] = it }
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
            // Bypasses setValue and writes keyValueMap directly; since a present key wins in the
            // getter, the backing field, which is read but never assigned after its null
            // initializer, matters only while no key is present.
            if (value != null) keyValueMap[this::action.name] = value else keyValueMap.remove(this::action.name)
        }

    override var switchColorTint: String? = null
        get() = resolveValue(field, this::switchColorTint.name)
        set(value) = setValue(value, this::switchColorTint)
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
                        val type: KClass<*> = Boolean::class
                        // Unlike the String lookups, the default is stored without a null check;
                        // for Boolean it is false, so a miss caches false and later reads return
                        // false even if the parent gains a value.
                        this@Style.keyValueMap[key] = when (type) {
                            Int::class -> 0
                            Boolean::class -> false
                            else -> null
                        }
                        output = this@Style.keyValueMap[key] as Boolean?
                    }
                }
            }
            return output
        }
        set(value) = setValue(value, this::adjustCategoryTitleSize)

    var seekBarProgressColor: String? = null
        get() = resolveValue(field, this::seekBarProgressColor.name)
        set(value) = setValue(value, this::seekBarProgressColor)
    override var seekBarThumbColor: String? = null
        get() = resolveValue(field, this::seekBarThumbColor.name)
        set(value) = setValue(value, this::seekBarThumbColor)
    override var seekBarThumbDisabledColor: String? = null
        get() = resolveValue(field, this::seekBarThumbDisabledColor.name)
        set(value) = setValue(value, this::seekBarThumbDisabledColor)
    /**
     * Map is neither Int nor Boolean, so a miss yields null and is not cached; the key and value
     * types are not checked when a map or parent value is returned.
     */
    override var seekValuesMap: Map<Int, String>? = null
        get() = resolveValue(field, this::seekValuesMap.name)
        set(value) = setValue(value, this::seekValuesMap)
    var colorThumb_unselected_android: String? = null
        get() = resolveValue(field, this::colorThumb_unselected_android.name)
        set(value) = setValue(value, this::colorThumb_unselected_android)

    var rightTopBackgroundImage: String? = null
        get() = resolveValue(field, this::rightTopBackgroundImage.name)
        set(value) = setValue(value, this::rightTopBackgroundImage)
    var leftBottomBackgroundImage: String? = null
        get() = resolveValue(field, this::leftBottomBackgroundImage.name)
        set(value) = setValue(value, this::leftBottomBackgroundImage)
    var topBarRightImage: String? = null
        get() = resolveValue(field, this::topBarRightImage.name)
        set(value) = setValue(value, this::topBarRightImage)
    var topBarLeftImage: String? = null
        get() = resolveValue(field, this::topBarLeftImage.name)
        set(value) = setValue(value, this::topBarLeftImage)
    /**
     * Non-null flag resolved by resolveFlag, like isHidden: only an entry in this style's map
     * overrides the field, and parents are ignored.
     */
    var topBarScrollingEnable: Boolean = false
        get() = resolveFlag(field, this::topBarScrollingEnable.name)
        set(value) = setValue(value, this::topBarScrollingEnable)

    // Only an explicit keyValueMap entry overrides the own value; parent styles are not consulted.
    var applyInstallerTextColor: Boolean = false
        get() {
            var output: Boolean? = field
            val key = this::applyInstallerTextColor.name
            if (keyValueMap.containsKey(key)) {
                output = keyValueMap[key] as Boolean?
            }
            // The elvis turns both a false field and an entry explicitly holding null into false.
            return output ?: false
        }
        set(value) = setValue(value, this::applyInstallerTextColor)
    /**
     * Follows applyInstallerTextColor exactly, with its own map key; neither property reads the
     * other.
     */
    var applyInstallerBackgroundColor: Boolean = false
        get() {
            var output: Boolean? = field
            val key = this::applyInstallerBackgroundColor.name
            if (keyValueMap.containsKey(key)) {
                output = keyValueMap[key] as Boolean?
            }
            return output ?: false
        }
        set(value) = setValue(value, this::applyInstallerBackgroundColor)

    override var progressColor: String? = null
        get() = resolveValue(field, this::progressColor.name)
        set(value) = setValue(value, this::progressColor)

    /**
     * Float matches neither branch of the default, so unlike the Int properties a shadow opacity
     * found nowhere reads null and nothing is cached.
     */
    var shadowOpacity: Float? = null
        get() = resolveValue(field, this::shadowOpacity.name)
        set(value) = setValue(value, this::shadowOpacity)
    var progressInnerCircleColor: String? = null
        get() = resolveValue(field, this::progressInnerCircleColor.name)
        set(value) = setValue(value, this::progressInnerCircleColor)

    override var progressColorMax: String? = null
        get() = resolveValue(field, this::progressColorMax.name)
        set(value) = setValue(value, this::progressColorMax)
    override var progressColorMin: String? = null
        get() = resolveValue(field, this::progressColorMin.name)
        set(value) = setValue(value, this::progressColorMin)
    var colorProgressCompleted: String? = null
        get() = resolveValue(field, this::colorProgressCompleted.name)
        set(value) = setValue(value, this::colorProgressCompleted)

    var progressOuterCircleColor: String? = null
        get() = resolveValue(field, this::progressOuterCircleColor.name)
        set(value) = setValue(value, this::progressOuterCircleColor)
    /**
     * Same resolveFlag rule as topBarScrollingEnable, and gameIconWithName below works the same
     * way: no parent lookup, no caching.
     */
    var gameIconWithBackground: Boolean = false
        get() = resolveFlag(field, this::gameIconWithBackground.name)
        set(value) = setValue(value, this::gameIconWithBackground)

    var progressPlayImageUrl: String? = null
        get() = resolveValue(field, this::progressPlayImageUrl.name)
        set(value) = setValue(value, this::progressPlayImageUrl)
    var progressAnimationUmageUrl: String? = null
        get() = resolveValue(field, this::progressAnimationUmageUrl.name)
        set(value) = setValue(value, this::progressAnimationUmageUrl)

    var gameIconWithName: Boolean = false
        get() = resolveFlag(field, this::gameIconWithName.name)
        set(value) = setValue(value, this::gameIconWithName)

    override var backgroundColorAlpha: String? = null
        get() = resolveValue(field, this::backgroundColorAlpha.name)
        set(value) = setValue(value, this::backgroundColorAlpha)

    override var backgroundPressedColor: String?
        get() = colorBackground_pressed ?: colorBackground_highlighted
        set(value) {
            // Writes only colorBackground_pressed; colorBackground_highlighted is untouched, so
            // setting null makes the getter fall back to the highlighted colour, including one
            // inherited from the parent.
            colorBackground_pressed = value
        }

    /**
     * Falls back from stringImage_disabled to stringImage_inactive, with no cache and no parent
     * lookup. Setting it writes stringImage_disabled.
     */
    override var buttonImageDisabled: String?
        get() = stringImage_disabled ?: stringImage_inactive
        set(value) {
            // Writes only stringImage_disabled; with null, the getter falls back to
            // stringImage_inactive. Both reads go through resolveValue, so parent values for
            // either key are looked up and copied into this map.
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
            // Only stringURL changes, so assigning null does not clear imageUrl when stringUrl or
            // buttonImage resolves to a value. Example: stringURL null, stringUrl null,
            // buttonImage set, so imageUrl returns buttonImage.
            stringURL = value
        }

    /**
     * Stored through styleGradient, so reads and writes of either name see one value.
     */
    override var gradientStyle: GradientStyle?
        get() = styleGradient ?: gradient_complexGradient
        set(value) {
            // Setting null leaves gradient_complexGradient as it is, so the getter may then return
            // that gradient rather than null.
            styleGradient = value
        }

    /**
     * Stored through styleGradient_pressed.
     */
    override var gradientStylePressed: GradientStyle?
        get() = styleGradient_pressed ?: gradient_complexGradient_pressed
        set(value) {
            // Like gradientStyle: null clears only styleGradient_pressed, after which
            // gradient_complexGradient_pressed is returned if it resolves.
            styleGradient_pressed = value
        }

    /**
     * The style this one inherits from; the value getters read its key/value map.
     */
    @get:JvmName("parentStyle")
    val parentStyle: Style?
        get() = getParentStyle()

    /**
     * Checked cast: an entry under PARENT_STYLE_KEY that is not a Style throws ClassCastException,
     * and a missing or null entry gives null. The parentStyle property above sets its JVM getter
     * name with JvmName because the default name would clash with this function's signature.
     */
    override fun getParentStyle(): Style? = keyValueMap[PARENT_STYLE_KEY] as Style?

    open fun setParentStyle(value: Style?) {
        // Null removes the entry rather than storing null. Lookups read only the parent's map and
        // never recurse, so a chain or even a cycle of parents cannot loop; values cached earlier
        // from an old parent stay in this map after the parent changes.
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

    // A non-null flag: an explicit keyValueMap entry overrides the own value; parent styles are not
    // consulted, and a null entry reads as false.
    private fun resolveFlag(field: Boolean, name: String): Boolean =
        (if (keyValueMap.containsKey(name)) keyValueMap[name] as Boolean? else field) ?: false

    // A value cached in the key-value map wins; otherwise the own value is used, then the
    // parent's value, and finally a type default (0, false or null); 0 and false are cached, null is
    // not, so a later read consults the parent again.
    private inline fun <reified T> resolveValue(field: T?, name: String): T? {
        // An entry present with a null value still returns here, so a cached default shadows the
        // backing field; the setters write the map entry itself.
        if (keyValueMap.containsKey(name)) {
            // With reified T the cast is checked against T's class, so an entry of another class,
            // such as a Long under an Int property, throws ClassCastException; generic element
            // types are not checked.
            return keyValueMap[name] as T?
        }
        // Reached only with no map entry: a non-null backing field beats the parent, so values
        // held only in fields are never overridden by inheritance.
        if (field != null) {
            return field
        }
        // Reads the parent's map only, not its backing fields and not its own parent. Example: the
        // grandparent has textColor and the parent has never read it; this style gets nothing from
        // the parent until the parent's getter has run once and cached the grandparent's value.
        val parentValue = parentStyle?.keyValueMap?.get(name)
        if (parentValue != null) {
            // Caching the found value means the parent is consulted at most once per key with a
            // non-null result; later changes to the parent's entry do not reach this style.
            keyValueMap[name] = parentValue
            return parentValue as T?
        }
        // T::class is the property's declared class without nullability, so Int? and Boolean?
        // properties get 0 and false, while String, Float, Style, lists and maps get null.
        val default: Any? = when (T::class) {
            Int::class -> 0
            Boolean::class -> false
            else -> null
        }
        // Only 0 and false are stored, so after one miss an Int or Boolean property stops
        // following its parent, while a null default leaves the next read free to find a parent
        // value.
        if (default != null) keyValueMap[name] = default
        return default as T?
    }

    /**
     * Runtime retention keeps this annotation visible to reflection while the app runs; nothing in
     * this class applies it.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class EmptyExplanationType
}
