/*
 * Holds the required success attribute of a SetPlatform element; extra content is ignored.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(strict = false)
data class SetPlatform(
    @field:Attribute(name = "success")
    var success: Boolean? = null
)
