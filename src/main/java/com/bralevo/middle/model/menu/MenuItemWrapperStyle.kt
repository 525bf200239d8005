package com.bralevo.middle.model.menu

import com.bralevo.middle.model.LobbyAction
import com.bralevo.middle.model.config.cached
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.menu.ActionType
import com.squareup.moshi.Json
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

    /** Translation key of the item's label. */
    @Json(name = "string:name")
    var name: String? = null

    @Json(name = "boolean:hide_menu_on_click")
    var isHideMenuOnClick: Boolean = false

    /** Id under which the licensee's buttons config may forbid this item. */
    @Json(name = "string:forbidden_id")
    var forbiddenId: String? = null

    /** Translation keys of the group the item stands in, for a logged-in and a logged-out user. */
    @Json(name = "string:login_group")
    var loginGroup: String? = null

    @Json(name = "string:logout_group")
    var logoutGroup: String? = null

    @Json(name = "boolean:require_login")
    var isRequireLogin: Boolean = false

    @Json(name = "boolean:extra_bottom_space")
    var extraBottomSpace: Boolean = false

    /** Name of the screen style the item's page opens with. */
    @Json(name = "string:screen_style")
    var screenStyle: String? = null

    /** The tab bar menu shown inside the page this item opens. */
    @Json(name = "menu_app:inner_tab_bar")
    var innerTabBarMenuStyle: MenuStyle? = null

    /** Marks the item whose page opens first. */
    @Json(name = "boolean:main_screen_default")
    var mainScreenDefault: Boolean = false

    @Json(name = "icon:icon")
    var icon: MenuItemIcon? = null

    @Json(name = "view:separator")
    var separator: Style? by keyValueMap.cached()

    @Json(name = "view:inbox_badge")
    var inboxBadge: Style? by keyValueMap.cached()

    /** What a click on the item does: the style's action. */
    val menuItemWrapperAction: LobbyAction?
        get() = action

    val actionType: ActionType?
        get() = menuItemWrapperAction?.actionType
}

const val ID_MORE_FROM_BUTTON = "menu_app_element:more_from_button"

/**
 * Compares against the fixed id, so only that exact id counts.
 */
fun MenuItemWrapperStyle.isMenuItemMoreFromButton(): Boolean = id == ID_MORE_FROM_BUTTON
