/*
 * Helpers shared by the middleware steps for reading a technology's settings and finding its files
 * on disk. Settings are looked up by the technology's value in the wrapper map. The installed
 * module directory is the first entry under the modules directory. Its name serves as the local
 * version, and its games subfolder holds one directory per game.
 */
package com.bralevo.game.obsolete.middleware

import android.content.Context
import com.bralevo.game.dynamicload.ModuleResource
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameTechnologySetting
import com.bralevo.unified.commons.model.GameTechnologySettingWrapper
import java.io.File

internal fun GameInfo.GameTechnology.getSettings(gameTechnologySettings: Map<String, GameTechnologySettingWrapper>): GameTechnologySetting? {
    return gameTechnologySettings[value]?.setting
}

internal fun GameInfo.GameTechnology.getConfigGameTechnologyVersion(gameTechnologySettings: Map<String, GameTechnologySettingWrapper>): String? {
    return getSettings(gameTechnologySettings)?.gamesVersion
}

internal fun GameInfo.GameTechnology.getDirectory(context: Context): File? {
    val modulesDir = ModuleResource.getModulesDir(context, this)
    // File.listFiles has no guaranteed order, so with several entries the pick is not fixed; null
    // when the directory is unreadable or empty.
    return modulesDir.listFiles()?.firstOrNull()
}

internal fun GameInfo.GameTechnology.getGamesDirectories(context: Context): List<File>? {
    return File(getDirectory(context)?.path, "games")
        .listFiles()
        ?.toList()
}


internal fun GameInfo.GameTechnology.getLocalGameTechnologyVersion(context: Context): String? {
    return getDirectory(context)?.name
}


/**
 * Does nothing when directory is null.
 */
internal suspend fun removeFile(directory: File?, fileName: String) {
    directory?.let {
        val glu = File(directory.path, fileName)
        AndroidUtils.removeFileSuspendable(glu)
    }
}
