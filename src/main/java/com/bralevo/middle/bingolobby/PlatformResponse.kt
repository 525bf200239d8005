/*
 * Maps a Response element whose timestamp attribute and SetPlatform child are both required; any
 * other content is ignored.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Response", strict = false)
data class PlatformResponse @JvmOverloads constructor(
    @field:Attribute(name = "timestamp")
    var timestamp: String? = null,

    @field:Element(name = "SetPlatform")
    var setPlatform: SetPlatform? = null
)
