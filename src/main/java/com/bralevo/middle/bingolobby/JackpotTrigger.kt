package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * When the jackpot is won (e.g. "full house within 40 calls") for the game variant [variantType].
 */
@Root(strict = false)
data class JackpotTrigger(
    @field:Attribute(name = "variantType", required = false)
    var variantType: String? = null,

    @field:Attribute(name = "thresholdRange", required = false)
    var thresholdRange: String? = null
)
