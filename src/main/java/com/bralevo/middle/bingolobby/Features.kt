/*
 * Groups repeated Feature child elements read from XML.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The inline list means entries sit directly under this element; it stays null when none appear.
 */
@Root(strict = false)
data class Features @JvmOverloads constructor(
    @ElementList(entry = "Feature", inline = true, required = false)
    val featureList: List<Feature>? = null
)
