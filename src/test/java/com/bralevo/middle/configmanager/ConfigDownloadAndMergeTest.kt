package com.bralevo.middle.configmanager

import android.app.Application
import com.bralevo.middle.cookie.Cookies
import com.bralevo.middle.model.config.ConfigUrls
import com.bralevo.middle.model.config.Configs
import com.bralevo.middle.model.config.LoadUrls
import com.bralevo.middle.model.config.RawLoadedConfigs.Companion.RawLoadedConfigs
import com.bralevo.standin.CdnServer
import com.bralevo.utils.JsonMergerImpl
import com.bralevo.utils.Utils
import com.google.gson.Gson
import com.zennetix.sportsdk.repository.json.JsonReferencesProcessorImpl
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The configuration download and merge, through the app's own loaders: load.php's answer names the
 * shared base, base, brand, environment and content files; they are fetched over HTTP from a CDN
 * on loopback (HEAD last-modified check, files cached), merged in that order (each later file
 * deep-merged over the earlier ones), their references resolved, and parsed into Configs.
 * Each layer overrides a value of the one before it, so a merge in the wrong order, a shallow
 * merge or a dropped file fails the test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigDownloadAndMergeTest {

    private lateinit var cdnRoot: Path
    private lateinit var cdn: CdnServer

    /** The loader asks no cookies of the lobby here: there is no user session. */
    private object NoCookies : Cookies {
        override fun clear() = Unit
        override fun clear(skipStoring: Boolean) = Unit
        override fun addCookie(url: String?, name: String, value: String) = Unit
        override fun addCookie(url: String?, cookie: String?) = Unit
        override fun getCookieValue(url: String?, cookieName: String): String? = null
        override fun addCookieForUrlId(urlId: String?, url: String?) = Unit
        override fun putCookieForUrlId(urlId: String, cookieKey: String, cookieValue: String) = Unit
        override fun removeCookieForUrlId(urlId: String?) = Unit
        override fun appendUrlCookiesToList(url: HttpUrl, cookieList: MutableList<Cookie>) = Unit
        override fun sync() = Unit
        override fun removeBiometricsLoginCookies() = Unit
    }

    @Before
    fun setUp() {
        // The stand-in CDN's files, with one value changed per layer on top of them.
        cdnRoot = Files.createTempDirectory("cdn")
        val source = Paths.get("stubs/server-data/cdn")
        Files.walk(source).forEach { file ->
            val target = cdnRoot.resolve(source.relativize(file).toString())
            if (Files.isDirectory(file)) Files.createDirectories(target) else Files.copy(file, target)
        }
        editJson("shared/shared_base.json") {
            put("Licensee_Settings", JSONObject().put("default_currency", "USD").put("balance_default_type", "shared_balance"))
            put("basicStyles", JSONObject()
                .put("colors", JSONObject().put("primary", "#112233"))
                .put("color_references", JSONObject().put("accent", "\$primary")))
        }
        // The base keeps the shared balance type out and overrides the currency.
        editJson("base/base.json") {
            getJSONObject("Licensee_Settings").remove("balance_default_type")
        }
        editJson("brands/standin/brand.json") {
            put("Licensee_Settings", JSONObject().put("default_currency", "GBP"))
            // A colour reference of the shared styles, resolved after the merge.
            getJSONObject("layout").put("placeholder_background_color", "\$accent")
        }
        editJson("brands/standin/env/loopback.json") {
            put("layout", JSONObject().put("name", "Loopback casino"))
        }
        cdn = CdnServer(cdnRoot, 0, mapOf(
            "CASINO_NAME" to "loopback", "GATEWAY_ADDRESS" to "127.0.0.1",
            "GATEWAY_PORT" to "1", "PAS_ADDRESS" to "http://127.0.0.1:2"
        ))
    }

    @After
    fun tearDown() {
        cdn.close()
        cdnRoot.toFile().deleteRecursively()
    }

    private fun editJson(path: String, edit: JSONObject.() -> Unit) {
        val file = cdnRoot.resolve(path)
        val json = JSONObject(String(Files.readAllBytes(file))).apply(edit)
        Files.write(file, json.toString(2).toByteArray())
    }

    private val loadPhpUrl get() = "http://127.0.0.1:${cdn.port}/load.php"

    /** The app's loaders, as the middle layer builds them: online with caching, cache when offline. */
    private class Loaders(name: String) {
        val cache = FileCacheImpl(RuntimeEnvironment.getApplication(), name)
        val cachingInterceptor = FilesLoaderCachingInterceptor()
        val online = OnlineFilesLoaderImpl(cache, NoCookies, OkHttpClient()).apply { addInterceptor(cachingInterceptor) }
        val loader = FileLoaderImpl(online, CacheFilesLoaderImpl(cache))
    }

    /** load.php's answer for the app's assets structure, its paths resolved against load.php's URL. */
    private suspend fun configUrls(loader: FilesLoader): ConfigUrls {
        val urls: LoadUrls = Gson().fromJson<Map<String, LoadUrls>>(
            loader.loadFile(loadPhpUrl), LoadUrlsMapType().type
        ).getValue("android")
        return ConfigUrls(
            baseJsonUrl = Utils.resolveRelativePath(urls.baseConfig, loadPhpUrl),
            baseConfigsPath = Utils.resolveRelativePath(urls.brandConfigs, loadPhpUrl),
            envJsonUrl = Utils.resolveRelativePath(urls.brandConfigs + urls.env, loadPhpUrl),
            contentUrl = Utils.resolveRelativePath(urls.contentConfig!!, loadPhpUrl),
            sharedConfigsPath = Utils.resolveRelativePath(urls.sharedConfigs, loadPhpUrl),
            sharedBaseConfigUrl = Utils.resolveRelativePath(urls.sharedBaseConfig!!, loadPhpUrl),
            assetsUrlsType = urls.assets_urls ?: "android"
        )
    }

    /** Shared base, base, brand, environment and content, merged in that order, references resolved. */
    private suspend fun downloadAndMerge(loader: FilesLoader): String {
        val urls = configUrls(loader)
        val raw = RawLoadedConfigs(
            loader.loadConfigFile(urls.sharedBaseConfigUrl),
            loader.loadConfigFile(urls.baseJsonUrl),
            loader.loadConfigFile(urls.baseConfigsPath + "/brand.json"),
            loader.loadConfigFile(urls.envJsonUrl),
            loader.loadConfigFile(urls.contentUrl)
        )
        return JsonReferencesProcessorImpl().processReferences(raw.merge(JsonMergerImpl()))
    }

    @Test
    fun eachLayerOverridesTheOneBeforeAndKeepsWhatItDoesNotName() = runBlocking {
        val merged = downloadAndMerge(Loaders("merge_test").loader)
        val configs = ConfigJsonParser.fromJson<Configs>(merged)!!

        // Brand over base over shared base; the shared value the base left alone stays.
        assertEquals("GBP", configs.licenseeSettings.defaultCurrencyCode)
        assertEquals("shared_balance", configs.licenseeSettings.defaultBalanceType)
        // Environment over brand over base, inside one object whose other keys come from the base.
        assertEquals("Loopback casino", configs.layoutInfo.name)
        assertEquals("standin", configs.layoutInfo.id)
        // A reference the brand names resolves through the shared base's styles.
        assertEquals("#112233", configs.layoutInfo.placeholderBgColor)
        // Sections only one file has: the environment, the base, the shared base and the content.
        assertEquals("loopback", configs.licenseeEnvironmentConfig.casinoName)
        assertEquals("COM", configs.regulationType)
        assertTrue(configs.urlsConfig.toString(), JSONObject(merged).has("URLs_Config"))
        val gameContent = JSONObject(merged).getJSONObject("Game_Content")
        assertEquals(7, gameContent.getJSONArray("games").length())
    }

    @Test
    fun aSecondStartWithoutTheCdnReadsTheCachedFiles() = runBlocking {
        val first = Loaders("offline_test")
        val online = downloadAndMerge(first.loader)
        first.cachingInterceptor.writeToCache(first.cache)
        cdn.close()

        val second = Loaders("offline_test")
        val offline = downloadAndMerge(second.loader)

        assertEquals(online, offline)
        assertFalse(offline.isEmpty())
        assertEquals("GBP", ConfigJsonParser.fromJson<Configs>(offline)!!.licenseeSettings.defaultCurrencyCode)
    }
}
