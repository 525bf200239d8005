/*
 * Request body reporting that a notification was opened, carrying the device hwid, application id
 * and notification id, with a toString used for debug logging.
 */
package com.bralevo.middle.push.ezpush.sdk.gson.messages

class NotificationOpenedRequest(hwidParam: String?, val applicationId: String, val notificationId: String)
    : EzPushRequest() {

    val hwid: String? = hwidParam

    override fun toString(): String {
        val sb = StringBuilder("NotificationOpenedRequest{")
        sb.append("hwid='").append(hwid).append('\'')
        sb.append(", applicationId='").append(applicationId).append('\'')
        sb.append(", notificationId='").append(notificationId).append('\'')
        sb.append('}')
        return sb.toString()
    }
}
