/*
 * Describes one menu: its item entries, held under one of four content keys, plus a group label
 * style, login and logout info items, a mode string and a flip flag. Most properties keep their
 * value in the inherited key/value map under the Kotlin property name, such as "menuMode", rather
 * than the JSON name. They fall back to the parsed backing field and then to the parent style's
 * map. menuContent picks the content map and stamps each item's id from its key, and the id
 * lookups and applyCommonStyle build on it; item lookups also descend into submenus reached
 * through an OpenMenu action.
 */
package com.bralevo.middle.model.menu

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.lobby.style.applyStyle
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass


/**
 * Style with all items visible in menu.
 */
@JsonClass(generateAdapter = true)
open class MenuStyle : Style() {
    // Only values stored in this style's own key-value map override the parsed flag.
    @Json(name = "boolean:flip_animation_enabled")
    var flipAnimationEnabled: Boolean = false
        get() {
            val name = ::flipAnimationEnabled.name
            val value: Boolean? = if (keyValueMap.containsKey(name)) keyValueMap[name] as Boolean? else field
            // A null stored under the key reads as false.
            return value ?: false
        }
        set(value) {
            // Writes only the map and never the backing field, so the parsed value stays in place
            // but is no longer read.
            keyValueMap[::flipAnimationEnabled.name] = value
        }

    // Lookup order: own key-value map, parsed value, parent style; the result is cached in the own map.
    @Json(name = "game_ui_menu_content:content")
    var game_ui_menu_contentContent: OrderedJSONObject<MenuItemWrapperStyle>? = null
        get() {
            val name = ::game_ui_menu_contentContent.name
            if (keyValueMap.containsKey(name)) {
                return keyValueMap[name] as OrderedJSONObject<MenuItemWrapperStyle>?
            }
            if (field != null) {
                return field
            }
            // Only the parent's map is checked, so a value the parent holds only in its backing
            // field is not seen here.
            val parentValue = parentStyle?.keyValueMap?.get(name)
            if (parentValue != null) {
                // Copies the parent's value into this map, so a later change in the parent is not
                // picked up.
                keyValueMap[name] = parentValue
                return parentValue as OrderedJSONObject<MenuItemWrapperStyle>?
            }
            // Records the miss as a null entry. From then on the first check returns null without
            // rechecking the field or the parent, until the setter stores a non-null value.
            keyValueMap[name] = null
            return null
        }
        set(value) {
            val name = ::game_ui_menu_contentContent.name
            if (value != null) {
                keyValueMap[name] = value
            } else {
                // Removing the key, rather than storing null, lets the next read fall back to the
                // field and the parent again.
                keyValueMap.remove(name)
            }
        }

    /**
     * Uses the same lookup, caching and setter rules as the content property above, for the group
     * name label style.
     */
    @Json(name = "label:group_name")
    var groupStyle: Style? = null
        get() {
            val name = ::groupStyle.name
            if (keyValueMap.containsKey(name)) {
                return keyValueMap[name] as Style?
            }
            if (field != null) {
                return field
            }
            val parentValue = parentStyle?.keyValueMap?.get(name)
            if (parentValue != null) {
                keyValueMap[name] = parentValue
                return parentValue as Style?
            }
            keyValueMap[name] = null
            return null
        }
        set(value) {
            val name = ::groupStyle.name
            if (value != null) {
                keyValueMap[name] = value
            } else {
                keyValueMap.remove(name)
            }
        }

    /**
     * Follows the same lookup, caching and setter rules; logged-out and logged-in info are
     * separate keys, each resolved on its own.
     */
    @Json(name = "menu_app_logout_element:logged_out_info")
    var loggedOutInfo: MenuItemWrapperStyle? = null
        get() {
            val name = ::loggedOutInfo.name
            if (keyValueMap.containsKey(name)) {
                return keyValueMap[name] as MenuItemWrapperStyle?
            }
            if (field != null) {
                return field
            }
            val parentValue = parentStyle?.keyValueMap?.get(name)
            if (parentValue != null) {
                keyValueMap[name] = parentValue
                return parentValue as MenuItemWrapperStyle?
            }
            keyValueMap[name] = null
            return null
        }
        set(value) {
            val name = ::loggedOutInfo.name
            if (value != null) {
                keyValueMap[name] = value
            } else {
                keyValueMap.remove(name)
            }
        }

    @Json(name = "menu_app_login_element:logged_in_info")
    var loginInfo: MenuItemWrapperStyle? = null
        get() {
            val name = ::loginInfo.name
            if (keyValueMap.containsKey(name)) {
                return keyValueMap[name] as MenuItemWrapperStyle?
            }
            if (field != null) {
                return field
            }
            val parentValue = parentStyle?.keyValueMap?.get(name)
            if (parentValue != null) {
                keyValueMap[name] = parentValue
                return parentValue as MenuItemWrapperStyle?
            }
            keyValueMap[name] = null
            return null
        }
        set(value) {
            val name = ::loginInfo.name
            if (value != null) {
                keyValueMap[name] = value
            } else {
                keyValueMap.remove(name)
            }
        }

    /**
     * This is separate from MenuConfig's own menu mode; this one is read per style and can come
     * from the parent.
     */
    @Json(name = "string:menu_mode")
    var menuMode: String? = null
        get() {
            val name = ::menuMode.name
            if (keyValueMap.containsKey(name)) {
                return keyValueMap[name] as String?
            }
            if (field != null) {
                return field
            }
            val parentValue = parentStyle?.keyValueMap?.get(name)
            if (parentValue != null) {
                keyValueMap[name] = parentValue
                return parentValue as String?
            }
            keyValueMap[name] = null
            return null
        }
        set(value) {
            val name = ::menuMode.name
            if (value != null) {
                keyValueMap[name] = value
            } else {
                keyValueMap.remove(name)
            }
        }

    /**
     * The four content properties share the lookup pattern, and menuContent reads them in a fixed
     * order.
     */
    @Json(name = "menu_app_content:content")
    var menu_app_contentContent: OrderedJSONObject<MenuItemWrapperStyle>? = null
        get() {
            val name = ::menu_app_contentContent.name
            if (keyValueMap.containsKey(name)) {
                return keyValueMap[name] as OrderedJSONObject<MenuItemWrapperStyle>?
            }
            if (field != null) {
                return field
            }
            val parentValue = parentStyle?.keyValueMap?.get(name)
            if (parentValue != null) {
                keyValueMap[name] = parentValue
                return parentValue as OrderedJSONObject<MenuItemWrapperStyle>?
            }
            keyValueMap[name] = null
            return null
        }
        set(value) {
            val name = ::menu_app_contentContent.name
            if (value != null) {
                keyValueMap[name] = value
            } else {
                keyValueMap.remove(name)
            }
        }

    @Json(name = "tabbar_content:content")
    var tabbar_contentContent: OrderedJSONObject<MenuItemWrapperStyle>? = null
        get() {
            val name = ::tabbar_contentContent.name
            if (keyValueMap.containsKey(name)) {
                return keyValueMap[name] as OrderedJSONObject<MenuItemWrapperStyle>?
            }
            if (field != null) {
                return field
            }
            val parentValue = parentStyle?.keyValueMap?.get(name)
            if (parentValue != null) {
                keyValueMap[name] = parentValue
                return parentValue as OrderedJSONObject<MenuItemWrapperStyle>?
            }
            keyValueMap[name] = null
            return null
        }
        set(value) {
            val name = ::tabbar_contentContent.name
            if (value != null) {
                keyValueMap[name] = value
            } else {
                keyValueMap.remove(name)
            }
        }

    @Json(name = "vertical_bar_content:content")
    var vertical_bar_contentContent: OrderedJSONObject<MenuItemWrapperStyle>? = null
        get() {
            val name = ::vertical_bar_contentContent.name
            if (keyValueMap.containsKey(name)) {
                return keyValueMap[name] as OrderedJSONObject<MenuItemWrapperStyle>?
            }
            if (field != null) {
                return field
            }
            val parentValue = parentStyle?.keyValueMap?.get(name)
            if (parentValue != null) {
                keyValueMap[name] = parentValue
                return parentValue as OrderedJSONObject<MenuItemWrapperStyle>?
            }
            keyValueMap[name] = null
            return null
        }
        set(value) {
            val name = ::vertical_bar_contentContent.name
            if (value != null) {
                keyValueMap[name] = value
            } else {
                keyValueMap.remove(name)
            }
        }

    val menuContent: OrderedJSONObject<MenuItemWrapperStyle>
        get() {
            // The first non-null map wins, in the order menu app, tab bar, in-game, vertical bar.
            // With none, a new empty map is returned on each call and nothing is stored.
            val children = (menu_app_contentContent
                    ?: tabbar_contentContent
                    ?: game_ui_menu_contentContent
                    ?: vertical_bar_contentContent
                    ?: OrderedJSONObject())
            // Sets each item's id to its key on every read; an item under
            // "menu_app_element:settings_button" gets that string as its id.
            children.forEach {
                it.value.id = it.key
            }
            return children
        }

    fun getChildMenuItemStyleById(parentItemStyle: MenuItemWrapperStyle, menuItemStyleId: String): MenuItemWrapperStyle? {
        // The first non-null of button, image view and view decides whether the item opens a
        // submenu; the remaining ones are not checked.
        val itemStyle = parentItemStyle.button ?: parentItemStyle.imageView
        ?: parentItemStyle.view
        // Only an OpenMenu action that carries a submenu style is followed; every other case
        // returns null.
        if (ActionType.OpenMenu == itemStyle?.action?.actionType) {
            itemStyle?.action?.submenuStyle?.let { subMenuStyle ->
                with(subMenuStyle.menuContent) {
                    // A direct hit returns the submenu item with its id set. Otherwise the search
                    // recurses into each submenu item and returns the first one under which the id
                    // is found, not the matching item itself.
                    return if (containsKey(menuItemStyleId)) {
                        get(menuItemStyleId)?.apply {
                            id = menuItemStyleId
                        }
                    } else {
                        return values.find { getChildMenuItemStyleById(it, menuItemStyleId) != null }
                    }
                }
            }
        }
        return null
    }

    /**
     * Ids with no match are dropped, so the list can be shorter than the input; the input order is
     * kept.
     */
    fun getChildStyleList(subMenuStyleIds: List<String>): List<MenuItemWrapperStyle> {
        val itemStyles = mutableListOf<MenuItemWrapperStyle>()
        subMenuStyleIds.forEach {
            getMenuItemStyleById(it)?.let { itemStyle ->
                itemStyles.add(itemStyle)
            }
        }
        return itemStyles
    }

    /**
     * A top-level hit returns that item with its id set. Otherwise the method returns the first
     * top-level item whose submenus contain the id, not the nested item. A null id that is not a
     * top-level key yields null.
     */
    fun getMenuItemStyleById(menuItemStyleId: String?): MenuItemWrapperStyle? {
        with(menuContent) {
            if (containsKey(menuItemStyleId)) {
                return menuContent[menuItemStyleId]?.apply {
                    id = menuItemStyleId
                }
            } else {
                return values.find {
                    menuItemStyleId?.let { menuItemStyleId -> getChildMenuItemStyleById(it, menuItemStyleId) } != null
                }
            }
        }
    }

    /**
     * These are the key and id names used across menus; the side-navigation keys match the
     * literals in applyCommonStyle.
     */
    companion object {
        const val ANDROID_SIDE_NAVIGATION_BAR = "menu_style:android_side_navigation_bar"
        const val BACKGROUND_DIVIDER_SIDE_NAVIGATION_BAR = "view:background_divider_side_navigation_bar"
        const val BACKGROUND_SIDE_NAVIGATION_BAR = "view:background_side_navigation_bar"
        const val BUTTON_ACTION_SIDE_NAVIGATION_BAR = "button_action:side_navigation_bar"
        const val MENU_APP_ELEMENT_MENU_SEPARATOR_IMAGE = "menu_app_element:menu_separator_image"
        const val MENU_APP_ELEMENT_MY_ACCOUNT = "menu_app_element:my_account"
        const val MENU_APP_ELEMENT_SETTINGS = "menu_app_element:settings_button"
    }
}


/**
 * Copies the side-navigation highlight and divider styles from the common style into this menu's
 * map and takes its background color from the common background style. It then applies one of the
 * two copied styles to every item; nothing happens when commonStyle is null.
 */
fun MenuStyle.applyCommonStyle(commonStyle: Style?) {
    commonStyle ?: return
    commonStyle.getStyleByKey("button_action:side_navigation_bar")?.let {
        keyValueMap["button_action:side_navigation_bar"] = it
    }
    commonStyle.getStyleByKey("view:background_divider_side_navigation_bar")?.let {
        keyValueMap["view:background_divider_side_navigation_bar"] = it
    }

    // Keeps the current color when the common style has no background entry or that entry has no
    // color.
    backgroundColor = commonStyle.getStyleByKey("view:background_side_navigation_bar")?.backgroundColor ?: backgroundColor

    // menuContent stamps the ids before this loop runs, and the separator check below depends on
    // them.
    menuContent.values.forEach { menuItemWrapperStyle ->
        val menuBackgroundColorHighlightedStyle =
            getStyleByKey("button_action:side_navigation_bar")
        val menuBackgroundColorAlternateStyle =
            getStyleByKey("view:background_divider_side_navigation_bar")
        // The separator item gets the divider style and every other item gets the highlight style;
        // a missing style leaves the item unchanged.
        if (menuItemWrapperStyle.id == "menu_app_element:menu_separator_image") {
            menuBackgroundColorAlternateStyle?.let {
                menuItemWrapperStyle.applyStyle(it)
            }
        } else {
            menuBackgroundColorHighlightedStyle?.let {
                menuItemWrapperStyle.applyStyle(it)
            }
        }

    }
}
