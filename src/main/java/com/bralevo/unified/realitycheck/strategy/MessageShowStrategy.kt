/*
 * Base for deciding when reality-check messages appear. Subclasses implement process, and
 * showMessage packs the dialog id, message and actions into a configuration that the shared
 * dialogs helper shows on the stored activity.
 */
package com.bralevo.unified.realitycheck.strategy

import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogConfiguration
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogs

abstract class MessageShowStrategy(val realityCheckDialogs: RealityCheckDialogs,
                                   val activity: FragmentActivity) {

    fun showMessage(dialogId: String, message: String, actions: List<String>) {
        val configuration = RealityCheckDialogConfiguration(
            dialogId, message, actions
        )
        realityCheckDialogs.showRealityCheckDialog(activity, configuration)
    }

    abstract fun process(dialogId: String, message: String, actions: List<String>)
}
