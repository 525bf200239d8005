/*
 * Finds where a game's resources live by fetching a JSON bundle that maps game ids to paths, once
 * for each game technology, and caching the result in memory. The bundle URL comes from the
 * technology's template, filled with this config's domain, the technology value and the game
 * version.
 */
package com.bralevo.middle.downloadmanager

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.bralevo.game.dynamicload.ModuleResource
import com.bralevo.middle.configmanager.ConfigManager
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.multiple.MultipleGamesPlatform
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class LogicalBundleRepository(context: Context, private val httpClient: OkHttpClient) {

    /**
     * getOrPut treats a null value as absent, so a bundle that parsed to null is fetched again on
     * the next call.
     */
    private val paths: MutableMap<GameInfo.GameTechnology, LogicalBundleResponse?> = mutableMapOf()

    val distributedGameSourceBaseUrl: String = Uri.parse(ConfigManager.getLoadPhpUrl(context))
            .run { "$scheme://$host" }

    @Throws(IOException::class)
    fun getGameResourcePath(
            gameId: String,
            technology: GameInfo.GameTechnology?
    ): String? {
        technology ?: return null

        // The game version in the URL comes from whichever game first asks for this technology,
        // and later games reuse that bundle.
        return paths.getOrPut(technology) {
            downloadLogicalBundle(technology, gameId)
        }?.getPathForGame(gameId)
    }

    private fun downloadLogicalBundle(
            technology: GameInfo.GameTechnology,
            gameId: String,
    ): LogicalBundleResponse? {
        val url = logicalBundleTemplateForTechnology(technology).toString()
                .replace("{domain}", distributedGameSourceBaseUrl)
                .replace("{game_technology}", technology.value)
                .replace("{game_version}", ModuleResource.getGameVersion(gameId, technology).orEmpty())
        val request = Request.Builder()
                .url(url)
                .build()
        // Synchronous call that blocks the calling thread; IOException from the call propagates.
        val response: Response = httpClient.newCall(request).execute()
        val status = response.code

        if (!response.isSuccessful) {
            response.close()
            throw HttpException(status)
        }

        val bodyString = response.body?.string()
        response.close()
        // Gson returns null for a null body, which leaves no cached bundle.
        return Gson().fromJson(bodyString, LogicalBundleResponse::class.java)
    }

    private fun logicalBundleTemplateForTechnology(technology: GameInfo.GameTechnology) =
            MultipleGamesPlatform.lobby.getGameTechnologySetting(technology.value).logicalBundleUrl
}
