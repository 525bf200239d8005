/*
 * Loads brand.json from the brand configs directory through the FilesLoader, adding the slash
 * between the path and the file name here.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.ConfigUrls
import com.bralevo.middle.model.config.file.ConfigFile

suspend fun ConfigManager.loadOverrideDeferred(
	filesLoader: FilesLoader,
	configUrls: ConfigUrls
): ConfigFile {
	val overrideUrl = configUrls.baseConfigsPath + "/brand.json"
	return filesLoader.loadConfigFile(overrideUrl)
}
