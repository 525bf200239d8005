/*
 * Renames a technology's local directory after its configured version. checkCurrent compares the
 * local and configured versions, and when they differ it calls renameDirectory, which moves the
 * directory to a sibling named after the configured version.
 */
package com.bralevo.game.obsolete.middleware

import android.content.Context
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameTechnologySettingWrapper
import com.bralevo.unified.utils.Logger
import java.io.File

/**
 * Renames the technology directory to the configured version when it differs from the local one.
 */
class RenameVersionDirectoryMiddleware(
    val gameTechnologySettings: Map<String, GameTechnologySettingWrapper>
) : ObsoleteGamesMiddleware() {

    override suspend fun checkCurrent(technology: GameInfo.GameTechnology, context: Context) {
        val currentVersion = technology.getLocalGameTechnologyVersion(context)
        val newVersion = technology.getConfigGameTechnologyVersion(gameTechnologySettings)

        // Equal versions leave the directory untouched, and that includes the case where both are
        // null.
        if (currentVersion == newVersion) {
            return
        }
        renameDirectory(technology.getDirectory(context), newVersion)
    }

    fun renameDirectory(dir: File?, newName: String?) {
        // If the directory or the configured version is null, no rename happens.
        if (dir != null && newName != null) {
            // The parent stays the same, and only the last path segment is replaced with newName.
            val newDir = File(dir.parentFile?.path, newName)
            try {
                dir.renameTo(newDir)
            } catch (e: SecurityException) {
                Logger.e("Unable to rename directory: ${e.message}")
            }
        }
    }
}
