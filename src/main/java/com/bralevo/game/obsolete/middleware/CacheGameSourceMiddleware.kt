/*
 * Saves, for each technology passed down the obsolete-games chain, whether its settings ask for
 * download from the distributed source, read from the injected settings map.
 */
package com.bralevo.game.obsolete.middleware

import android.content.Context
import com.bralevo.game.source.CachedGameSourceDatabase
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameTechnologySettingWrapper

class CacheGameSourceMiddleware(
    @JvmField val gameTechnologySettings: Map<String, GameTechnologySettingWrapper>
) : ObsoleteGamesMiddleware() {

    override suspend fun checkCurrent(technology: GameInfo.GameTechnology, context: Context) {
        CachedGameSourceDatabase.save(technology, getUseDistributedSource(technology))
    }

    /**
     * Returns null when the technology has no entry in the map or its wrapper has no setting.
     */
    fun getUseDistributedSource(technology: GameInfo.GameTechnology): Boolean? {
        val settings = technology.getSettings(gameTechnologySettings)
        return settings?.shouldDownloadGameFromNativeDistributed
    }

}
