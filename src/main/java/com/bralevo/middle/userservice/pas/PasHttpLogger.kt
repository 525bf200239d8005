/*
 * Forwards every OkHttp logging-interceptor line to Pas.logMessage.
 */
package com.bralevo.middle.userservice.pas

import okhttp3.logging.HttpLoggingInterceptor

internal class PasHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Pas.logMessage(message)
    }
}
