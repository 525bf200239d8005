/*
 * Maps one lobby tab from its displayName, id and defaultSelectedTab attributes; strict false
 * ignores other content.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(strict = false)
data class BingoTabModel(
    @field:Attribute(name = "displayName")
    var displayName: String? = null,
    @field:Attribute(name = "id")
    var id: Int = 0,
    @field:Attribute(name = "defaultSelectedTab")
    var defaultSelectedTab: Boolean? = null
)
