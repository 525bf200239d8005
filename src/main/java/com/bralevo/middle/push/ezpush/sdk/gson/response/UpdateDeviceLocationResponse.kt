/*
 * Response to a location update, exposing code and message from the nested data object plus a
 * top-level contextId.
 */
package com.bralevo.middle.push.ezpush.sdk.gson.response

class UpdateDeviceLocationResponse : EzPushResponse() {
    companion object {
        const val QUALIFIER = "pt.openapi.push.devreg/updateLocationResponse"

    }
    var data: Data? = null
    /**
     * Throws NullPointerException when data is null, as does toString; contextId may stay null
     * without error.
     */
    val code: Int get() = data!!.code
    val message: String? get() = data!!.message
    var contextId: String? = null
    override fun toString(): String {
        return super.toString() + " code: " + code + " massage: " + message+ " contextId: " + contextId
    }
}
