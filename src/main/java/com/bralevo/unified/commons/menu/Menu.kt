package com.bralevo.unified.commons.menu

/**
 * The lobby's navigation menu as its screens drive it: opened and closed, refreshed when the
 * screen resumes, and with items hidden by the action they open.
 */
interface Menu {
    fun show()

    fun hide()

    fun isShown(): Boolean

    fun onResume()

    fun hideItemByAction(action: ActionType)
}
