/*
 * Maps an XML element's optional communityShare and stakeAdjusted attributes onto nullable fields,
 * which stay null when absent.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(strict = false)
data class CommunityPlayerSplitConfig(
    @field:Attribute(name = "communityShare", required = false)
    var communityShare: Double? = null,

    @field:Attribute(name = "stakeAdjusted", required = false)
    var stakeAdjusted: Boolean? = null
)
