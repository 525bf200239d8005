/*
 * Jackpot elements sit directly under the root, with no wrapper; an absent list leaves null.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(strict = false)
data class JackpotUpdate(
    @field:ElementList(entry = "Jackpot", required = false, inline = true)
    var jackpotList: List<Jackpot>? = null
)
