/*
 * Holds an error's code and errorId, both read from attributes of one XML element.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * Non-strict, so other content is ignored, while both attributes are required by default.
 */
@Root(strict = false)
data class BingoErrorModel(@field:Attribute(name = "code")
                           var code: String? = null,
                           @field:Attribute(name = "errorId")
                           var errorId: String? = null)
