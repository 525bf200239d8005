package com.bralevo.game.obsolete.middleware

import android.content.Context
import com.bralevo.game.obsolete.ObsoleteGamesDatabase
import com.bralevo.unified.commons.model.GameInfo

/**
 * Records every games directory of a technology in ObsoleteGamesDatabase, so later steps can tell
 * which games were already installed.
 */
object SaveObsoleteGamesMiddleware : ObsoleteGamesMiddleware() {

    override suspend fun checkCurrent(technology: GameInfo.GameTechnology, context: Context) {
        // A null directory list counts as empty, so the database is still called, with no entries.
        // Only the directory name is stored, not its full path, so entries from different parents
        // with the same name look alike.
        val entries = technology.getGamesDirectories(context).orEmpty().map { file -> Pair(file.name, technology) }
        ObsoleteGamesDatabase.add(entries)
    }
}
