/*
 * Holds either a successful payload or an exception with an integer status.
 */
package com.zennetix.sportsdk.utils

sealed class NetworkResult<out T: Any> {

    class Success<out T : Any>(val data: T) : NetworkResult<T>()

    class Error(val exception: java.lang.Exception, val status: Int) : NetworkResult<Nothing>()
}
