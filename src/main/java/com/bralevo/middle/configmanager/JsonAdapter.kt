package com.bralevo.middle.configmanager

import android.content.Context
import com.bralevo.game.GameLayer
import com.bralevo.game.download.GameDownloadInfoProvider
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.model.config.UpdateStatus
import com.bralevo.unified.commons.UrlType

/**
 * The licensee's external JSON (licensee setting isExternalConfigEnabled): the IMS JSON URL is
 * fetched and the status it answers with (C code, D description, A update links) is kept in
 * [Repository.errorConfig], where the error manager and the update check read it.
 */
class JsonAdapter(
    private val context: Context,
    private val getUrls: GetUrls,
    private val repository: Repository,
    private val gamesRepository: GamesRepository,
    private val gameDownloadInfoProvider: GameDownloadInfoProvider,
    private val gameLayer: GameLayer,
) {
    /**
     * Without the external config nothing is fetched and the last status stays. A failed fetch
     * throws to the caller.
     */
    suspend fun processJson(filesLoader: FilesLoader) {
        if (!repository.configs.licenseeSettings.isExternalConfigEnabled) return
        val json = filesLoader.loadFile(getUrls.getUrl(UrlType.IMS_URL_JSON))
        repository.errorConfig = ConfigJsonParser.moshi.adapter(UpdateStatus::class.java).fromJson(json)
    }
}
