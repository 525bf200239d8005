/*
 * Holds a screen id, name and placeholder values, printed together by toString.
 */
package com.bralevo.middle.analytics

data class ScreenTag(val id: String, val name: String, val placeholders: Map<String, String?>) {
    override fun toString(): String {
        return "[{id = $id}, {name = $name}, {params = $placeholders}]"
    }
}
