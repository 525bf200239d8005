/*
 * Wraps a mutable string id and holds one known type constant.
 */
package com.bralevo.unified.commons.model.message

class WaitingMessageType(var id: String) {
    companion object {
        const val HOLLAND_LIMITS = "rg:limits-setting"
    }
}
