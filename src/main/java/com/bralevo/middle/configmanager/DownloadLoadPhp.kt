/*
 * Loads a JSON map from assets-structure keys to LoadUrls through the given loader and returns the
 * entry for one structure.
 */
package com.bralevo.middle.configmanager

import com.google.gson.Gson
import com.bralevo.middle.model.config.LoadUrls

internal suspend fun ConfigManager.downloadLoadPHP(loader: FilesLoader, loadUrlsFile: String, overrideAssetsStructure: String?):LoadUrls{
    val fileStr = loader.loadFile(loadUrlsFile)
    val loadsMap: Map<String, LoadUrls> = Gson().fromJson(fileStr, LoadUrlsMapType().type)
    // A non-null override wins; otherwise the key comes from context.
    val assetsStructure = overrideAssetsStructure ?: ConfigManager.getAssetsStructure(context)
    return loadsMap[assetsStructure] ?: throw NullPointerException("Can't find LoadUrls for assets structure: '$assetsStructure'")
}
