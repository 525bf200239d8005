/*
 * Result wrapper where Success carries a value and Failure an error, both covariant through
 * Nothing.
 */
package com.zennetix.sportsdk.customer_config_json

sealed class JsonResponse<out Success, out Failure> {
    class Success<Success>(val value: Success): JsonResponse<Success, Nothing>()
    class Failure<Failure>(val error: Failure): JsonResponse<Nothing, Failure>()
}
