package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * JvmOverloads provides the no-argument constructor Simple XML needs; Error and UpdateLobby may be
 * absent, timestamp is required.
 */
@Root(name = "Response", strict = false)
data class BingoLobbyGamesResponse @JvmOverloads constructor(
    @field:Attribute(name = "timestamp")
    var timestamp: String? = null,
    @field:Element(name = "Error", required = false)
    var error: BingoErrorModel? = null,
    @field:Element(name = "UpdateLobby", required = false)
    var updateLobbyModel: BingoUpdateLobbyModel? = null,
)
