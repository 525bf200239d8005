/*
 * Connects to IMS and then wires the message managers and the inbox. A failed domain update is
 * ignored, but a failed connection is rethrown as ImsConnectionException.
 */
package com.bralevo.middle

import com.bralevo.middle.bottomtoast.inbox.InboxMessagesManager
import com.bralevo.middle.configmanager.ImsConnectionException

suspend fun MiddleLayer.loadImsAndInbox() {
    multiDomain.checkInitializationByOgw()
    runCatching { multiDomain.updateDomains() }
    try {
        timeLap("connect to IMS") { connectToIms() }
    } catch (exception: Throwable) {
        throw ImsConnectionException(exception)
    }
    timeLap("toastermanager, popupManager") { subscribeMessagesManagers() }
    windowSessionManager.subscribeWindowSessionService()

    // This runs only after a successful connection, so a connection failure leaves
    // inboxMessagesManager unassigned.
    inboxMessagesManager = InboxMessagesManager(userService, network.networkManager, repository.configs.licenseeSettings.inboxEnabled)
    bottomToastManager.subscribeToInboxMessagesManager(inboxMessagesManager)
    windowSessionManager.subscribeInbox(inboxMessagesManager)
}
