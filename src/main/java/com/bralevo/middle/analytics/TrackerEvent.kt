/*
 * Holds an event id, name and parameter map, printed together by toString.
 */
package com.bralevo.middle.analytics

import com.bralevo.middle.model.sdk.EventParam

data class TrackerEvent(val id: String, val name: String, val params: Map<String, EventParam>) {
    override fun toString(): String {
        return "[{id = $id}, {name = $name}, {params = $params}]"
    }
}
