package com.bralevo.unified.commons.dialogs

import kotlinx.coroutines.flow.StateFlow

/**
 * Holds engagement notifications back while a screen must not be interrupted.
 */
interface Suspendable {
    /** True while notifications are held back. */
    val isNotificationSuspendStateFlow: StateFlow<Boolean>

    fun suspendNotifications()

    fun releaseNotifications()
}
