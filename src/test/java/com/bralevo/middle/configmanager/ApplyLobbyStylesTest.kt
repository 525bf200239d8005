package com.bralevo.middle.configmanager

import android.app.Application
import com.bralevo.middle.StandInConfigs
import com.bralevo.middle.model.config.Configs
import com.bralevo.standin.StandInServers
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The lobby styles are applied once every style entry the parse left for later is read: a nested style's entries are
 * jobs that its parent's job adds while it runs (the promotions' cell styles, whose names the list shows, among them).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplyLobbyStylesTest {

    @Test
    fun lobbyStylesWaitForTheJobsOfNestedStyles() {
        StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, StandInServers.PING_SECONDS).use { servers ->
            val raw = StandInConfigs.merged(servers)
            val json = JSONObject(raw)
            val configs = ConfigJsonParser.fromJson<Configs>(raw)!!.apply {
                lobbyCommon = json.parseLobbyCommonStyles()!!
                lobbyLayout = json.parseLobbyStyles()!!
                menuConfig = json.parseMenuConfig()!!
            }
            runBlocking { configs.applyLobbyStyles() }
            // Parsed on its own (as the style that a configuration's parse reads last): a cell style with its label,
            // whose entries the cell's job reads, a job that the style's own job adds while it runs.
            ConfigJsonParser.lazyConfigParserJobs.clear()
            val promotion = ConfigJsonParser.styleAdapter.fromJson("""{"view:cell": {"label:promotion_name": {"textColor": "#ff0000"}}}""")!!
            runBlocking { configs.applyLobbyStyles() }
            assertEquals("#ff0000", promotion.getStyleByKey("view:cell")?.getStyleByKey("label:promotion_name")?.textColor)
        }
    }
}
