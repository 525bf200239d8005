/*
 * Deletes a fixed-name file from the technology's installed module directory. The deletion runs in
 * a child coroutine, but coroutineScope waits for it, so the next step starts only after it
 * finishes.
 */
package com.bralevo.game.obsolete.middleware

import android.content.Context
import com.bralevo.unified.commons.model.GameInfo
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RemoveFileMiddleware(
    @JvmField val fileName: String
) : ObsoleteGamesMiddleware() {

    override suspend fun checkCurrent(technology: GameInfo.GameTechnology, context: Context) {
        coroutineScope {
            launch {
                val directory = technology.getDirectory(context)
                removeFile(directory, fileName)
            }
        }
    }

}
