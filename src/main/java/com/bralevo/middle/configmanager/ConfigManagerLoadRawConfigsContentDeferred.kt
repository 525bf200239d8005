/*
 * Loads the content config through the FilesLoader. An empty contentUrl, which loadConfigs sets
 * when none exists, returns null instead.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.ConfigUrls
import com.bralevo.middle.model.config.file.ConfigFile

suspend fun ConfigManager.loadContentDeferred(
	configUrls: ConfigUrls,
	filesLoader: FilesLoader
): ConfigFile? {
	val contentUrl = configUrls.contentUrl
	if (contentUrl.isEmpty()) {
		return null
	}
	return filesLoader.loadConfigFile(contentUrl)
}
