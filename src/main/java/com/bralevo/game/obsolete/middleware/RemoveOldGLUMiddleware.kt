/*
 * Deletes the GLU version entries under the module's glu folder that the configured gluVersion
 * does not mention. If the module directory, the glu folder, its listing or the setting is
 * missing, the step ends without deleting anything.
 */
package com.bralevo.game.obsolete.middleware

import android.content.Context
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameTechnologySettingWrapper
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class RemoveOldGLUMiddleware(
    @JvmField val gameTechnologySettings: Map<String, GameTechnologySettingWrapper>
) : ObsoleteGamesMiddleware() {

    override suspend fun checkCurrent(technology: GameInfo.GameTechnology, context: Context) {
        coroutineScope {
            val directory =
                technology.getDirectory(context) ?: return@coroutineScope
            val gluDir =
                directory.listFiles()?.firstOrNull { it.name == "glu" } ?: return@coroutineScope
            val gluVersions = gluDir.list()?.toList() ?: return@coroutineScope
            val gluVersion = technology.getSettings(gameTechnologySettings)
                ?.gluVersion ?: return@coroutineScope
            gluVersions.forEach {
                // Substring test: with gluVersion "1.2.3", an entry "1.2" is kept because it is
                // contained, while "1.3" is removed.
                if (!gluVersion.contains(it)) {
                    // Deletions run concurrently; coroutineScope returns only after all of them
                    // finish.
                    launch {
                        removeFile(gluDir, it)
                    }
                }
            }

        }
    }

}
