package com.bralevo.middle.features.velvetec

/**
 * The geolocation check was cancelled before it gave a result.
 */
class VelveTecRequestCancelledException(message: String? = null) : Exception(message)
