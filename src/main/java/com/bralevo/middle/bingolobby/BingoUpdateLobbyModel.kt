/*
 * Root of a lobby update: a required Tabs element, optional inline Game entries and a success
 * attribute; strict false skips unrecognized content.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(strict = false)
data class BingoUpdateLobbyModel(
    @field:Element(name = "Tabs")
    var tabs: BingoTabsModel? = null,
    @field:ElementList(inline = true, entry = "Game", required = false)
    var listOfGames: MutableList<Game>? = null,
    @field:Attribute(name = "success")
    var success: Boolean? = null
)
