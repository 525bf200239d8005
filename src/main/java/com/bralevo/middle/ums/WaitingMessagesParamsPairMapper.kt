/*
 * Turns a two-item chunk into a pair, using the first item as the key.
 */
package com.bralevo.middle.ums

internal object WaitingMessagesParamsPairMapper : (List<String>) -> Pair<String, String> {
    override fun invoke(parts: List<String>): Pair<String, String> {
        return parts[0] to parts[1]
    }
}
