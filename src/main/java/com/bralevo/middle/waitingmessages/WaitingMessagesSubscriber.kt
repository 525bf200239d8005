/*
 * A suspend callable that ignores its Unit argument and calls impl.subscribe().
 */
package com.bralevo.middle.waitingmessages

internal class WaitingMessagesSubscriber(private val impl: WaitingMessagesManagerImpl) {

    suspend operator fun invoke(unit: Unit) {

        impl.subscribe()
    }
}
