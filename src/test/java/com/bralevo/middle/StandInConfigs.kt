package com.bralevo.middle

import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.middle.configmanager.LoadUrlsMapType
import com.bralevo.middle.configmanager.parseGameContent
import com.bralevo.middle.configmanager.parseLobbyCommonStyles
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.model.config.Configs
import com.bralevo.middle.model.config.LoadUrls
import com.bralevo.middle.model.config.RawLoadedConfigs
import com.bralevo.middle.model.config.file.ServerConfigFile
import com.bralevo.standin.StandInServers
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.utils.JsonMergerImpl
import com.google.gson.Gson
import java.io.File
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/** Test helper: the configuration files load.php of the CDN stand-in names, merged in the app's order and parsed as the app parses them. */
object StandInConfigs {
    fun load(servers: StandInServers): Configs = ConfigJsonParser.fromJson<Configs>(merged(servers))!!

    fun merged(servers: StandInServers): String {
        val http = OkHttpClient()
        fun get(url: String) = http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        val loadPhp = servers.loadPhpUrl()
        val urls: LoadUrls = Gson().fromJson<Map<String, LoadUrls>>(get(loadPhp), LoadUrlsMapType().type)["android"]!!
        val base = loadPhp.toHttpUrl()
        val files = listOf(urls.sharedBaseConfig!!, urls.baseConfig, urls.brandConfigs + "/brand.json",
            urls.brandConfigs + urls.env, urls.contentConfig!!)
            .map { ServerConfigFile(get(base.resolve(it)!!.toString())) }
        return RawLoadedConfigs(files).merge(JsonMergerImpl())
    }

    /**
     * As [load], with what the app's start sets beside it: the game list, the common styles (with their lazily parsed entries), the
     * games CDN paths, the English texts;
     * [edit] changes the merged configuration first (a licensee setting a test turns on).
     */
    fun loadWithGames(servers: StandInServers, edit: JSONObject.() -> Unit = {}): Configs =
        JSONObject(merged(servers)).apply(edit).toString().let { raw ->
            I18N.get().setLocaleFile("en", File("stubs/server-data/cdn/shared/translations/en.json").readText())
            ConfigJsonParser.fromJson<Configs>(raw)!!.apply {
                gameContent = JSONObject(raw).parseGameContent()!!
                lobbyCommon = JSONObject(raw).parseLobbyCommonStyles()!!
                licenseeEnvironmentConfig.gamesCdnPath = "http://127.0.0.1:${servers.cdn.port}/games/"
                licenseeEnvironmentConfig.gamesAssetsCdnPath = licenseeEnvironmentConfig.gamesCdnPath
                // The style entries the parse left for later, as the app's configuration build runs them.
                // (joining starts them; a nested style's entries are new jobs of its parent's job).
                runBlocking { ConfigJsonParser.joinLazyConfigParserJobs() }
            }
        }

}

/** Test helper: one domain only, so URLs stay as the config gives them (the multi-domain set-up is not part of these tests). */
object SingleDomain : MultiDomain {
    override fun processUrl(url: String) = url
    override fun enabled() = false
    override suspend fun updateDomains() = Unit
    override suspend fun checkInitializationByOgw() = Unit
    override suspend fun initializeByOgw() = Unit
    override suspend fun checkInitializationByCdn() = Unit
    override suspend fun initializeByCdn() = Unit
    override fun convertUrlIdToMultiDomain(key: String) = key
}
