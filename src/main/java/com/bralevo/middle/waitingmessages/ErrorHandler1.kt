/*
 * An error callback that hands each error to WaitingMessagesManagerImpl.handleError1.
 */
package com.bralevo.middle.waitingmessages

internal class ErrorHandler1 : (Throwable) -> Unit {

    override fun invoke(error: Throwable) = WaitingMessagesManagerImpl.handleError1(error)
}
