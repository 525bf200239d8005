/*
 * Picks and runs a chain of obsolete-game middlewares for one game technology.
 * checkGameTechnologyUpdates reads that technology's settings and compares the stored
 * distributed-source flag with the configured one. It then asks the NGM or GPAS builder for a
 * chain, which it runs against the app context. A changed flag gives the longest chain, ending
 * with cacheGameSourceMiddleware. A local version that differs from the config version gives the
 * same chain without it, and otherwise only the service-start middleware runs. The middleware
 * instances are built once per repository and reused on every call.
 */
package com.bralevo.game.obsolete

import android.content.Context

import com.bralevo.game.obsolete.middleware.CacheGameSourceMiddleware
import com.bralevo.game.obsolete.middleware.ObsoleteGamesMiddleware
import com.bralevo.game.obsolete.middleware.RemoveFileMiddleware
import com.bralevo.game.obsolete.middleware.RemoveOldGLUMiddleware
import com.bralevo.game.obsolete.middleware.RenameVersionDirectoryMiddleware
import com.bralevo.game.obsolete.middleware.SaveObsoleteGamesMiddleware
import com.bralevo.game.obsolete.middleware.StartObsoleteGamesServiceMiddleware
import com.bralevo.game.obsolete.middleware.getConfigGameTechnologyVersion
import com.bralevo.game.obsolete.middleware.getLocalGameTechnologyVersion
import com.bralevo.game.obsolete.middleware.getSettings
import com.bralevo.game.source.CachedGameSourceDatabase
import com.bralevo.middle.Lobby
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.model.GameInfo.GameTechnology
import com.bralevo.unified.commons.model.GameInfo.GameTechnology.GPAS
import com.bralevo.unified.commons.model.GameInfo.GameTechnology.NGM

import kotlinx.coroutines.coroutineScope

internal class ObsoleteGamesRepository constructor(
    private val context: Context,
    middleLayer: MiddleLayer,
    lobby: Lobby
) {

    /**
     * One settings object shared by several middlewares and by the config-version lookups below.
     */
    private val gameTechnologySettings =
        middleLayer.repository.configs.gameContent.gameTechnologiesSettings

    private val renameVersionDirectoryMiddleware = RenameVersionDirectoryMiddleware(gameTechnologySettings)

    /**
     * Only the NGM chain uses the platforms remover, while brands and config.json are removed only
     * in the GPAS chain.
     */
    private val removePlatformsDirectoryMiddleware = RemoveFileMiddleware("platforms")
    private val removeBrandsDirectoryMiddleware = RemoveFileMiddleware("brands")
    private val removeConfigJsonFileMiddleware = RemoveFileMiddleware("config.json")
    private val removeOldGLUMiddleware = RemoveOldGLUMiddleware(gameTechnologySettings)

    private val startObsoleteGamesServiceMiddleware = StartObsoleteGamesServiceMiddleware(lobby)
    private val cacheGameSourceMiddleware = CacheGameSourceMiddleware(gameTechnologySettings)

    suspend fun checkGameTechnologyUpdates(gameTechnology: GameTechnology) {
        coroutineScope {
            // A technology with no settings ends the check without running any middleware.
            val settings = gameTechnology.getSettings(gameTechnologySettings) ?: return@coroutineScope

            // Переводит игру в режим дистрибутива или нет.
            val shouldDownloadUse = settings.shouldDownloadGameFromNativeDistributed
            // On the first run nothing is cached yet, so this returns shouldDownloadUse itself and
            // the flag-mismatch branch cannot be taken.
            val cachedGameSource = getCacheUseDistributedSource(gameTechnology, shouldDownloadUse)

            // Every technology other than NGM, not only GPAS, takes the GPAS builder.
            if (gameTechnology == GameTechnology.NGM) {
                val middleware = getNGMObosoleteGamesMiddleware(cachedGameSource, shouldDownloadUse)
                middleware.check(gameTechnology, context)
            } else {
                val middleware = getGPASObosoleteGamesMiddleware(cachedGameSource, shouldDownloadUse)
                middleware.check(gameTechnology, context)
            }
        }
    }

    /**
     * Returns the stored flag when one exists and leaves it unchanged here. With stored true and
     * configured false it returns true, and the caller sees a mismatch. When nothing is stored,
     * the configured value is saved first.
     */
    private suspend fun getCacheUseDistributedSource(gameTechnology: GameTechnology, shouldDownloadUse: Boolean): Boolean {
        val cacheGameSource = CachedGameSourceDatabase.get(gameTechnology)

        if (cacheGameSource == null) {
            CachedGameSourceDatabase.save(gameTechnology,shouldDownloadUse)
            return shouldDownloadUse
        }

        return cacheGameSource.useDistributedSource
    }

    /**
     * The when branches are tried in order, so a flag mismatch wins even when the versions match,
     * and only that branch appends cacheGameSourceMiddleware.
     */
    private fun getGPASObosoleteGamesMiddleware(cacheUseDistributed: Boolean, shouldDownloadUse: Boolean): ObsoleteGamesMiddleware = when {
        cacheUseDistributed != shouldDownloadUse -> ObsoleteGamesMiddleware.link(
            renameVersionDirectoryMiddleware,
            removeBrandsDirectoryMiddleware,
            removeConfigJsonFileMiddleware,
            removeOldGLUMiddleware,
            SaveObsoleteGamesMiddleware,
            startObsoleteGamesServiceMiddleware,
            cacheGameSourceMiddleware
        )
        // The version pair is always read for GPAS, whatever technology the caller passed.
        GPAS.getLocalGameTechnologyVersion(context) != GPAS.getConfigGameTechnologyVersion(
            gameTechnologySettings
        ) -> ObsoleteGamesMiddleware.link(
            renameVersionDirectoryMiddleware,
            removeBrandsDirectoryMiddleware,
            removeConfigJsonFileMiddleware,
            removeOldGLUMiddleware,
            SaveObsoleteGamesMiddleware,
            startObsoleteGamesServiceMiddleware,
        )
        else -> ObsoleteGamesMiddleware.link(
            startObsoleteGamesServiceMiddleware
        )
    }

    /**
     * The NGM branches mirror the GPAS ones, but they remove the platforms directory in place of
     * brands, config.json and the old GLU.
     */
    private fun getNGMObosoleteGamesMiddleware(cacheUseDistributed: Boolean, shouldDownloadUse: Boolean): ObsoleteGamesMiddleware =  when {
        cacheUseDistributed != shouldDownloadUse -> ObsoleteGamesMiddleware.link(
            renameVersionDirectoryMiddleware,
            removePlatformsDirectoryMiddleware,
            SaveObsoleteGamesMiddleware,
            startObsoleteGamesServiceMiddleware,
            cacheGameSourceMiddleware
        )
        // Same version test as the GPAS builder, but the versions are read for NGM.
        NGM.getLocalGameTechnologyVersion(context) != NGM.getConfigGameTechnologyVersion(
            gameTechnologySettings
        ) -> ObsoleteGamesMiddleware.link(
            renameVersionDirectoryMiddleware,
            removePlatformsDirectoryMiddleware,
            SaveObsoleteGamesMiddleware,
            startObsoleteGamesServiceMiddleware,
        )
        else -> ObsoleteGamesMiddleware.link(
            startObsoleteGamesServiceMiddleware
        )
    }
}
