package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.ConfigUrls

// Loads translations from the shared and base config paths of the given ConfigUrls.
internal suspend fun ConfigManager.loadTranslationsFrom(loader: FilesLoader, urls: ConfigUrls) {
    // Both the shared path and the base path are passed, in that order, to loadTranslations.
    loadTranslations(context, loader, urls.sharedConfigsPath, urls.baseConfigsPath)
}
