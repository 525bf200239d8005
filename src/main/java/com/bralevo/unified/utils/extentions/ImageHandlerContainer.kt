/*
 * Holds one shared ImagesHandler, built from the middle layer's multiDomain and lobbyRepository.
 */
package com.bralevo.unified.utils.extentions

import com.bralevo.middle.IMiddleLayer

object ImageHandlerContainer {
    internal val IMAGE_URL_PLACEHOLDER_REGEX_LANGUAGE = Regex("(\\[lang\\]|\\{lang\\})")

    /**
     * Stays null until create is called; each call replaces it.
     */
    var instance: ImagesHandler? = null

    fun create(middleLayer: IMiddleLayer) {
        instance =
            ImagesHandler(
                middleLayer.multiDomain,
                middleLayer.lobbyRepository
            )
    }
}
