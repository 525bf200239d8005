/*
 * Leaf event parameter holding one string, empty by default; toString returns it unchanged.
 */
package com.zennetix.sportsdk.analytics

data class ParamValue(val value: String = ""): EventParam() {
  override fun toString(): String = value
}
