/*
 * Response to device registration, exposing code and message read from the nested data object.
 */
package com.bralevo.middle.push.ezpush.sdk.gson.response

class RegisterDeviceResponse : EzPushResponse() {
    companion object {
        const val QUALIFIER = "pt.openapi.push.devreg/registerDeviceResponse"

    }

    var data: Data? = null
    /**
     * Throws NullPointerException when data is null, and so does toString, which reads both
     * getters.
     */
    val code: Int get() = data!!.code
    val message: String? get() = data!!.message

    override fun toString(): String {
        return super.toString() + " code: " + code + " massage: " + message
    }
}
