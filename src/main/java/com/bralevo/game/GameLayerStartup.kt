/*
 * Prepares game wrapper resources from the middle layer, then starts the download helper with the
 * configured game technology settings, in that order.
 */
package com.bralevo.game

import com.bralevo.middle.MiddleLayer

internal suspend inline fun GameLayerImpl.startGameDownloadHelper(
    middleLayer: MiddleLayer
) {
    GameWrapperFactory.prepareResources(InitResourcesTask(middleLayer))
    gameDownloadHelper.onStart(
        middleLayer.repository
            .configs
            .gameContent
            .gameTechnologiesSettings
    )
}
