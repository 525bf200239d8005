package com.bralevo.middle.model.menu

import android.app.Application
import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.unified.commons.menu.ActionType
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A menu item of the config, as the lobby menu reads it: its label key, what a click does, its
 * icon, its flags and the styles of its parts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenuItemConfigTest {

    @Test
    fun menuItemIsReadWithItsActionIconFlagsAndStyles() = runBlocking {
        val item = ConfigJsonParser.fromJson<MenuItemWrapperStyle>(
            """{
                "id": "menu_app_element:cashier",
                "string:name": "LOBBY_MENU_CASHIER",
                "boolean:hide_menu_on_click": true,
                "boolean:require_login": true,
                "string:logout_group": "LOBBY_GROUP_GUEST",
                "action": {"string:type": "OpenUrl", "url": "https://cashier.test/"},
                "icon:icon": {"string:url": "cashier.png", "string:url_hover": "cashier_on.png"},
                "view:inbox_badge": {"backgroundColor": "#ff0000"}
            }"""
        )!!
        ConfigJsonParser.lazyConfigParserJobs.joinAll()
        ConfigJsonParser.lazyConfigParserJobs.clear()

        assertEquals("LOBBY_MENU_CASHIER", item.name)
        assertTrue(item.isHideMenuOnClick)
        assertTrue(item.isRequireLogin)
        assertFalse(item.extraBottomSpace)
        assertEquals("LOBBY_GROUP_GUEST", item.logoutGroup)
        assertEquals(ActionType.OpenUrl, item.actionType)
        assertEquals("https://cashier.test/", item.menuItemWrapperAction?.url)
        assertEquals("cashier_on.png", item.icon?.iconUrlHover)
        assertEquals("#ff0000", item.inboxBadge?.backgroundColor)
    }
}
