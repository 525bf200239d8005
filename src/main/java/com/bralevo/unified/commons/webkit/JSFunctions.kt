/*
 * Builds the JavaScript call that passes a device id to the page's AuthenticationHandler.
 */
package com.bralevo.unified.commons.webkit

object JSFunctions {
    fun sendDeviceIdToPortal(deviceId: String): String = "\n            window.AuthenticationHandler.AuthenticationDeviceID(\"$deviceId\")\n        ".trimIndent()
}
