/*
 * Holds one process-wide flag for whether notifications are suspended; it starts false, and
 * suspendNotifications and releaseNotifications publish true or false through onNext.
 */
package com.bralevo.unified.commons.dialogs

import com.bralevo.unified.utils.coroutines.onNext
import kotlinx.coroutines.flow.MutableStateFlow

object SuspendableImpl : Suspendable {
    override val isNotificationSuspendStateFlow = MutableStateFlow(false)

    override fun releaseNotifications() {
        isNotificationSuspendStateFlow.onNext(false)
    }

    override fun suspendNotifications() {
        isNotificationSuspendStateFlow.onNext(true)
    }
}
