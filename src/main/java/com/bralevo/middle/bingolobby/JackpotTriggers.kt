package com.bralevo.middle.bingolobby

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The win triggers of a jackpot, one per game variant; absent entries leave the list null.
 */
@Root(strict = false)
data class JackpotTriggers(
    @field:ElementList(entry = "JackpotTrigger", required = false, inline = true)
    var list: List<JackpotTrigger>? = null
)
