/*
 * Nested parameter node; toString prints the wrapped map, empty HashMap by default.
 */
package com.bralevo.middle.model.sdk

data class ParamMap(val params: Map<String, EventParam> = HashMap()) : EventParam() {
    override fun toString(): String = params.toString()
}
