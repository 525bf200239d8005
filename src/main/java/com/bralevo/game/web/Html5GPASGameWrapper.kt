/*
 * Inherits all HTML5 wrapper behaviour and changes only the default technology, to GPAS_HTML.
 */
package com.bralevo.game.web

import com.bralevo.unified.commons.model.GameInfo

class Html5GPASGameWrapper(override val gameTechnology: GameInfo.GameTechnology = GameInfo.GameTechnology.GPAS_HTML) : Html5GameWrapper()
