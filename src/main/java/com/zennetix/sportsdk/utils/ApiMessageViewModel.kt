/*
 * Copies the type and data message out of a MessageFromApi, and a caller can override either one
 * by argument.
 */
package com.zennetix.sportsdk.utils

class ApiMessageViewModel(
    messageObject: MessageFromApi,
    val type: String? = messageObject.typeOfData,
    val data: DataMessage? = messageObject.dataMessage
)
