/*
 * Pairs an event type with its parameters, some of which may be null; toString prints both inside
 * square brackets.
 */
package com.zennetix.sportsdk.analytics

data class AnalyticsEvent(val type: EventType, val params: Map<ParamType, EventParam?>) {
  override fun toString(): String = "[{type = ${type}}, {params = ${params}}]"
}
