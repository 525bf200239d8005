/*
 * Downloads a game file over HTTP after filling the URL's domain, game path and game code
 * placeholders from the logical bundle repository and the downloadable.
 */
package com.bralevo.middle.downloadmanager

import com.bralevo.game.dynamicload.DownloadableFile
import okhttp3.OkHttpClient

/**
 *
 * Download game from url and transform url by DistributedGameSource part
 */

internal class DownloadGameFile(
    url: String,
    private val logicalBundleRepository: LogicalBundleRepository?,
    private val downloadable: DownloadableFile.Game,
    okHttpClient: OkHttpClient
) : DownloadFileByUrl(url, downloadable.file, okHttpClient) {
    /**
     * Computed once and read again by the provider to record the last used path; with no
     * repository, toString on null gives the text "null".
     */
    val gamePathFromLogicalBundle by lazy {
        logicalBundleRepository?.getGameResourcePath(
            downloadable.gameId,
            downloadable.technology
        ).toString()
    }

    /**
     * Example: "{domain}/{game_path}/{game_code}" with base "b", path "p" and id "g" becomes
     * "b/p/g"; without a repository the domain becomes empty.
     */
    override fun transformUrl(url: String): String {
        return url
            .replace(
                "{domain}",
                logicalBundleRepository?.distributedGameSourceBaseUrl ?: ""
            )
            .replace("{game_path}", gamePathFromLogicalBundle)
            .replace("{game_code}", downloadable.gameId)
    }
}
