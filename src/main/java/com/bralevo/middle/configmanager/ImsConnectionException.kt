package com.bralevo.middle.configmanager

/**
 * The connection to the IMS game gateway failed during the initial loading; the splash screen
 * answers it with its cannot-connect-to-server error. The original failure is the cause.
 */
class ImsConnectionException(cause: Throwable) : Exception(cause)
