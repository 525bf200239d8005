/*
 * Base for strategies that store a reality-check message instead of showing it at once. process
 * only saves the dialog id, message and actions, overwriting any earlier ones, so a subclass can
 * show them later.
 */
package com.bralevo.unified.realitycheck.strategy

import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogs

abstract class DeferMessageShowStrategy(realityCheckDialogs: RealityCheckDialogs, activity: FragmentActivity)
    : MessageShowStrategy(realityCheckDialogs, activity) {

    var message: String? = null

    var dialogId: String? = null

    var actions: List<String> = emptyList()

    override fun process(dialogId: String, message: String, actions: List<String>) {
        this.message = message
        this.dialogId = dialogId
        this.actions = actions
    }

    abstract fun removeCallbacks()
}
