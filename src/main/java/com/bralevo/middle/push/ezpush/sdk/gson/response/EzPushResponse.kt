package com.bralevo.middle.push.ezpush.sdk.gson.response

/**
 * Common shape of the EzPush API answers: a qualifier naming the answer and a data block with a
 * result code and message.
 */
abstract class EzPushResponse {
    var qualifier: String? = null

    class Data {
        var code: Int = 0
        var message: String? = null
    }

    override fun toString(): String = "${javaClass.simpleName} qualifier: $qualifier"
}
