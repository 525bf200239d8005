package com.bralevo.middle.model.menu

import com.bralevo.middle.model.LobbyAction
import com.bralevo.middle.model.config.cached
import com.bralevo.middle.model.config.lobby.style.Style
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bralevo.unified.commons.menu.ActionType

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

    /** Whether the item opens only for a logged-in player. */
    val isRequireLogin: Boolean
        get() = keyValueMap["boolean:require_login"] == true
}

const val ID_MORE_FROM_BUTTON = "menu_app_element:more_from_button"

/**
 * Compares against the fixed id, so only that exact id counts.
 */
val MenuItemWrapperStyle.isMenuItemMoreFromButton: Boolean
    get() = id == ID_MORE_FROM_BUTTON

/**
 * The item's action: the one on its button, image view or view, tried in that order (as the menu
 * lookups search them), else the one on the item itself.
 */
val MenuItemWrapperStyle.menuItemWrapperAction: LobbyAction?
    get() = (button ?: imageView ?: view)?.action ?: action

val MenuItemWrapperStyle.actionType: ActionType?
    get() = menuItemWrapperAction?.actionType
