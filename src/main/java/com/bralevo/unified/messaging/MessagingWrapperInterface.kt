package com.bralevo.unified.messaging

import android.view.View
import kotlinx.coroutines.flow.Flow

/**
 * A messaging service (chat, inbox) shown as a view: builds its view, reports its page events and
 * can be reset after a failure.
 */
interface MessagingWrapperInterface {
    val events: Flow<Event>

    suspend fun createView(): View

    suspend fun reset()
}
