/*
 * Collects the inline Tab entries into a nullable list of BingoTabModel.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(strict = false)
data class BingoTabsModel(
    @field:ElementList(inline = true, entry = "Tab")
    var listOfTabs: MutableList<BingoTabModel>? = null
)
