package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.LoadUrls
import com.bralevo.standin.StandInServers
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.nio.file.Paths
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test

/**
 * Config download: load.php from the CDN parses into the app's LoadUrls under the app's assets structure
 * ("android"), and every config file it names is served with the Last-Modified date the app's HEAD check reads; the
 * environment file sends the app to the PAS and gateway that run beside the CDN.
 */
class LoadPhpStandInTest {

    private lateinit var servers: StandInServers
    private val http = OkHttpClient()

    @Before
    fun setUp() {
        servers = StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, 0)
    }

    @After
    fun tearDown() = servers.close()

    private fun get(url: String): String = http.newCall(Request.Builder().url(url).build()).execute().use {
        assertEquals(url, 200, it.code)
        it.body!!.string()
    }

    @Test
    fun loadPhpNamesEveryConfigFileAndTheEnvironmentPointsAtTheStandIns() {
        val loadPhp = servers.loadPhpUrl()
        val loadsMap: Map<String, LoadUrls> = Gson().fromJson(get(loadPhp), LoadUrlsMapType().type)
        val urls = loadsMap["android"]!!
        val base = loadPhp.toHttpUrl()
        val files = listOf(urls.sharedBaseConfig!!, urls.baseConfig, urls.brandConfigs + "/brand.json",
            urls.brandConfigs + urls.env, urls.contentConfig!!)
        for (file in files) {
            val url = base.resolve(file)!!.toString()
            http.newCall(Request.Builder().url(url).head().build()).execute().use {
                assertNotNull(url, it.headers.getDate("last-modified"))
            }
            JsonParser.parseString(get(url))
        }
        val env = JsonParser.parseString(get(base.resolve(urls.brandConfigs + urls.env)!!.toString()))
            .asJsonObject.getAsJsonObject("LicenseeEnvironmentConfig")
        assertEquals(servers.gateway.port.toString(), env["port"].asString)
        assertEquals("http://127.0.0.1:${servers.pas.port}", env["pass_address"].asString)
    }
}
