package com.bralevo.middle.recentlyplayed

import com.bralevo.middle.StandInConfigs
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Recently played: each game played is kept once, stamped with its last play, and a removed one leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class RecentlyPlayedImplTest {

    @Test
    fun playedGamesAreKeptOnceWithTheirLastPlayAndRemovedOnesLeave() = runBlocking {
        val middle = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
        val configs = StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, 0).use { StandInConfigs.loadWithGames(it) }
        middle.repository.configs = configs
        middle.gamesRepository.setGameContentConfig(configs.gameContent)
        val recentlyPlayed = middle.gameLayer.recentlyPlayed
        fun played() = runBlocking { recentlyPlayed.getAllRecentlyPlayed().sortedByDescending { it.lastPlayedDate }.map { it.id } }
        fun waitFor(ids: List<String>) {
            val end = System.currentTimeMillis() + 20_000
            while (played() != ids && System.currentTimeMillis() < end) Thread.sleep(20)
        }

        // Played in this order, newest first after each.
        for ((id, after) in listOf("fruits" to listOf("fruits"), "gems" to listOf("gems", "fruits"), "fruits" to listOf("fruits", "gems"))) {
            Thread.sleep(5)
            recentlyPlayed.updateLastPlayed(middle.gamesRepository.getGame(id)!!)
            waitFor(after)
        }
        assertEquals(listOf("fruits", "gems"), played())
        recentlyPlayed.removeRecords(middle.gamesRepository.getGame("gems")!!)
        waitFor(listOf("fruits"))
        assertEquals(listOf("fruits"), played())
    }
}
