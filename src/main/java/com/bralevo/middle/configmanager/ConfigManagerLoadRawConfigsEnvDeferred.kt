/*
 * Loads the environment config from configUrls.envJsonUrl through the given FilesLoader and
 * returns it unchanged.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.ConfigUrls
import com.bralevo.middle.model.config.file.ConfigFile

suspend fun ConfigManager.loadEnvDeferred(
	filesLoader: FilesLoader,
	configUrls: ConfigUrls
): ConfigFile {
	val envJsonUrl = configUrls.envJsonUrl
	return filesLoader.loadConfigFile(envJsonUrl)
}
