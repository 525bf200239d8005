/*
 * Subscribes the toaster manager first, then the popup manager.
 */
package com.bralevo.middle

suspend fun MiddleLayer.subscribeMessagesManagers() {
    toasterMessagesManager.subscribe()
    popupMessagesManager.subscribe()
}
