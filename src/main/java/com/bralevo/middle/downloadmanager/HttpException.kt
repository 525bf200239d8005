package com.bralevo.middle.downloadmanager

import java.io.IOException

/**
 * A download's server answered with a non-success HTTP status [errorCode] (e.g. 404).
 */
class HttpException(val errorCode: Int) : IOException("HTTP error $errorCode")
