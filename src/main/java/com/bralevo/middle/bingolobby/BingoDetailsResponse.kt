/*
 * Maps an XML Response root onto its single LobbyRoomInformation element.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Unlisted XML content is ignored, but LobbyRoomInformation has no required=false flag, so it must
 * be present.
 */
@Root(strict = false, name = "Response")
data class BingoDetailsResponse @JvmOverloads constructor(@field:Element(name = "LobbyRoomInformation")
                                var bingoGetInfoModel: BingoGetInfoModel? = null)
