package com.bralevo.middle.model.menu

import com.bralevo.middle.model.LobbyAction
import com.bralevo.middle.model.config.cached
import com.bralevo.middle.model.config.lobby.style.Style
import com.squareup.moshi.Json
import com.bralevo.unified.commons.menu.ActionType
import com.squareup.moshi.JsonClass

/**
 * One item of a menu: its id (the key it stands under in the menu content), the platform it is
 * meant for, the ids of its submenu items and the styles of its button, image view or view, which
 * stand in the inherited key/value map under their style names.
 */
@JsonClass(generateAdapter = true)
class MenuItemWrapperStyle : Style() {
    var id: String? = null

    @Json(name = "string:os")
    var os: MenuItemOs? = null

    @Json(name = "strings:submenu")
    var submenuChildList: List<String>? = null

    @Json(name = "button:button")
    var button: Style? by keyValueMap.cached()

    @Json(name = "imageview:image_view")
    var imageView: Style? by keyValueMap.cached()

    @Json(name = "view:view")
    var view: Style? by keyValueMap.cached()

    /** Localization key of the item's title. */
    @Json(name = "string:name")
    var name: String? = null

    /** Id under which the game menu's buttons config may forbid this item. */
    @Json(name = "string:forbidden_id")
    var forbiddenId: String? = null

    /** Localization keys of the group heading the item stands under when logged in or out. */
    @Json(name = "string:login_group")
    var loginGroup: String? = null

    @Json(name = "string:logout_group")
    var logoutGroup: String? = null

    /** Style name of the screen the item opens. */
    @Json(name = "string:screen_style")
    var screenStyle: String? = null

    @Json(name = "boolean:hide_menu_on_click")
    var isHideMenuOnClick: Boolean = false

    /** The item's action; null for layout elements such as separators. */
    val menuItemWrapperAction: LobbyAction?
        get() = action

    val actionType: ActionType?
        get() = action?.actionType
}

const val ID_MORE_FROM_BUTTON = "menu_app_element:more_from_button"

/**
 * Compares against the fixed id, so only that exact id counts.
 */
val MenuItemWrapperStyle.isMenuItemMoreFromButton: Boolean
    get() = id == ID_MORE_FROM_BUTTON
