/*
 * Forwards each OkHttp logging line to MiddleLayer.handleHttpLog.
 */
package com.bralevo.middle

import okhttp3.logging.HttpLoggingInterceptor

class MiddleLayerHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        MiddleLayer.handleHttpLog(message)
    }
}
