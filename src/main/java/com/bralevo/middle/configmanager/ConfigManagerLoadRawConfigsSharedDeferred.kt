/*
 * Loads the shared base config through the FilesLoader. An empty sharedBaseConfigUrl, which
 * loadConfigs sets when the manifest lacks one, returns null.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.ConfigUrls
import com.bralevo.middle.model.config.file.ConfigFile

suspend fun ConfigManager.loadSharedDeferred(
	configUrls: ConfigUrls,
	filesLoader: FilesLoader
): ConfigFile? {
	val sharedConfigUrl = configUrls.sharedBaseConfigUrl
	if (sharedConfigUrl.isEmpty()) {
		return null
	}
	return filesLoader.loadConfigFile(sharedConfigUrl)
}
