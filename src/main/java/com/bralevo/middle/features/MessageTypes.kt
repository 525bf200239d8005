/*
 * Holds message type identifiers as string constants, plus helpers that check whether a type
 * string names one of the dialog button actions. Each helper compares its constant with the
 * argument using structural equality. A null argument or any other string gives false. Matching is
 * exact and case-sensitive. Only three of the action constants have a helper; the others are used
 * directly by callers.
 */
package com.bralevo.middle.features

object MessageTypes {
    const val COM_PT_CASINO_GAME_OPEN_GAME = "com.pt.casino.client.integration.gamesuite.OpenGameNotification"
    const val COM_PT_CASINO_GAME_SUITE_CLOSE = "com.pt.casino.client.integration.gamesuite.CloseGameSuiteClientNotification"
    const val COM_PT_CASINO_GAME_SUITE_OPTIONS_REQUEST = "com.pt.casino.client.integration.gamesuite.options.GetClientOptionsRequest"
    const val COM_PT_CASINO_GAME_SUITE_OPTIONS_RESPONSE = "com.pt.casino.client.integration.gamesuite.options.GetClientOptionsResponse"
    const val COM_PT_CASINO_CLOSE_CP_IFRAME = "{close-cp-iframe}"
    const val COM_PT_CASINO_PLATFORM_PLAYERMESSAGE_DIALOG_BUTTON_ACTION_OPEN_MAP = "com.pt.casino.platform.playermessage.DialogButtonActionOpenGameSuiteMap"
    const val COM_PT_CASINO_PLATFORM_PLAYERMESSAGE_DIALOG_BUTTON_ACTION_OPEN_URL = "com.pt.casino.platform.playermessage.DialogButtonActionOpenUrl"
    const val COM_PT_CASINO_PLATFORM_PLAYERMESSAGE_DIALOG_BUTTON_ACTION_OPEN_GAME = "com.pt.casino.platform.playermessage.DialogButtonActionOpenGame"
    const val COM_PT_CASINO_PLATFORM_PLAYERMESSAGE_DIALOG_BUTTON_ACTION_OPEN_SHOP = "com.pt.casino.platform.playermessage.DialogButtonActionOpenGameFeatureShop"
    const val COM_PT_CASINO_PLATFORM_PLAYERMESSAGE_DIALOG_BUTTON_ACTION_OPEN_CASHIER = "com.pt.casino.platform.playermessage.DialogButtonActionOpenCashier"

    /**
     * The constant sits on the left of ==, so a null type compares as unequal and returns false
     * rather than throwing.
     */
    fun isOpenGameActionType(type: String?): Boolean {
        return COM_PT_CASINO_PLATFORM_PLAYERMESSAGE_DIALOG_BUTTON_ACTION_OPEN_GAME == type
    }

    fun isOpenGameFeatureShopActionType(type: String?): Boolean {
        return COM_PT_CASINO_PLATFORM_PLAYERMESSAGE_DIALOG_BUTTON_ACTION_OPEN_SHOP == type
    }

    fun isOpenGameSuiteMapActionType(type: String?): Boolean {
        return COM_PT_CASINO_PLATFORM_PLAYERMESSAGE_DIALOG_BUTTON_ACTION_OPEN_MAP == type
    }
}
