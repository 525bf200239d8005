/*
 * Describes a dialog by id, message and the action keys it offers. An empty action list shows both
 * buttons; otherwise each button appears only when its key is listed.
 */
package com.bralevo.unified.commons.dialogs.realitycheck

class RealityCheckDialogConfiguration(
        val dialogId: String,
        val message: String,
        val actions: List<String>) {

    object Behavior {
        const val IMMEDIATE = "immediately"
    }

    object Action {
        const val RESET_ACTION = "reset"
        const val STOPGAMING_ACTION = "stopgaming"
    }

    /**
     * For example, actions ["stopgaming"] give a stop button but no continue button.
     */
    fun hasContinueButton() = actions.isEmpty() || actions.any { it == Action.RESET_ACTION }
    fun hasStopButton() = actions.isEmpty() || actions.any { it == Action.STOPGAMING_ACTION }

}
