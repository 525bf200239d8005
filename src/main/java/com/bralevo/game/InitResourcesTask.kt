package com.bralevo.game

import com.bralevo.middle.MiddleLayer

/**
 * Reads a game platform's file (e.g. its version file) by name through the middle layer's file
 * loader; GameWrapperFactory.prepareResources hands it to every game wrapper.
 */
class InitResourcesTask(private val middleLayer: MiddleLayer) : suspend (String) -> String {
    override suspend fun invoke(fileName: String): String = middleLayer.loadFileContent(fileName)
}
