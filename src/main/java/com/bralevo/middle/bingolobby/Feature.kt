/*
 * Holds one feature name read from an optional XML attribute; null when absent.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(strict = false)
data class Feature(
    @field:Attribute(name = "feature", required = false)
    var feature: String? = null
)
