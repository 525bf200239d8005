package com.bralevo.unified.commons.menu

/**
 * A lobby menu that can be opened and closed, refreshed on resume and have items hidden by action.
 */
interface Menu {
    fun show()

    fun hide()

    fun isShown(): Boolean

    fun onResume()

    fun hideItemByAction(action: ActionType)
}
