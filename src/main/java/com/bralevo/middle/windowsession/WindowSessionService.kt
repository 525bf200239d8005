package com.bralevo.middle.windowsession

import com.bralevo.middle.bottomtoast.inbox.Message
import com.bralevo.unified.commons.model.windowsession.WindowSessionNotification
import kotlinx.coroutines.flow.Flow

/**
 * WindowSessionService is used to receive window session notifications
 */
interface WindowSessionService {

    /**
     * Emits bonus notifications, including AdvancedBonusNotification, which extends
     * BonusNotification.
     */
    val bonusNotificationFlow: Flow<BonusNotification>

    val inboxNotificationFlow: Flow<Message>

    val userStateFlow: Flow<Boolean>

    fun acceptDialog(manualClose: Boolean, dialog: WindowSessionNotification)

    /**
     * Use this method to start the window session.
     */
    fun subscribe()

    suspend fun restartWindowSession()

    /**
     * The message given is appended to a fixed prefix, e.g. "x" gives "Cannot initiate window
     * session. OG message: x".
     */
    class WindowSessionException constructor(message: String) :
        Throwable("Cannot initiate window session. OG message: $message")
}
