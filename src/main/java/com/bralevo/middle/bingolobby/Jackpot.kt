package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * One jackpot of a bingo room, as the bingo lobby sends it inside JackpotUpdate. Every attribute
 * is optional; amounts are in the smallest currency unit, contrib and communityShare are
 * fractions (0.05 is 5 %).
 */
@Root(name = "Jackpot", strict = false)
data class Jackpot(
    @field:Attribute(name = "id", required = false)
    var id: Long? = null,

    @field:Attribute(name = "name", required = false)
    var name: String? = null,

    @field:Attribute(name = "active", required = false)
    var active: Boolean? = null,

    @field:Attribute(name = "amount", required = false)
    var amount: Long? = null,

    @field:Attribute(name = "currency", required = false)
    var currency: String? = null,

    @field:Attribute(name = "internalAccountType", required = false)
    var internalAccountType: String? = null,

    @field:Attribute(name = "seed", required = false)
    var seed: Long? = null,

    @field:Attribute(name = "reseed", required = false)
    var reseed: Long? = null,

    @field:Attribute(name = "contrib", required = false)
    var contrib: Double? = null,

    @field:Attribute(name = "splitPrice", required = false)
    var splitPrice: Boolean? = null,

    @field:Attribute(name = "allocation", required = false)
    var allocation: String? = null,

    @field:Attribute(name = "totalJackpotAmount", required = false)
    var totalJackpotAmount: Long? = null,

    @field:Element(name = "CommunityPlayerSplitConfig", required = false)
    var communityPlayerSplitConfig: CommunityPlayerSplitConfig? = null,

    @field:Element(name = "JackpotTriggers", required = false)
    var jackpotTriggers: JackpotTriggers? = null
)
