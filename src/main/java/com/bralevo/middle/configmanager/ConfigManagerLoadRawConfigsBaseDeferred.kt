/*
 * Loads the base config from configUrls.baseJsonUrl through the given FilesLoader and returns the
 * result unchanged.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.ConfigUrls
import com.bralevo.middle.model.config.file.ConfigFile

suspend fun ConfigManager.loadBaseDeferred(
	filesLoader: FilesLoader,
	configUrls: ConfigUrls
): ConfigFile {
	val baseJsonUrl = configUrls.baseJsonUrl
	return filesLoader.loadConfigFile(baseJsonUrl)
}
