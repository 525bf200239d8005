/*
 * Builds the full set of config URLs for one load by downloading the load-PHP manifest and
 * resolving each URL it lists against the load-PHP URL. Where the manifest lacks an entry, it
 * falls back to the caller's arguments or stored values. The resulting ConfigUrls go to
 * loadAndParseConfigs inside a coroutineScope, which returns only after that work and its child
 * coroutines finish. repository.utilsUrl is set only after that.
 */
package com.bralevo.middle.configmanager

import android.content.Context

import com.bralevo.middle.model.config.FiltersConfig
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.middle.model.config.LoadUrls
import com.bralevo.middle.model.config.ConfigUrls
import com.bralevo.unified.utils.Logger
import com.bralevo.utils.Utils
import kotlinx.coroutines.coroutineScope

suspend fun ConfigManager.loadConfigs(
	assetsStructureUrl: String?,
	loadPhpUrl: String?,
	filesLoader: FilesLoader,
	envJsonUrl: String,
	contentUrl: String,
	context: Context,
	onConfigsObtained: ((GameContentConfig, FiltersConfig) -> Unit)?
) {
	assetsStructureUrl?.run {
		Logger.d("assetsStructureUrl=$this")
	}
	try {
		// A non-blank argument overwrites the shared ConfigManager.loadPhpURL, so later calls
		// without one keep using the stored value.
		if (!loadPhpUrl.isNullOrBlank()) ConfigManager.loadPhpURL = loadPhpUrl
		// Every relative path from the manifest below is resolved against this processed URL.
		val loadPHPURLOriginal = multiDomain.processUrl(ConfigManager.loadPhpURL)
		Logger.i("LoadPHP originalURL=$loadPHPURLOriginal")

		val loadPHPURL = multiDomain.processUrl(ConfigManager.loadPhpURL)
		val urls: LoadUrls = downloadLoadPHP(
			filesLoader,
			loadPHPURL,
			assetsStructureUrl
		)
		val baseJsonUrl = Utils.resolveRelativePath(
			multiDomain.processUrl(urls.baseConfig),
			loadPHPURLOriginal
		)
		val baseConfigsPath = Utils.resolveRelativePath(
			multiDomain.processUrl(urls.brandConfigs),
			loadPHPURLOriginal
		)
		// The fallback concatenates the brand configs path directly with urls.env, with no
		// separator added.
		val _envJsonUrl = defaultIfEmpty(envJsonUrl, Utils.resolveRelativePath(
			multiDomain.processUrl(urls.brandConfigs) + urls.env,
			loadPHPURLOriginal
		))
		// A missing contentConfig gives an empty fallback, which loadContentDeferred treats as no
		// content file.
		val _contentUrl = defaultIfEmpty(contentUrl,
			urls.contentConfig?.let {
				Utils.resolveRelativePath(
					multiDomain.processUrl(it),
					loadPHPURLOriginal
				)
			} ?: ""
		)
		val sharedConfigsUrl = Utils.resolveRelativePath(
			multiDomain.processUrl(urls.sharedConfigs),
			loadPHPURLOriginal
		)
		// This is empty when the manifest has no sharedBaseConfig, and loadSharedDeferred then
		// skips the shared file.
		val sharedBaseConfigUrl = urls.sharedBaseConfig?.let {
			Utils.resolveRelativePath(
				multiDomain.processUrl(it),
				loadPHPURLOriginal
			)
		} ?: ""
		// The order of precedence is the manifest's assets_urls, then the argument, then
		// getAssetsStructure(context).
		val assetsUrlConfig = urls.assets_urls ?: assetsStructureUrl ?: ConfigManager.getAssetsStructure(context)

		val configUrls = ConfigUrls(
			baseJsonUrl,
			baseConfigsPath,
			_envJsonUrl,
			_contentUrl,
			sharedConfigsUrl,
			sharedBaseConfigUrl,
			assetsUrlConfig
		)
		coroutineScope { loadAndParseConfigs(this@loadConfigs, onConfigsObtained, filesLoader, configUrls) }

		repository.utilsUrl =
			urls.utils?.let {
				Utils.resolveRelativePath(
					multiDomain.processUrl(it),
					loadPHPURLOriginal
				)
			} ?: ""
	} catch (e: Exception) {
		// The error is logged and rethrown, so the caller still sees it, and repository.utilsUrl
		// is left unchanged when loading fails.
		Logger.e("loadConfigs(): failed: $e")
		throw e
	} finally {
		Logger.i("loadConfigs(): finished")
	}
}
