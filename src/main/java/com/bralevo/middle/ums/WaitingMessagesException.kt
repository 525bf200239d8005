package com.bralevo.middle.ums

/**
 * The waiting messages request failed; [errorCode] is the server's code, when it sent one.
 */
class WaitingMessagesException(val errorCode: Int? = null) : Exception("Waiting messages error: $errorCode")
