/*
 * Collect action that ignores every value it receives and returns Unit.
 */
package com.bralevo.middle.waitingmessages

internal class WaitingMessagesManagerImplSubscribeCollectInAction : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = Unit
}
