/*
 * String leaf parameter; toString yields the raw value, empty by default.
 */
package com.bralevo.middle.model.sdk

data class ParamValue(val value: String = "") : EventParam() {
    override fun toString() = value
}
