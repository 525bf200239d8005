/*
 * An error callback that hands each error to WaitingMessagesManagerImpl.handleError2.
 */
package com.bralevo.middle.waitingmessages

internal class ErrorHandler2 : (Throwable) -> Unit {

    override fun invoke(error: Throwable) = WaitingMessagesManagerImpl.handleError2(error)
}
