/*
 * Holds analytics tag constants and a logging hook whose body is empty.
 */
package com.bralevo.middle.analytics

object LoggerEvents {

    fun d(tag: String?, eventType: String, event: String) {
    }

    const val TAG = "Analytics"
    val TAG_SCREEN = "tagScreen"
    val SEND_EVENT = "sendEvent"
}
