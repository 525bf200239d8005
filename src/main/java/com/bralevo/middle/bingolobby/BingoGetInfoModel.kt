/*
 * Maps an XML element's Text child into text; because strict is false, other elements and
 * attributes are ignored.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(strict = false)
data class BingoGetInfoModel(
    @field:Element(name = "Text")
    var text: String? = null,
)
